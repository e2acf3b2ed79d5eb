/*
 * Holds one product's identity fields and its track as a list of coordinate lists, with accessors
 * that store and return values unchanged.
 */
package com.beldatix.android.base.service.entity;

import java.util.List;

/*
ProductName	农机具名称
ProductVersion	版本号
DeviceNo	独立编码
ProductCode	生产编号
ProduceTime	生产时间
TrackList	轨迹列表
 */

public class LogisticsTrailBean {
    private String ProductName;
    private String ProductVersion;
    private String DeviceNo ;
    private String ProductCode;
    private String ProduceTime;
    /**
     * Nothing here fixes the size of each inner list or the order of its numbers. Elements are
     * boxed Double values, so a null element throws NullPointerException when unboxed to double.
     * The getter hands out the stored outer list itself, not a copy.
     */
    private List<List<Double>> TrackList;


    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getProductVersion() {
        return ProductVersion;
    }

    public void setProductVersion(String productVersion) {
        ProductVersion = productVersion;
    }

    public String getDeviceNo() {
        return DeviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        DeviceNo = deviceNo;
    }

    public String getProductCode() {
        return ProductCode;
    }

    public void setProductCode(String productCode) {
        ProductCode = productCode;
    }

    public String getProduceTime() {
        return ProduceTime;
    }

    public void setProduceTime(String produceTime) {
        ProduceTime = produceTime;
    }

    public List<List<Double>> getTrackList() {
        return TrackList;
    }

    public void setTrackList(List<List<Double>> trackList) {
        TrackList = trackList;
    }
}
