/*
 * Carries one detail record as plain mutable state: each private field has a getter and a setter
 * that store or return the value unchanged. No method validates, parses, converts or derives
 * anything, and no accessor touches a second field, so fields never influence each other. The
 * class does not implement Serializable, unlike several sibling entities, so it cannot go directly
 * into a Java-serialized payload.
 */
package com.beldatix.android.base.service.entity;

public class RepertoryManageDetailEntity {

    /**
     * Two coordinate pairs are kept: AmapLat/AmapLng here and Longitude/Latitude further down.
     * Nothing in this class converts one pair into the other or keeps them in step. A caller that
     * sets only one pair leaves the other at whatever it held, which is 0.0 if it was never set.
     */
    private double AmapLat;
    private double AmapLng;
    private String ProductTypeName;
    private int HouseAge;
    private String Version;
    private int Id;
    private String Code;
    private String Name;
    private String DeviceNo;
    /**
     * A primitive boolean defaults to false, so an unset flag cannot be told apart from one
     * explicitly set to false.
     */
    private boolean IsDk;
    /**
     * IsNew and the other Object-typed fields accept a value of any type and start as null.
     * Callers must check for null and cast to the type they expect, and a wrong cast fails only at
     * run time with ClassCastException.
     */
    private Object IsNew;
    /**
     * Int fields such as ProductState and DkMapID default to 0 when never set, so 0 cannot be told
     * apart from a real zero value.
     */
    private int ProductState;
    private int DkMapID;
    private int UnitId;
    private int CompanyId;
    private Object DealerWarehouseId;
    private int WarehouseId;
    private Object WarehouseName;
    private String PicUrl;
    private Object UserId;
    /**
     * Time values are held raw and never parsed. CompanySaleTime, CreateDate, OneKeyBindTime and
     * HouseTime are Strings, while CompanyWareTime, UnitSaleTime and UpdateTime are Object, so the
     * same kind of value needs different handling depending on the field.
     */
    private Object CompanyWareTime;
    private String CompanySaleTime;
    private Object UnitSaleTime;
    private int ProductBaseId;
    private String CreateDate;
    private Object CreateUserId;
    private Object UpdateTime;
    private Object UpdateUserId;
    private String OneKeyBindTime;
    private String HouseTime;
    /**
     * produceTime is the only field that starts with a lowercase letter, yet its accessors use the
     * usual getProduceTime/setProduceTime names. Code that maps by field name therefore sees a
     * different spelling than code that maps by accessor name.
     */
    private String produceTime;
    private int ProductType;
    private String CompanyName;
    /**
     * Region codes are Strings here, whereas RepertoryManageEntity keeps Province, City and Region
     * as ints, so comparing them across the two classes needs a conversion.
     */
    private String ProvinceCode;
    private String CityCode;
    private String RegionCode;
    private double Longitude;
    private double Latitude;
    private Object CoOpCompanyId;

    public double getAmapLat() {
        return AmapLat;
    }

    /**
     * The parameter name differs in case from the field, so the bare assignment reaches the field
     * without this. Renaming the parameter to AmapLat would shadow the field, making the line
     * assign the parameter to itself and leaving the field unchanged.
     */
    public void setAmapLat(double amapLat) {
        AmapLat = amapLat;
    }

    public double getAmapLng() {
        return AmapLng;
    }

    public void setAmapLng(double amapLng) {
        AmapLng = amapLng;
    }

    public String getProductTypeName() {
        return ProductTypeName;
    }

    public void setProductTypeName(String ProductTypeName) {
        this.ProductTypeName = ProductTypeName;
    }

    public int getHouseAge() {
        return HouseAge;
    }

