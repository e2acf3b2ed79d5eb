/*
 * Holds one record of counts, location and audit values as mutable fields with plain getters and
 * setters. It is Serializable, so it can be written with Java object serialization or passed
 * wherever a Serializable is required. No method derives one value from another: StockNum, Stock,
 * StockCapacity, WarehouseFree and UseRatio are each stored independently, so a caller that
 * changes one must update any related ones itself.
 */
package com.beldatix.android.base.service.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding, removing
 * or retyping a field changes that value, and data serialized before the change then fails to
 * deserialize with InvalidClassException.
 */
public class RepertoryManageEntity implements Serializable {

    /**
     * Primitive int and double fields start at 0 and 0.0, so a record built without calling
     * setters reports zero stock and capacity rather than an unknown value.
     */
    private int StockNum;
    private String LeaderName;
    private String LeaderPhone;
    private int WarehouseFree;
    private int Id;
    private String Name;
    private int Province;
    private int City;
    private int Region;
    /**
     * UseRatio is an arbitrary double with no range check, so nothing limits it to a fraction or a
     * percentage.
     */
    private double UseRatio;
    private String Address;
    private int UnitId;
    private int EnclosureTempId;
    private String CreateTime;
    private String UpdateTime;
    private int CreateUser;
    private int UpdateUser;
    /**
     * A field named Long obscures java.lang.Long inside this class. An expression such as
     * Long.valueOf(x) here resolves to this double field and fails to compile, so the wrapper type
     * must be written as java.lang.Long.
     */
    private double Long;
    private double Lat;
    private int Leader;
    private double RangeLength;
    private int StockCapacity;
    /**
     * roleType is an Object that starts as null, and its getter does no cast, so readers must
     * check for null and cast it themselves.
     */
    private Object roleType;
    private int Stock;

    public int getStockNum() {
        return StockNum;
    }

    public void setStockNum(int StockNum) {
        this.StockNum = StockNum;
    }

    public String getLeaderName() {
        return LeaderName;
    }

    public void setLeaderName(String LeaderName) {
        this.LeaderName = LeaderName;
    }

    public String getLeaderPhone() {
        return LeaderPhone;
    }

    public void setLeaderPhone(String LeaderPhone) {
        this.LeaderPhone = LeaderPhone;
    }

    public double getUseRatio() {
        return UseRatio;
    }

    public void setUseRatio(double UseRatio) {
        this.UseRatio = UseRatio;
    }

    public int getWarehouseFree() {
        return WarehouseFree;
    }

    public void setWarehouseFree(int WarehouseFree) {
        this.WarehouseFree = WarehouseFree;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public int getProvince() {
        return Province;
    }

    public void setProvince(int Province) {
        this.Province = Province;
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

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public int getUnitId() {
        return UnitId;
    }

    public void setUnitId(int UnitId) {
        this.UnitId = UnitId;
    }

    public int getEnclosureTempId() {
        return EnclosureTempId;
    }

    public void setEnclosureTempId(int EnclosureTempId) {
        this.EnclosureTempId = EnclosureTempId;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String UpdateTime) {
        this.UpdateTime = UpdateTime;
    }

    public int getCreateUser() {
        return CreateUser;
    }

    public void setCreateUser(int CreateUser) {
        this.CreateUser = CreateUser;
    }

    public int getUpdateUser() {
        return UpdateUser;
    }

    public void setUpdateUser(int UpdateUser) {
        this.UpdateUser = UpdateUser;
    }

    public int getStock() {
        return Stock;
    }

    public void setStock(int Stock) {
        this.Stock = Stock;
    }

    public double getLong() {
        return Long;
    }

    public void setLong(double Long) {
        this.Long = Long;
    }

    public double getLat() {
        return Lat;
    }

    public void setLat(double Lat) {
        this.Lat = Lat;
    }

    public Object getRoleType() {
        return roleType;
    }

    public void setRoleType(Object roleType) {
        this.roleType = roleType;
    }

    public int getLeader() {
        return Leader;
    }

    public void setLeader(int Leader) {
        this.Leader = Leader;
    }

    public double getRangeLength() {
        return RangeLength;
    }

    public void setRangeLength(double RangeLength) {
        this.RangeLength = RangeLength;
    }

    public int getStockCapacity() {
        return StockCapacity;
    }

    public void setStockCapacity(int StockCapacity) {
        this.StockCapacity = StockCapacity;
    }
}
