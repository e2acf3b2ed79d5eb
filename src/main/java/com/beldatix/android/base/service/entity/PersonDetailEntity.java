/*
 * Read-only profile of the signed-in user as filled from the reply. It holds identity and token,
 * role, the home region as both codes and display names, and the unit with its state and its own
 * region codes. Only getters exist, so no method changes the object after it is filled.
 * PersonEntity extends it without adding anything.
 */
package com.beldatix.android.base.service.entity;

/**
 * Profile of the signed-in user (account/userdetailnewversion): the user, the region the user
 * lives in (codes and names) and the user's unit.
 */
public class PersonDetailEntity {

    private int Id;
    private String TokenId;
    private int RoleId;
    private String Phone;
    private String UserName;
    private String RealName;
    private String HeadImg;
    /**
     * Province, City and Region hold codes, while ProvinceName, CityName and RegionName hold the
     * matching names for display; keep each pair consistent when you use them.
     */
    private String Province;
    private String City;
    private String Region;
    private String ProvinceName;
    private String CityName;
    private String RegionName;
    private String Address;
    private String Summary;
    private int UnitId;
    private String UnitName;
    /**
     * UnitState is a plain number. CommonDialog carries a unit state of the same kind in its state
     * field.
     */
    private int UnitState;
    /**
     * Levels is text, not a number.
     */
    private String Levels;
    /**
     * DeepStandard and SoilArea are floats, so a value such as 25.5 keeps its fraction.
     */
    private float DeepStandard;
    private float SoilArea;
    /**
     * The unit's own region codes, kept apart from the user's home region in Province, City and
     * Region; the two can differ.
     */
    private String UnitProvCode;
    private String UnitCityCode;
    private String UnitDistrictCode;

    public int getId() {
        return Id;
    }

    public String getTokenId() {
        return TokenId;
    }

    public int getRoleId() {
        return RoleId;
    }

    public String getPhone() {
        return Phone;
    }

    public String getUserName() {
        return UserName;
    }

    public String getRealName() {
        return RealName;
    }

    public String getHeadImg() {
        return HeadImg;
    }

    public String getProvince() {
        return Province;
    }

    public String getCity() {
        return City;
    }

    public String getRegion() {
        return Region;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public String getCityName() {
        return CityName;
    }

    public String getRegionName() {
        return RegionName;
    }

    public String getAddress() {
        return Address;
    }

    public String getSummary() {
        return Summary;
    }

    public int getUnitId() {
        return UnitId;
    }

    public String getUnitName() {
        return UnitName;
    }

    public int getUnitState() {
        return UnitState;
    }

    public String getLevels() {
        return Levels;
    }

    public float getDeepStandard() {
        return DeepStandard;
    }

    public float getSoilArea() {
        return SoilArea;
    }

    public String getUnitProvCode() {
        return UnitProvCode;
    }

    public String getUnitCityCode() {
        return UnitCityCode;
    }

    public String getUnitDistrictCode() {
        return UnitDistrictCode;
    }
}
