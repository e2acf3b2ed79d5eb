/*
 * Holds one unit record together with a Distance value, as mutable fields with plain getters and
 * setters. Nothing is computed here, so Distance is whatever the caller stored and is not derived
 * from Lat and Long.
 */
package com.beldatix.android.base.service.entity;

/**
 * Unlike RepertoryManageEntity, this class does not implement Serializable, so it cannot be passed
 * where a Serializable is required unless it is wrapped first.
 */
public class ServiceStationDataBean {

    private double Distance;
    private int Id;
    private String Code;
    private String Address;
    private int UnitType;
    private String Name;
    /**
     * ProName, City and Region are ints, so they hold numeric codes rather than text, and an unset
     * value reads as 0.
     */
    private int ProName;
    private int City;
    private int Region;
    private int UnitState;
    private double Lat;
    /**
     * Lat and Long are doubles here but Strings in UnitSelectDataBean, so copying between the two
     * classes needs parsing or formatting. The field named Long also obscures java.lang.Long
     * inside this class.
     */
    private double Long;
    /**
     * UnitLevel is an Object here, unlike the int in UnitSelectDataBean, so it may be null and
     * must be cast before use.
     */
    private Object UnitLevel;
    private String FixedTelephone;
    private Object ParentUnitId;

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

    public int getProName() {
        return ProName;
    }

    public void setProName(int ProName) {
        this.ProName = ProName;
    }

    public int getCity() {
        return City;
    }

    public void setCity(int City) {
        this.City = City;
    }

    public int getRegion() {
        return Region;
    }

    public void setRegion(int Region) {
        this.Region = Region;
    }

    public int getUnitState() {
        return UnitState;
    }

    public void setUnitState(int UnitState) {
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

    public Object getParentUnitId() {
        return ParentUnitId;
    }

    public void setParentUnitId(Object ParentUnitId) {
        this.ParentUnitId = ParentUnitId;
    }
}
