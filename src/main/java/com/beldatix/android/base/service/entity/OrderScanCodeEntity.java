/*
 * Holds one scanned machine record as a plain data object: every field is private and is read or
 * written only through a matching getter and setter, with no checks, conversion or derived values.
 * Numeric and boolean fields start at 0 or false and the rest at null until a setter runs, so a
 * caller cannot tell an unset int from a real 0. Fields typed as Object hold whatever value was
 * stored, and callers must check the runtime type before using them.
 */
package com.beldatix.android.base.service.entity;

/**
 * <p>
 * 文件描述：扫码 实体类
 */
public class OrderScanCodeEntity {

    /**
     * Code and DeviceNo are separate fields that are both described as a device number; nothing
     * here copies one into the other, so each must be set on its own.
     */
    private String Code;//设备号
    private String Name;//设备名称
    private String DeviceNo;// 设备号
    private int UnitId;//农机Id
    private int CompanyId;
    /**
     * This and the other Object fields have no fixed type; a getter returns exactly what was
     * stored, or null if nothing was, and the caller must cast it.
     */
    private Object DealerWarehouseId;
    private int WarehouseId;
    private Object WarehouseName;
    private String PicUrl;//图片地址
    private Object UserId;//用户Id
    private Object CompanyWareTime;
    /**
     * The time fields are plain strings or Objects; no date format is parsed or checked here, so
     * ordering or comparing them is left to the caller.
     */
    private String CompanySaleTime;//公司销售时间
    private Object UnitSaleTime;//农机销售时间
    private int ProductBaseId;
    private String CreateDate;//创建时间
    private Object CreateUserId;
    private Object UpdateTime;//更新时间
    private Object UpdateUserId;
    private String OneKeyBindTime;//一键绑定时间
    private String HouseTime;//平台入库时间
    private String produceTime;//生产时间
    /**
     * Reads 0 when never set, which is neither of the two listed types, so 0 can be taken as a
     * missing value.
     */
    private int ProductType;//产品类型 1.静态农机 2.动态农机
    private String CompanyName;//经销商名称
    private String ProvinceCode;
    private String CityCode;
    private String RegionCode;//区Code
    /**
     * Longitude and Latitude are kept as strings and must be parsed before any numeric use; a null
     * or non-numeric value is not rejected here.
     */
    private String Longitude;//经度
    private String Latitude;//纬度
    /**
     * Its getter is named isIsDk, the usual is prefix added to the field name; an unset value
     * reads as false.
     */
    private boolean IsDk;// 是否是大库机器 (false or true)
    /**
     * Reads 0 when never set, outside the 1 and 2 listed beside it.
     */
    private int ProductState;   // 1.普通的=采集   2.测试机器 = 调试
    private int LogisticalId;   // 物流单id
    private int Status;
    private int Id;
    private Object IsNew;
    private String Version;
    private Object CoOpCompanyId;
    /**
     * Starts at 0 like the other int ids, so an id of 0 may mean the value was never set.
     */
    private int DkMapID;

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }

    public int getLogisticalId() {
        return LogisticalId;
    }

    public void setLogisticalId(int logisticalId) {
        LogisticalId = logisticalId;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getDeviceNo() {
        return DeviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        DeviceNo = deviceNo;
    }

    public boolean isIsDk() {
        return IsDk;
    }

    public void setIsDk(boolean isDk) {
        IsDk = isDk;
    }

    public Object getIsNew() {
        return IsNew;
    }

    /**
     * Accepts any object, including null, and stores the reference as given.
     */
    public void setIsNew(Object isNew) {
        IsNew = isNew;
    }

    public int getProductState() {
        return ProductState;
    }

    public void setProductState(int productState) {
        ProductState = productState;
    }

    public int getDkMapID() {
        return DkMapID;
    }

    public void setDkMapID(int dkMapID) {
        DkMapID = dkMapID;
    }

    public int getUnitId() {
        return UnitId;
    }

    public void setUnitId(int unitId) {
        UnitId = unitId;
    }

    public int getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(int companyId) {
        CompanyId = companyId;
    }

    public Object getDealerWarehouseId() {
        return DealerWarehouseId;
    }

    public void setDealerWarehouseId(Object dealerWarehouseId) {
        DealerWarehouseId = dealerWarehouseId;
    }

    public int getWarehouseId() {
        return WarehouseId;
    }

    public void setWarehouseId(int warehouseId) {
        WarehouseId = warehouseId;
    }

    public Object getWarehouseName() {
        return WarehouseName;
    }

    public void setWarehouseName(Object warehouseName) {
        WarehouseName = warehouseName;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String picUrl) {
        PicUrl = picUrl;
    }

    public Object getUserId() {
        return UserId;
    }

    public void setUserId(Object userId) {
        UserId = userId;
    }

    public Object getCompanyWareTime() {
        return CompanyWareTime;
    }

    public void setCompanyWareTime(Object companyWareTime) {
        CompanyWareTime = companyWareTime;
    }

    public String getCompanySaleTime() {
        return CompanySaleTime;
    }

    public void setCompanySaleTime(String companySaleTime) {
        CompanySaleTime = companySaleTime;
    }

    public Object getUnitSaleTime() {
        return UnitSaleTime;
    }

    public void setUnitSaleTime(Object unitSaleTime) {
        UnitSaleTime = unitSaleTime;
    }

    public int getProductBaseId() {
        return ProductBaseId;
    }

    public void setProductBaseId(int productBaseId) {
        ProductBaseId = productBaseId;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public Object getCreateUserId() {
        return CreateUserId;
    }

    public void setCreateUserId(Object createUserId) {
        CreateUserId = createUserId;
    }

    public Object getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(Object updateTime) {
        UpdateTime = updateTime;
    }

    public Object getUpdateUserId() {
        return UpdateUserId;
    }

    public void setUpdateUserId(Object updateUserId) {
        UpdateUserId = updateUserId;
    }

    public String getOneKeyBindTime() {
        return OneKeyBindTime;
    }

    public void setOneKeyBindTime(String oneKeyBindTime) {
        OneKeyBindTime = oneKeyBindTime;
    }

    public String getHouseTime() {
        return HouseTime;
    }

    public void setHouseTime(String houseTime) {
        HouseTime = houseTime;
    }

    public String getProduceTime() {
        return produceTime;
    }

    public void setProduceTime(String produceTime) {
        // The parameter has the same name as the lowercase field, so this is needed; without it
        // the parameter would be assigned to itself and the field would stay null.
        this.produceTime = produceTime;
    }

    public int getProductType() {
        return ProductType;
    }

    public void setProductType(int productType) {
        ProductType = productType;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getProvinceCode() {
        return ProvinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        ProvinceCode = provinceCode;
    }

    public String getCityCode() {
        return CityCode;
    }

    public void setCityCode(String cityCode) {
        CityCode = cityCode;
    }

    public String getRegionCode() {
        return RegionCode;
    }

    public void setRegionCode(String regionCode) {
        RegionCode = regionCode;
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

    public Object getCoOpCompanyId() {
        return CoOpCompanyId;
    }

    public void setCoOpCompanyId(Object coOpCompanyId) {
        CoOpCompanyId = coOpCompanyId;
    }
}
