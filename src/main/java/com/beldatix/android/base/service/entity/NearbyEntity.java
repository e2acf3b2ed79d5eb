/*
 * Holds one flat record of map position, distance, contact, device, company, warehouse and date
 * values as a mutable bean. Each private field has one getter and one setter that read or
 * overwrite it directly, with no validation, conversion or link between fields. Fields never set
 * keep Java defaults: 0 or 0.0 for numbers, false for booleans and null for the String and Object
 * fields. Position is held twice, as double AmapLat/AmapLng and as String Longitude/Latitude, and
 * nothing here keeps the two pairs in step.
 */
package com.beldatix.android.base.service.entity;

public class NearbyEntity {
    /**
     * Paired with AmapLng as doubles, unlike the String Longitude and Latitude further down;
     * calling a setter on one pair never changes the other pair.
     */
    private double AmapLat;
    private double AmapLng;
    /**
     * Kept as a raw int that this class neither interprets nor range-checks; ProductState,
     * ProductType and DkMapID below are handled the same way.
     */
    private int WorkState;
    private String Version;
    private String RealName;
    private String NickName;
    private String Phone;
    private boolean IsPersonal;
    /**
     * This field and the other Object-typed fields accept any value, including null, so code
     * reading them must check the runtime type before casting or it gets a ClassCastException.
     */
    private Object UnitName;
    private Object FixedTelephone;
    /**
     * Only stored, never computed from the coordinates here, so it reads 0.0 until setDistance is
     * called, even when both coordinate pairs are filled in.
     */
    private double Distance;
    /**
     * Defaults to 0 when never set, so this class cannot tell an unset id from a real id of 0; the
     * other int ids behave the same.
     */
    private int Id;
    private String Code;
    private String Name;
    private String DeviceNo;
    private boolean IsDk;
    private Object IsNew;
    private int ProductState;
    private int DkMapID;
    private int UnitId;
    private int CompanyId;
    private Object DealerWarehouseId;
    private int WarehouseId;
    private Object WarehouseName;
    private String PicUrl;
    private int UserId;
    /**
     * The date-like values are kept as unparsed Strings or as Objects, never as a date type, so
     * sorting or comparing them is left to the code that reads them.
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
     * Unlike its neighbours this field name starts in lower case, yet its accessors are still
     * getProduceTime and setProduceTime, so only code that uses the field name directly sees the
     * difference.
     */
    private String produceTime;
    private int ProductType;
    private String CompanyName;
    private String ProvinceCode;
    private String CityCode;
    private String RegionCode;
    /**
     * Longitude and Latitude are Strings, so code that needs numbers must parse them;
     * Double.parseDouble throws NumberFormatException on an empty or malformed value such as "".
     */
    private String Longitude;
    private String Latitude;
    private Object CoOpCompanyId;

    public double getAmapLat() {
        return AmapLat;
    }

    /**
     * Stores the value as given: NaN or an out-of-range coordinate such as 200.0 is accepted
     * unchanged, as it is in every setter of this class.
     */
    public void setAmapLat(double AmapLat) {
        this.AmapLat = AmapLat;
    }

    public double getAmapLng() {
        return AmapLng;
    }

    public void setAmapLng(double AmapLng) {
        this.AmapLng = AmapLng;
    }

    public int getWorkState() {
        return WorkState;
    }

    public void setWorkState(int WorkState) {
        this.WorkState = WorkState;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String Version) {
        this.Version = Version;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String RealName) {
        this.RealName = RealName;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    /**
     * The getter keeps the field's Is prefix, giving isIsPersonal; under JavaBeans introspection
     * this yields a property named isPersonal, and renaming the method changes that property name.
     */
    public boolean isIsPersonal() {
        return IsPersonal;
    }

    public void setIsPersonal(boolean IsPersonal) {
        this.IsPersonal = IsPersonal;
    }

    public Object getUnitName() {
        return UnitName;
    }

    public void setUnitName(Object UnitName) {
        this.UnitName = UnitName;
    }

    public Object getFixedTelephone() {
        return FixedTelephone;
    }

    public void setFixedTelephone(Object FixedTelephone) {
        this.FixedTelephone = FixedTelephone;
    }

    public double getDistance() {
        return Distance;
    }

    public void setDistance(double Distance) {
        this.Distance = Distance;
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
     * Same doubled prefix as isIsPersonal, so the JavaBeans property seen through this getter is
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

    /**
     * Overwrites the int company id with no check; a negative value is stored as given.
     */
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

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int UserId) {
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

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String Longitude) {
        this.Longitude = Longitude;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String Latitude) {
        this.Latitude = Latitude;
    }

    /**
     * Unlike CompanyId, which is an int that reads 0 when unset, this id is an Object and reads
     * null until it is set.
     */
    public Object getCoOpCompanyId() {
        return CoOpCompanyId;
    }

    public void setCoOpCompanyId(Object CoOpCompanyId) {
        this.CoOpCompanyId = CoOpCompanyId;
    }
}
