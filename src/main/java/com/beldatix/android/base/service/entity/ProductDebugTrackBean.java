/*
 * Carries a product's name, version, device number, code, produce time and a track as a plain data
 * object with getters and setters.
 */
package com.beldatix.android.base.service.entity;

import java.util.List;

public class ProductDebugTrackBean {

    private String ProductName;
    private String ProductVersion;
    private String DeviceNo;
    private String ProductCode;
    private String ProduceTime;
    /**
     * Each inner list holds the Doubles for one track entry; the setter keeps the list reference
     * it is given and the getter hands back that same list, so later changes through either
     * reference show in this object, and no inner list length is checked.
     */
    private List<List<Double>> TrackList;

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String ProductName) {
        this.ProductName = ProductName;
    }

    public String getProductVersion() {
        return ProductVersion;
    }

    public void setProductVersion(String ProductVersion) {
        this.ProductVersion = ProductVersion;
    }

    public String getDeviceNo() {
        return DeviceNo;
    }

    public void setDeviceNo(String DeviceNo) {
        this.DeviceNo = DeviceNo;
    }

    public String getProductCode() {
        return ProductCode;
    }

    public void setProductCode(String ProductCode) {
        this.ProductCode = ProductCode;
    }

    public String getProduceTime() {
        return ProduceTime;
    }

    public void setProduceTime(String ProduceTime) {
        this.ProduceTime = ProduceTime;
    }

    public List<List<Double>> getTrackList() {
        return TrackList;
    }

    public void setTrackList(List<List<Double>> TrackList) {
        this.TrackList = TrackList;
    }
}
