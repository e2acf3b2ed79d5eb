/*
 * Holds the state of one machine as plain mutable fields: position, warning and fault details,
 * work state, identifiers and the owning user. Each getter returns the stored value and each
 * setter overwrites it. Nothing validates or derives a value, and no field depends on another, so
 * callers must keep related fields consistent themselves. Numeric and boolean fields start at 0 or
 * false, and strings start at null, until they are set.
 */
package com.beldatix.android.base.service.entity;

public class FinancingAgriMachModel {

    /**
     * Lat and Lng default to 0.0, so a record that was never given a position reads as the point
     * 0,0. This class alone cannot tell that apart from a real reading.
     */
    private double Lat;
    private double Lng;
    /**
     * IsWarning and IsFault are int flags rather than booleans, so any integer can be stored;
     * nothing here limits them to 0 and 1.
     */
    private int IsWarning;
    private int WarningType;
    private String WarningName;
    /**
     * WorkState and WarningType are bare ints with no constants or checks here, so their meaning
     * comes entirely from whoever sets them.
     */
    private int WorkState;
    private String FaultCode;
    private String FaultName;
    private String FaultDes;
    /**
     * LastUpdateTime is kept as an unparsed string with no format check, so comparing two records
     * by time needs parsing first.
     */
    private String LastUpdateTime;
    private String EquipmentNum;
    private int IsFault;
    private int ProductId;
    private String Code;
    private String DeviceNo;
    private String Name;
    private int UserId;
    private boolean IsSale;
    private String Id;

    /**
     * This pair, the BaiDu pair and Lat/Lng are three independent coordinate sets. Setting one
     * never updates the others, so a move must set every pair that readers use.
     */
    private double AmapLat; // 高德
    private double AmapLng;

    private double BaiDuLat;  // 百度
    private double BaiDuLng;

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

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    /**
     * Because the boolean getter is named isIsSale, bean-style tools derive the property name
     * isSale from it, which differs from the field name IsSale.
     */
    public boolean isIsSale() {
        return IsSale;
    }

    public void setIsSale(boolean isSale) {
        IsSale = isSale;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public int getProductId() {
        return ProductId;
    }

    public void setProductId(int productId) {
        ProductId = productId;
    }

    public String getEquipmentNum() {
        return EquipmentNum;
    }

    public void setEquipmentNum(String equipmentNum) {
        EquipmentNum = equipmentNum;
    }

    public double getLat() {
        return Lat;
    }

    public void setLat(double lat) {
        Lat = lat;
    }

    public double getLng() {
        return Lng;
    }

    public void setLng(double lng) {
        Lng = lng;
    }

    public int getIsWarning() {
        return IsWarning;
    }

    public void setIsWarning(int isWarning) {
        IsWarning = isWarning;
    }

    public int getWarningType() {
        return WarningType;
    }

    public void setWarningType(int warningType) {
        WarningType = warningType;
    }

    public String getWarningName() {
        return WarningName;
    }

    public void setWarningName(String warningName) {
        WarningName = warningName;
    }

    public int getWorkState() {
        return WorkState;
    }

    public void setWorkState(int workState) {
        WorkState = workState;
    }

    public String getFaultCode() {
        return FaultCode;
    }

    public void setFaultCode(String faultCode) {
        FaultCode = faultCode;
    }

    public String getFaultName() {
        return FaultName;
    }

    public void setFaultName(String faultName) {
        FaultName = faultName;
    }

    public String getFaultDes() {
        return FaultDes;
    }

    public void setFaultDes(String faultDes) {
        FaultDes = faultDes;
    }

    public String getLastUpdateTime() {
        return LastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        LastUpdateTime = lastUpdateTime;
    }

    public int getIsFault() {
        return IsFault;
    }

    public void setIsFault(int isFault) {
        IsFault = isFault;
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

    public double getBaiDuLat() {
        return BaiDuLat;
    }

    public void setBaiDuLat(double baiDuLat) {
        BaiDuLat = baiDuLat;
    }

    public double getBaiDuLng() {
        return BaiDuLng;
    }

    public void setBaiDuLng(double baiDuLng) {
        BaiDuLng = baiDuLng;
    }
}
