/*
 * Holds the account and unit profile returned on login: identity, contact, unit and warehouse,
 * address and position, role, token and several unit status values. Every accessor stores or
 * returns its field unchanged, with no checks and no derived values. Setters take parameters named
 * exactly like the fields, so each one assigns through this. Dropping this. would make the
 * assignment write the parameter to itself and leave the field unset.
 */
package com.beldatix.android.base.service.entity;

import java.util.List;

public class LoginSuccessEntity {

    private int Id;
    /**
     * HeadImg and FixedTelephone are typed Object, so they hold whatever value was stored, and
     * readers must check the runtime type before casting.
     */
    private Object HeadImg;
    private String UserName;
    private String RealName;
    private Object FixedTelephone;
    private String Phone;
    private int UnitId;
    private String UnitName;
    private int WarehouseId;
    private String WarehouseName;
    private String Province;
    private String City;
    private String Region;
    private String Address;
    /**
     * Within this class, a field named Long obscures java.lang.Long in expressions. Code here such
     * as Long.parseLong(Lat) would resolve Long to this String field and fail to compile, so the
     * fully qualified java.lang.Long is needed. Position values are strings here, unlike the
     * double coordinates in the other entities.
     */
    private String Long;
    private String Lat;
    private String Summary;
    /**
     * RangeLength is an int here, while FinancingProductMapInfo stores a value of the same name as
     * a double.
     */
    private int RangeLength;
    private int UnitLevel;
    private int RoleId;
    /**
     * TokenId is stored and returned exactly as given; nothing here clears or expires it.
     */
    private String TokenId;
    private boolean Authentication;
    private int CurrentIntegral;

    private String Levels;

    /**
     * SoilArea and DeepStandard are floats, which keep about seven significant decimal digits, so
     * larger or finer values are rounded when stored.
     */
    private float SoilArea;
    private float DeepStandard;

    private int UnitState;
    private boolean UnitAuth;
    /**
     * AppStep, UnitState and UnitLevel are bare ints with no range checks here.
     */
    private int AppStep;

    private String UnitProvCode;
    private String UnitCityCode;
    private String UnitDistrictCode;


    /**
     * The wildcard type lets any List be stored, but readers get its elements only as Object and
     * can add nothing but null through this reference.
     */
    private List<?> GetUnitList;

    public String getUnitProvCode() {
        return UnitProvCode;
    }

    public void setUnitProvCode(String unitProvCode) {
        UnitProvCode = unitProvCode;
    }

    public String getUnitCityCode() {
        return UnitCityCode;
    }

    public void setUnitCityCode(String unitCityCode) {
        UnitCityCode = unitCityCode;
    }

    public String getUnitDistrictCode() {
        return UnitDistrictCode;
    }

    public void setUnitDistrictCode(String unitDistrictCode) {
        UnitDistrictCode = unitDistrictCode;
    }

    public float getDeepStandard() {
        return DeepStandard;
    }

    public void setDeepStandard(float deepStandard) {
        DeepStandard = deepStandard;
    }

    public float getSoilArea() {
        return SoilArea;
    }

    public void setSoilArea(float soilArea) {
        SoilArea = soilArea;
    }

    public String getLevels() {
        return Levels;
    }

    public void setLevels(String levels) {
        Levels = levels;
    }

    public int getAppStep() {
        return AppStep;
    }

    public void setAppStep(int appStep) {
        AppStep = appStep;
    }

    public boolean isUnitAuth() {
        return UnitAuth;
    }

    public void setUnitAuth(boolean unitAuth) {
        UnitAuth = unitAuth;
    }

    public int getUnitState() {
        return UnitState;
    }

    public void setUnitState(int unitState) {
        UnitState = unitState;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public Object getHeadImg() {
        return HeadImg;
    }

    public void setHeadImg(Object HeadImg) {
        this.HeadImg = HeadImg;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String RealName) {
        this.RealName = RealName;
    }

    public Object getFixedTelephone() {
        return FixedTelephone;
    }

    public void setFixedTelephone(Object FixedTelephone) {
        this.FixedTelephone = FixedTelephone;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public int getUnitId() {
        return UnitId;
    }

    public void setUnitId(int UnitId) {
        this.UnitId = UnitId;
    }

    public String getUnitName() {
        return UnitName;
    }

    public void setUnitName(String UnitName) {
        this.UnitName = UnitName;
    }

    public int getWarehouseId() {
        return WarehouseId;
    }

    public void setWarehouseId(int WarehouseId) {
        this.WarehouseId = WarehouseId;
    }

    public String getWarehouseName() {
        return WarehouseName;
    }

    public void setWarehouseName(String WarehouseName) {
        this.WarehouseName = WarehouseName;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String Province) {
        this.Province = Province;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String City) {
        this.City = City;
    }

    public String getRegion() {
        return Region;
    }

    public void setRegion(String Region) {
        this.Region = Region;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getLong() {
        return Long;
    }

    /**
     * The parameter named Long hides the field, which is why the assignment must use this.Long.
     */
    public void setLong(String Long) {
        this.Long = Long;
    }

    public String getLat() {
        return Lat;
    }

    public void setLat(String Lat) {
        this.Lat = Lat;
    }

    public String getSummary() {
        return Summary;
    }

    public void setSummary(String Summary) {
        this.Summary = Summary;
    }

    public int getRangeLength() {
        return RangeLength;
    }

    public void setRangeLength(int RangeLength) {
        this.RangeLength = RangeLength;
    }

    public int getUnitLevel() {
        return UnitLevel;
    }

    public void setUnitLevel(int UnitLevel) {
        this.UnitLevel = UnitLevel;
    }

    public int getRoleId() {
        return RoleId;
    }

    public void setRoleId(int RoleId) {
        this.RoleId = RoleId;
    }

    public String getTokenId() {
        return TokenId;
    }

    public void setTokenId(String TokenId) {
        this.TokenId = TokenId;
    }

    /**
     * Authentication and UnitAuth are separate booleans, so setting one leaves the other
     * unchanged.
     */
    public boolean isAuthentication() {
        return Authentication;
    }

    public void setAuthentication(boolean Authentication) {
        this.Authentication = Authentication;
    }

    public int getCurrentIntegral() {
        return CurrentIntegral;
    }

    public void setCurrentIntegral(int CurrentIntegral) {
        this.CurrentIntegral = CurrentIntegral;
    }

    /**
     * The getter returns the stored list itself, not a copy, so changes made through it are seen
     * by this object.
     */
    public List<?> getGetUnitList() {
        return GetUnitList;
    }

    public void setGetUnitList(List<?> GetUnitList) {
        this.GetUnitList = GetUnitList;
    }


}
