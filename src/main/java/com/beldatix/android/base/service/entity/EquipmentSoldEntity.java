/*
 * One sold device in a dealer's equipment list, held as plain fields with direct getters and
 * setters: code, state, area, position, user name and two time stamps.
 */
package com.beldatix.android.base.service.entity;

/**
 * 经销商设备列表实体类
 */

public class EquipmentSoldEntity {

    private String Code;
    private String ProductState;
    private String Area;
    /**
     * Longitude and Latitude are Strings, so they must be parsed before numeric use, and an empty
     * or null value is stored without complaint.
     */
    private String Longitude;
    private String Latitude;
    /**
     * Typed Object, so callers must check its runtime type before treating it as text; null until
     * set.
     */
    private Object UserName; //使用人名称
    private String NewestTiem; //最后更新时间
    private String WorkRTime; //最后作业时间

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getProductState() {
        return ProductState;
    }

    public void setProductState(String productState) {
        ProductState = productState;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String area) {
        Area = area;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public Object getUserName() {
        return UserName;
    }

    public void setUserName(Object userName) {
        UserName = userName;
    }

    public String getNewestTiem() {
        return NewestTiem;
    }

    public void setNewestTiem(String newestTiem) {
        NewestTiem = newestTiem;
    }

    public String getWorkRTime() {
        return WorkRTime;
    }

    public void setWorkRTime(String workRTime) {
        WorkRTime = workRTime;
    }
}
