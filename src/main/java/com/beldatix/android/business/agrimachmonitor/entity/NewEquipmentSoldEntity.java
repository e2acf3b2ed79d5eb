/*
 * Data holder for one sold machine record, grouping descriptive text, numeric fuel and coordinate
 * values, and two time strings. Every getter and setter stores or returns its field unchanged,
 * with no validation or conversion.
 */
package com.beldatix.android.business.agrimachmonitor.entity;

public class NewEquipmentSoldEntity {

    private String ProductTypeDesc;
    private String PicUrl;
    private String ProductVersion;
    private String Brand;
    private String WorkRanage;
    /**
     * Held as a double that defaults to 0.0, so an unset amount cannot be told apart from a real
     * zero.
     */
    private double FuelAmount;
    private String Code;
    private String ProductState;
    private String Area;
    /**
     * Longitude and latitude are separate doubles that also default to 0.0 when unset.
     */
    private double Longitude;
    private double Latitude;
    /**
     * Typed as Object, so any kind of value can be stored, and a caller must check or cast it
     * before using it as text.
     */
    private Object UserName;
    /**
     * Kept as raw text; no parsing into a time type happens here.
     */
    private String NewestTiem;
    /**
     * Also raw text, with its format left to whoever sets it.
     */
    private String WorkRTime;

    public String getProductTypeDesc() {
        return ProductTypeDesc;
    }

    public void setProductTypeDesc(String ProductTypeDesc) {
        this.ProductTypeDesc = ProductTypeDesc;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String PicUrl) {
        this.PicUrl = PicUrl;
    }

    public String getProductVersion() {
        return ProductVersion;
    }

    public void setProductVersion(String ProductVersion) {
        this.ProductVersion = ProductVersion;
    }

    public String getBrand() {
        return Brand;
    }

    public void setBrand(String Brand) {
        this.Brand = Brand;
    }

    public String getWorkRanage() {
        return WorkRanage;
    }

    public void setWorkRanage(String WorkRanage) {
        this.WorkRanage = WorkRanage;
    }

    public double getFuelAmount() {
        return FuelAmount;
    }

    public void setFuelAmount(double FuelAmount) {
        this.FuelAmount = FuelAmount;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getProductState() {
        return ProductState;
    }

    public void setProductState(String ProductState) {
        this.ProductState = ProductState;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String Area) {
        this.Area = Area;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double Longitude) {
        this.Longitude = Longitude;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double Latitude) {
        this.Latitude = Latitude;
    }

    public Object getUserName() {
        return UserName;
    }

    public void setUserName(Object UserName) {
        this.UserName = UserName;
    }

    public String getNewestTiem() {
        return NewestTiem;
    }

    public void setNewestTiem(String NewestTiem) {
        this.NewestTiem = NewestTiem;
    }

    public String getWorkRTime() {
        return WorkRTime;
    }

    public void setWorkRTime(String WorkRTime) {
        this.WorkRTime = WorkRTime;
    }
}
