/*
 * Plain data holder for one machinery job order: the posting's place, area, dates, title and
 * poster details, prices and counts, plus a set of My-prefixed fields. Each field is read and
 * written through an unchecked getter and setter. Nothing is derived; ExpectedCost and PriceCost,
 * for example, are stored separately, and no code here multiplies UnitPrice by an area. A nested
 * CacheFileBean holds one version string.
 */
package com.beldatix.android.base.service.entity;

public class AgriculturalMachineryOrderEntity {

    private String RequirementOrderID; //作业发单号
    private String JobAddress; //作业地点
    /**
     * Holds whole numbers only, while MyJobMuNum below is a double, so a value such as 12.5 fits
     * the latter but not this field.
     */
    private int JobMuNum; //作业面积
    /**
     * Dates and times are plain strings with no parsing here, so their format is whatever the
     * setter received.
     */
    private String PlanStartDate;
    private String Title;
    private String NickName;
    /**
     * Booleans default to false, so an order never given these values reads as false.
     */
    private boolean Authentication;
    private String HeadImg;
    /**
     * Money is split across types: UnitPrice, ExpectedCost and PriceCost are doubles but
     * MyOrderJobPrice is an int, so a fractional amount placed there loses its fraction.
     */
    private double UnitPrice;
    private String FromStart;
    private String OrderCode;
    private String JobType;
    private String CreateDate;
    private boolean IsCollection;
    private String Phone;
    /**
     * Counts default to 0 when unset, so 0 cannot be told apart from a missing value.
     */
    private int PricerCount;
    private double ExpectedCost;
    private double PriceCost;
    private String RealName;
    private double MyJobMuNum;
    private int MyOrderJobPrice;
    private int MyJobNum;
    private String MyPlanReachTime;

    public String getRequirementOrderID() {
        return RequirementOrderID;
    }

    public void setRequirementOrderID(String RequirementOrderID) {
        this.RequirementOrderID = RequirementOrderID;
    }

    public String getJobAddress() {
        return JobAddress;
    }

    public void setJobAddress(String JobAddress) {
        this.JobAddress = JobAddress;
    }

    public int getJobMuNum() {
        return JobMuNum;
    }

    public void setJobMuNum(int JobMuNum) {
        this.JobMuNum = JobMuNum;
    }

    public String getPlanStartDate() {
        return PlanStartDate;
    }

    public void setPlanStartDate(String PlanStartDate) {
        this.PlanStartDate = PlanStartDate;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public boolean isAuthentication() {
        return Authentication;
    }

    public void setAuthentication(boolean Authentication) {
        this.Authentication = Authentication;
    }

    public String getHeadImg() {
        return HeadImg;
    }

    public void setHeadImg(String HeadImg) {
        this.HeadImg = HeadImg;
    }

    public double getUnitPrice() {
        return UnitPrice;
    }

    public void setUnitPrice(double UnitPrice) {
        this.UnitPrice = UnitPrice;
    }

    public String getFromStart() {
        return FromStart;
    }

    public void setFromStart(String FromStart) {
        this.FromStart = FromStart;
    }

    public String getOrderCode() {
        return OrderCode;
    }

    public void setOrderCode(String OrderCode) {
        this.OrderCode = OrderCode;
    }

    public String getJobType() {
        return JobType;
    }

    public void setJobType(String JobType) {
        this.JobType = JobType;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    /**
     * The getter is named isIsCollection because the field already starts with Is, and callers use
     * that exact name.
     */
    public boolean isIsCollection() {
        return IsCollection;
    }

    public void setIsCollection(boolean IsCollection) {
        this.IsCollection = IsCollection;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public int getPricerCount() {
        return PricerCount;
    }

    public void setPricerCount(int PricerCount) {
        this.PricerCount = PricerCount;
    }

    public double getExpectedCost() {
        return ExpectedCost;
    }

    public void setExpectedCost(double ExpectedCost) {
        this.ExpectedCost = ExpectedCost;
    }

    public double getPriceCost() {
        return PriceCost;
    }

    public void setPriceCost(double PriceCost) {
        this.PriceCost = PriceCost;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String RealName) {
        this.RealName = RealName;
    }

    public double getMyJobMuNum() {
        return MyJobMuNum;
    }

    public void setMyJobMuNum(double MyJobMuNum) {
        this.MyJobMuNum = MyJobMuNum;
    }

    public int getMyOrderJobPrice() {
        return MyOrderJobPrice;
    }

    public void setMyOrderJobPrice(int MyOrderJobPrice) {
        this.MyOrderJobPrice = MyOrderJobPrice;
    }

    public int getMyJobNum() {
        return MyJobNum;
    }

    public void setMyJobNum(int MyJobNum) {
        this.MyJobNum = MyJobNum;
    }

    public String getMyPlanReachTime() {
        return MyPlanReachTime;
    }

    public void setMyPlanReachTime(String MyPlanReachTime) {
        this.MyPlanReachTime = MyPlanReachTime;
    }

    /**
     * This nested class is distinct from the top-level CacheFileBean in the same package; inside
     * this outer class the simple name CacheFileBean resolves to this nested one.
     */
    public static class CacheFileBean {
        private String Version;

        public String getVersion() {
            return Version;
        }

        public void setVersion(String Version) {
            this.Version = Version;
        }
    }
}
