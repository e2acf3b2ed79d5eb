/*
 * Plain data holder for one tractor record: ids, device and equipment numbers, three coordinate
 * pairs, warning and fault state, remaining range and a warehouse position. Each field has an
 * unchecked getter and setter. It overlaps with AgriMachMonitorBean's fields but drops the loss
 * and sale flags and adds EquipmentNum, RangeLength and the warehouse fields. Unlike that bean, it
 * is not Serializable.
 */
package com.beldatix.android.base.service.entity;

public class DMTractorTransactionEntity {

    private int Id;
    private int ProductId;
    private String EquipmentNum;
    private double Lat;
    private double Lng;
    private String DeviceNo;
    private String Name;
    /**
     * Typed as Object, so callers must check the runtime type before casting.
     */
    private Object UserId;
    /**
     * The warning and fault flags are ints, not booleans, and read as 0 when unset.
     */
    private int IsWarning;
    private int WarningType;
    private String WarningName;
    private int WorkState;
    /**
     * The three fault strings are set one by one, and setting IsFault leaves them unchanged.
     */
    private String FaultCode;
    private String FaultName;
    private String FaultDes;
    /**
     * Stored as text with no parsing, so its format is whatever the setter received.
     */
    private String LastUpdateTime;
    private int IsFault;
    /**
     * The map-specific coordinate pairs are independent doubles; setting Lat and Lng does not
     * update them, and all default to 0.0.
     */
    private double AmapLat;
    private double AmapLng;
    private double BaiDuLat;
    private double BaiDuLng;
    private String Code;
    /**
     * Being a double, this keeps fractional distances, and it reads 0.0 when unset.
     */
    private double RangeLength;//剩余里程
    /**
     * The warehouse coordinates are strings, unlike every other coordinate here, so callers must
     * parse them before using them as numbers, and they are null when unset.
     */
    private String WarehouseLng;//经度
    private String WarehouseLat;
    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public int getProductId() {
        return ProductId;
    }

    public void setProductId(int ProductId) {
        this.ProductId = ProductId;
    }

    public String getEquipmentNum() {
        return EquipmentNum;
    }

    public void setEquipmentNum(String EquipmentNum) {
        this.EquipmentNum = EquipmentNum;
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

    public void setUserId(Object UserId) {
        this.UserId = UserId;
    }
    /**
     * Returns the raw string; a value such as "116.4" stays text and is never converted here.
     */
    public String getWarehouseLng() {
        return WarehouseLng;
    }

    public void setWarehouseLng(String WarehouseLng) {
        this.WarehouseLng = WarehouseLng;
    }
    public String getWarehouseLat() {
        return WarehouseLat;
    }

    public void setWarehouseLat(String WarehouseLat) {
        this.WarehouseLat = WarehouseLat;
    }
    public double getRangeLength() {
        return RangeLength;
    }

    public void setRangeLength(double RangeLength) {
        this.RangeLength = RangeLength;
    }
}
