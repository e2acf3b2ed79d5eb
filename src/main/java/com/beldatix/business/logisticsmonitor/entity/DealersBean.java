/*
 * Plain data holder for one dealer entry, as filled by the getDealersList call in
 * LogisticsMonitorModel. Each field has a plain getter and setter, and nothing is validated or
 * converted.
 */
package com.beldatix.business.logisticsmonitor.entity;

public class DealersBean {

    private String Id;
    private String Code;
    private String Address;
    /**
     * UnitType, ProName, City, Region, UnitState and UnitLevel are ints and stay 0 when never set.
     */
    private int UnitType;
    private String Name;
    private int ProName;
    private int City;
    private int Region;
    private int UnitState;
    /**
     * Coordinates are kept as strings, so callers must parse Lat and Long before doing arithmetic
     * with them.
     */
    private String Lat;
    /**
     * Inside this class the field name Long obscures java.lang.Long in expressions, so a static
     * call such as Long.parseLong would need the full java.lang name here.
     */
    private String Long;
    private int UnitLevel;
    private String FixedTelephone;
    /**
     * ParentUnitId is typed Object, so its runtime type depends on what the deserializer produces,
     * and callers must check it before casting.
     */
    private Object ParentUnitId;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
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

    public String getLat() {
        return Lat;
    }

    public void setLat(String Lat) {
        this.Lat = Lat;
    }

    public String getLong() {
        return Long;
    }

    public void setLong(String Long) {
        this.Long = Long;
    }

    public int getUnitLevel() {
        return UnitLevel;
    }

    public void setUnitLevel(int UnitLevel) {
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
