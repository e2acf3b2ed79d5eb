/*
 * Holds one order record with planned dates, job size, prices, status codes and contact values as
 * a Serializable bean. Each accessor reads or overwrites a single field with no validation, and no
 * field is derived from another. Fields are declared in two groups, before and after the
 * accessors, which Java allows without any change in behaviour. No serialVersionUID is declared,
 * so the runtime computes one from the class structure, and adding, removing or retyping a field
 * makes earlier serialized forms unreadable.
 */
package com.beldatix.android.base.service.entity;

import java.io.Serializable;

/**
 * Serialization writes every field, so the Object-typed MyRemark, IsCollection and IsPrice must
 * hold Serializable values or null when an instance is written, or writeObject throws
 * NotSerializableException.
 */
public class NeedOrderEntity implements Serializable {
    private String RequirementOrderID;
    private String Code;
    private String JobType;
    /**
     * OrderStatus is separate from the Status field declared further down; setting one leaves the
     * other unchanged.
     */
    private int OrderStatus;
    /**
     * An int here while MyJobMuNum is a double, so a fractional area such as 2.5 has to be cast to
     * fit, and the cast truncates it to 2.
     */
    private int JobMuNum;
    private int ExpectedCost;
    private double OrderJobPrice;
    private int NeedAgricultureCount;
    private String PlanStartDate;
    private String PlanEndDate;
    private String JobAddress;
    private String Remark;
    private String UserPhone;

    /**
     * Defaults to 0 when never set; the class gives the int values no meaning and no range.
     */
    private int EditState;

    public int getEditState() {
        return EditState;
    }

    public void setEditState(int editState) {
        EditState = editState;
    }

    public String getRequirementOrderID() {
        return RequirementOrderID;
    }

    public void setRequirementOrderID(String RequirementOrderID) {
        this.RequirementOrderID = RequirementOrderID;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getJobType() {
        return JobType;
    }

    public void setJobType(String JobType) {
        this.JobType = JobType;
    }

    public int getOrderStatus() {
        return OrderStatus;
    }

    public void setOrderStatus(int OrderStatus) {
        this.OrderStatus = OrderStatus;
    }

    public int getJobMuNum() {
        return JobMuNum;
    }

    public void setJobMuNum(int JobMuNum) {
        this.JobMuNum = JobMuNum;
    }

    public int getExpectedCost() {
        return ExpectedCost;
    }

    public void setExpectedCost(int ExpectedCost) {
        this.ExpectedCost = ExpectedCost;
    }

    public double getOrderJobPrice() {
        return OrderJobPrice;
    }

    public void setOrderJobPrice(double OrderJobPrice) {
        this.OrderJobPrice = OrderJobPrice;
    }

    public int getNeedAgricultureCount() {
        return NeedAgricultureCount;
    }

    public void setNeedAgricultureCount(int NeedAgricultureCount) {
        this.NeedAgricultureCount = NeedAgricultureCount;
    }

    public String getPlanStartDate() {
        return PlanStartDate;
    }

    public void setPlanStartDate(String PlanStartDate) {
        this.PlanStartDate = PlanStartDate;
    }

    public String getPlanEndDate() {
        return PlanEndDate;
    }

    public void setPlanEndDate(String PlanEndDate) {
        this.PlanEndDate = PlanEndDate;
    }

    public String getJobAddress() {
        return JobAddress;
    }

    public void setJobAddress(String JobAddress) {
        this.JobAddress = JobAddress;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public String getUserPhone() {
        return UserPhone;
    }

    public void setUserPhone(String UserPhone) {
        this.UserPhone = UserPhone;
    }

    public String getCreateUser() {
        return CreateUser;
    }

    public void setCreateUser(String CreateUser) {
        this.CreateUser = CreateUser;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public double getMyJobMuNum() {
        return MyJobMuNum;
    }

    public void setMyJobMuNum(double MyJobMuNum) {
        this.MyJobMuNum = MyJobMuNum;
    }

    /**
     * An int, unlike the double OrderJobPrice, so a price such as 12.8 cannot be stored exactly
     * through this pair.
     */
    public int getMyOrderJobPrice() {
        return MyOrderJobPrice;
    }

    public void setMyOrderJobPrice(int MyOrderJobPrice) {
        this.MyOrderJobPrice = MyOrderJobPrice;
    }

    public int getOrderJobReceiver() {
        return OrderJobReceiver;
    }

    public void setOrderJobReceiver(int OrderJobReceiver) {
        this.OrderJobReceiver = OrderJobReceiver;
    }

    public String getOrderJobTime() {
        return OrderJobTime;
    }

    public void setOrderJobTime(String OrderJobTime) {
        this.OrderJobTime = OrderJobTime;
    }

    public int getJobNum() {
        return JobNum;
    }

    public void setJobNum(int JobNum) {
        this.JobNum = JobNum;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getPlanReachTime() {
        return PlanReachTime;
    }

    public void setPlanReachTime(String PlanReachTime) {
        this.PlanReachTime = PlanReachTime;
    }

    public Object getMyRemark() {
        return MyRemark;
    }

    public void setMyRemark(Object MyRemark) {
        this.MyRemark = MyRemark;
    }

    /**
     * Returns Object, not boolean, so a caller must check for null and for the runtime type, such
     * as Boolean, before using it as a flag.
     */
    public Object getIsCollection() {
        return IsCollection;
    }

    public void setIsCollection(Object IsCollection) {
        this.IsCollection = IsCollection;
    }

    public Object getIsPrice() {
        return IsPrice;
    }

    public void setIsPrice(Object IsPrice) {
        this.IsPrice = IsPrice;
    }

    public int getCoUnitId() {
        return CoUnitId;
    }

    public void setCoUnitId(int CoUnitId) {
        this.CoUnitId = CoUnitId;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    /**
     * Second group of fields, backing the accessors above; none has an initializer, so its place
     * in the class does not affect the default values each instance starts with.
     */
    private String CreateUser;
    private int Id;
    private double MyJobMuNum;
    private int MyOrderJobPrice;
    private int OrderJobReceiver;
    private String OrderJobTime;
    private int JobNum;
    private int Status;
    private String PlanReachTime;
    private Object MyRemark;
    private Object IsCollection;
    private Object IsPrice;
    private int CoUnitId;
    private String CreateTime;
}
