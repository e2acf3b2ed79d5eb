/*
 * Carries one product's map point: codes and names, a contact phone, a range value and two
 * coordinate pairs. Plain getters and setters store and return each value unchanged. Nothing
 * converts or checks values, and the doubles read 0.0 until set.
 */
package com.beldatix.android.base.service.entity;

public class FinancingProductMapInfo {

    /*
        Code  设备号
        Name 产品名称
        RealName 点位名称
        RangeLength
        Phone 电话
        DeviceNo 设备编码
        WarehouseLng
        WarehouseLat
     */

    private String Code;
    private String DeviceNo;
    private String RealName;
    private String Phone;
    private String Name;
    /**
     * RangeLength is a double with no unit or lower bound enforced here, so a negative value is
     * stored as given.
     */
    private double RangeLength;

    /**
     * The warehouse pair and the Amap pair are kept separately and are never derived from each
     * other, so both must be set when both are read.
     */
    private double WarehouseLng;
    private double WarehouseLat;

    private double AmapLat; // 高德
    private double AmapLng;

    public double getRangeLength() {
        return RangeLength;
    }

    public void setRangeLength(double rangeLength) {
        RangeLength = rangeLength;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getDeviceNo() {
        return DeviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        DeviceNo = deviceNo;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String realName) {
        RealName = realName;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public double getWarehouseLng() {
        return WarehouseLng;
    }

    public void setWarehouseLng(double warehouseLng) {
        WarehouseLng = warehouseLng;
    }

    public double getWarehouseLat() {
        return WarehouseLat;
    }

    public void setWarehouseLat(double warehouseLat) {
        WarehouseLat = warehouseLat;
    }

    public double getAmapLat() {
        return AmapLat;
    }

    public void setAmapLat(double amapLat) {
        AmapLat = amapLat;
    }

    public double getAmapLng() {
        return AmapLng;
    }

    public void setAmapLng(double amapLng) {
        AmapLng = amapLng;
    }
}
