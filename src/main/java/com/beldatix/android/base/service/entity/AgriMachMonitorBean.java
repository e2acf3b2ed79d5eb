/*
 * Plain data holder for one monitored vehicle or machine: identity, sale and loss flags, three
 * coordinate pairs, warning and fault state, and last update time. Each field has a getter and
 * setter with no checks. Nothing is computed, so values come back exactly as set, and unset
 * numbers and flags read as 0 or false. It is Serializable, which works only while UserId holds a
 * serializable object or null.
 */
package com.beldatix.android.base.service.entity;

import java.io.Serializable;

/**
 * 车辆/农机监控
 */
public class AgriMachMonitorBean implements Serializable {

    /**
     * IsLost and IsSale are booleans while IsWarning and IsFault are ints, so callers test the
     * last two against a number.
     */
    private boolean IsLost;
    /**
     * Defaults to 0 when never set, like the other int fields, so 0 cannot be told apart from a
     * missing value.
     */
    private int ProductSateCode;
    private String Code;
    private String DeviceNo;
    private String Name;
    /**
     * Declared as Object, so the getter returns whatever type was set and callers must check it
     * before casting.
     */
    private Object UserId;
    private boolean IsSale;
    private int Id;
    private int ProductId;
    /**
     * Three separate latitude and longitude pairs are kept, and no setter converts or syncs one
     * from another, so each pair must be set on its own.
     */
    private double Lat;
    private double Lng;
    private int IsWarning;
    private int WarningType;
    private String WarningName;
    private int WorkState;
    /**
     * The fault details are three independent strings, and setting IsFault neither fills nor
     * clears them.
     */
    private String FaultCode;
    private String FaultName;
    private String FaultDes;
    /**
     * Held as a string with no parsing here, so its format is whatever the setter received.
     */
    private String LastUpdateTime;
    private int IsFault;
    private double AmapLat;
    private double AmapLng;
    private double BaiDuLat;
    private double BaiDuLng;

    /**
     * The accessor names drop the Is prefix here (isLost, setLost) but keep it for IsSale
     * (isIsSale), so callers must use those exact names.
     */
    public boolean isLost() {
        return IsLost;
    }

    public void setLost(boolean lost) {
        IsLost = lost;
    }

    public int getProductSateCode() {
        return ProductSateCode;
    }

    public void setProductSateCode(int productSateCode) {
        ProductSateCode = productSateCode;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getDeviceNo() {
        return DeviceNo;
    }

    public void setDeviceNo(String DeviceNo) {
        this.DeviceNo = DeviceNo;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public Object getUserId() {
        return UserId;
    }

    public void setUserId(Object UserID) {
        this.UserId = UserID;
    }

    public boolean isIsSale() {
        return IsSale;
    }

    public void setIsSale(boolean IsSale) {
        this.IsSale = IsSale;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public int getProductId() {
        return ProductId;
    }

    public void setProductId(int ProductID) {
        this.ProductId = ProductID;
    }

    public double getLat() {
        return Lat;
    }

    public void setLat(double Lat) {
        this.Lat = Lat;
    }

    public double getLng() {
        return Lng;
    }

    public void setLng(double Lng) {
        this.Lng = Lng;
    }

    public int getIsWarning() {
        return IsWarning;
    }

    public void setIsWarning(int IsWarning) {
        this.IsWarning = IsWarning;
    }

    public int getWarningType() {
        return WarningType;
    }

    public void setWarningType(int WarningType) {
        this.WarningType = WarningType;
    }

    public String getWarningName() {
        return WarningName;
    }

    public void setWarningName(String WarningName) {
        this.WarningName = WarningName;
    }

    public int getWorkState() {
        return WorkState;
    }

    public void setWorkState(int WorkState) {
        this.WorkState = WorkState;
    }

    public String getFaultCode() {
        return FaultCode;
    }

    public void setFaultCode(String FaultCode) {
        this.FaultCode = FaultCode;
    }

    public String getFaultName() {
        return FaultName;
    }

    public void setFaultName(String FaultName) {
        this.FaultName = FaultName;
    }

    public String getFaultDes() {
        return FaultDes;
    }

    public void setFaultDes(String FaultDes) {
        this.FaultDes = FaultDes;
    }

    public String getLastUpdateTime() {
        return LastUpdateTime;
    }

    public void setLastUpdateTime(String LastUpdateTime) {
        this.LastUpdateTime = LastUpdateTime;
    }

    public int getIsFault() {
        return IsFault;
    }

    public void setIsFault(int IsFault) {
        this.IsFault = IsFault;
    }

    public double getAmapLat() {
        return AmapLat;
    }

    public void setAmapLat(double AmapLat) {
        this.AmapLat = AmapLat;
    }

    public double getAmapLng() {
        return AmapLng;
    }

    public void setAmapLng(double AmapLng) {
        this.AmapLng = AmapLng;
    }

    public double getBaiDuLat() {
        return BaiDuLat;
    }

    public void setBaiDuLat(double BaiDuLat) {
        this.BaiDuLat = BaiDuLat;
    }

    public double getBaiDuLng() {
        return BaiDuLng;
    }

    public void setBaiDuLng(double BaiDuLng) {
        this.BaiDuLng = BaiDuLng;
    }
}
