/*
 * Plain data holder for one dealer unit: id, code, name, address parts, type, state, level,
 * coordinates, phone and parent unit, each with an unchecked getter and setter and nothing
 * computed.
 */
package com.beldatix.android.base.service.entity;

/**
 * 经销商
 */
public class DealerManageEntity {

    /**
     * Id is a String while ParentUnitId is an int, so matching a unit to its parent needs a
     * conversion.
     */
    private String Id;
    /**
     * Code and UnitLevel are Object, so callers must check the runtime type before use.
     */
    private Object Code;
    private String Address;
    /**
     * UnitType is an int but UnitState is a String, so the two are compared in different ways.
     */
    private int UnitType;
    private String Name;
    private String ProName;
    private String City;
    private String Region;
    private String UnitState;
    private double Lat;
    /**
     * Within this class the simple name Long in an expression means this double field, not
     * java.lang.Long, so static calls on the boxed type here need the full name.
     */
    private double Long;
    private Object UnitLevel;
    private String FixedTelephone;
    private int ParentUnitId;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public Object getCode() {
        return Code;
    }

    public void setCode(Object Code) {
        this.Code = Code;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public int getUnitType() {
        return UnitType;
    }

    public void setUnitType(int UnitType) {
        this.UnitType = UnitType;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getProName() {
        return ProName;
    }

    public void setProName(String ProName) {
        this.ProName = ProName;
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

    public String getUnitState() {
        return UnitState;
    }

    public void setUnitState(String UnitState) {
        this.UnitState = UnitState;
    }

    public double getLat() {
        return Lat;
    }

    public void setLat(double Lat) {
        this.Lat = Lat;
    }

    public double getLong() {
        return Long;
    }

    public void setLong(double Long) {
        this.Long = Long;
    }

    public Object getUnitLevel() {
        return UnitLevel;
    }

    public void setUnitLevel(Object UnitLevel) {
        this.UnitLevel = UnitLevel;
    }

    public String getFixedTelephone() {
        return FixedTelephone;
    }

    public void setFixedTelephone(String FixedTelephone) {
        this.FixedTelephone = FixedTelephone;
    }

    public int getParentUnitId() {
        return ParentUnitId;
    }

    public void setParentUnitId(int ParentUnitId) {
        this.ParentUnitId = ParentUnitId;
    }
}