    public void setHouseAge(int HouseAge) {
        this.HouseAge = HouseAge;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String Version) {
        this.Version = Version;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getDeviceNo() {
        return DeviceNo;
    }

    public void setDeviceNo(String DeviceNo) {
        this.DeviceNo = DeviceNo;
    }

    /**
     * The is-prefix for booleans is applied to a field that already starts with Is, which doubles
     * the prefix. Bean tools that derive property names from accessors would name this property
     * isDk.
     */
    public boolean isIsDk() {
        return IsDk;
    }

    public void setIsDk(boolean IsDk) {
        this.IsDk = IsDk;
    }

    public Object getIsNew() {
        return IsNew;
    }

    public void setIsNew(Object IsNew) {
        this.IsNew = IsNew;
    }

    public int getProductState() {
        return ProductState;
    }

    public void setProductState(int ProductState) {
        this.ProductState = ProductState;
    }

    public int getDkMapID() {
        return DkMapID;
    }

    public void setDkMapID(int DkMapID) {
        this.DkMapID = DkMapID;
    }

    public int getUnitId() {
        return UnitId;
    }

    public void setUnitId(int UnitId) {
        this.UnitId = UnitId;
    }

    public int getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(int CompanyId) {
        this.CompanyId = CompanyId;
    }

    public Object getDealerWarehouseId() {
        return DealerWarehouseId;
    }

    public void setDealerWarehouseId(Object DealerWarehouseId) {
        this.DealerWarehouseId = DealerWarehouseId;
    }

    public int getWarehouseId() {
        return WarehouseId;
    }

    public void setWarehouseId(int WarehouseId) {
        this.WarehouseId = WarehouseId;
    }

    public Object getWarehouseName() {
        return WarehouseName;
    }

    public void setWarehouseName(Object WarehouseName) {
        this.WarehouseName = WarehouseName;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String PicUrl) {
        this.PicUrl = PicUrl;
    }

    public Object getUserId() {
        return UserId;
    }

    public void setUserId(Object UserId) {
        this.UserId = UserId;
    }

    public Object getCompanyWareTime() {
        return CompanyWareTime;
    }

    public void setCompanyWareTime(Object CompanyWareTime) {
        this.CompanyWareTime = CompanyWareTime;
    }

    public String getCompanySaleTime() {
        return CompanySaleTime;
    }

    public void setCompanySaleTime(String CompanySaleTime) {
        this.CompanySaleTime = CompanySaleTime;
    }

    public Object getUnitSaleTime() {
        return UnitSaleTime;
    }

    public void setUnitSaleTime(Object UnitSaleTime) {
        this.UnitSaleTime = UnitSaleTime;
    }

    public int getProductBaseId() {
        return ProductBaseId;
    }

    public void setProductBaseId(int ProductBaseId) {
        this.ProductBaseId = ProductBaseId;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public Object getCreateUserId() {
        return CreateUserId;
    }

    public void setCreateUserId(Object CreateUserId) {
        this.CreateUserId = CreateUserId;
    }

    public Object getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(Object UpdateTime) {
        this.UpdateTime = UpdateTime;
    }

    public Object getUpdateUserId() {
        return UpdateUserId;
    }

    public void setUpdateUserId(Object UpdateUserId) {
        this.UpdateUserId = UpdateUserId;
    }

    public String getOneKeyBindTime() {
        return OneKeyBindTime;
    }

    public void setOneKeyBindTime(String OneKeyBindTime) {
        this.OneKeyBindTime = OneKeyBindTime;
    }

    public String getHouseTime() {
        return HouseTime;
    }

    public void setHouseTime(String HouseTime) {
        this.HouseTime = HouseTime;
    }

    public String getProduceTime() {
        return produceTime;
    }

    public void setProduceTime(String produceTime) {
        this.produceTime = produceTime;
    }

    public int getProductType() {
        return ProductType;
    }

    public void setProductType(int ProductType) {
        this.ProductType = ProductType;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String CompanyName) {
        this.CompanyName = CompanyName;
    }

    public String getProvinceCode() {
        return ProvinceCode;
    }

    public void setProvinceCode(String ProvinceCode) {
        this.ProvinceCode = ProvinceCode;
    }

    public String getCityCode() {
        return CityCode;
    }

    public void setCityCode(String CityCode) {
        this.CityCode = CityCode;
    }

    public String getRegionCode() {
        return RegionCode;
    }

    public void setRegionCode(String RegionCode) {
        this.RegionCode = RegionCode;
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

    public Object getCoOpCompanyId() {
        return CoOpCompanyId;
    }

    public void setCoOpCompanyId(Object CoOpCompanyId) {
        this.CoOpCompanyId = CoOpCompanyId;
    }
}
