/*
 * Holds one selectable unit record as mutable fields, with getters and setters that store and
 * return values unchanged and do no validation or conversion.
 */
package com.beldatix.android.base.service.entity;

public class UnitSelectDataBean {

    private int Id;
    private String Code;
    private String Address;
    private int UnitType;
    private String Name;
    private int ProName;
    private int City;
    private int Region;
    private int UnitState;
    private String Lat;
    /**
     * Lat and Long are Strings, so numeric use needs Double.parseDouble. That call throws
     * NumberFormatException for non-numeric text and NullPointerException when the field was never
     * set. Inside this class the field name Long also obscures java.lang.Long.
     */
    private String Long;
    /**
     * UnitLevel is a primitive int, so a missing level reads as 0, whereas ServiceStationDataBean
     * keeps the same field as an Object that can be null.
     */
    private int UnitLevel;
    private String FixedTelephone;
    /**
     * ParentUnitId is an Object that starts as null, so callers must check for null and cast it to
     * the type they expect.
     */
    private Object ParentUnitId;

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
