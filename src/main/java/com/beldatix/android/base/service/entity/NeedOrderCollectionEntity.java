/*
 * Carries one order record with job, price, area, contact and flag values as a mutable bean whose
 * accessors read and write fields directly, without checks. The two flags IsPrice and IsCollection
 * each have two accessor pairs, so code may use either naming and still reach the same field.
 * Numbers default to 0, booleans to false and references to null.
 */
package com.beldatix.android.base.service.entity;

public class NeedOrderCollectionEntity {

    /**
     * Read and written by both isPrice/setPrice and isIsPrice/setIsPrice; a write through one pair
     * is at once visible through the other.
     */
    private boolean IsPrice;

    /**
     * Shared the same way by isCollection/setCollection and isIsCollection/setIsCollection.
     */
    private boolean IsCollection;

    private String ImageURLs;

    private String RequirementOrderID;

    /**
     * Code and Title are Object-typed, so any value fits, and code reading them must check the
     * type before casting.
     */
    private Object Code;

    private String CreateUser;

    private String JobType;

    private Object Title;

    private String JobAddress;

    private String HeadImg;

    private String CreateDate;

    private boolean Authentication;

    private int FromDay;

    /**
     * ExpectedCost is an int while OrderJobPrice and JobMuNum are doubles; arithmetic mixing them
     * is done in double, so 100 + 2.5 gives 102.5.
     */
    private int ExpectedCost;

    private double OrderJobPrice;

    private double JobMuNum;

    private String UserPhone;

    private String PlanStartDate;

    private int NeedAgricultureCount;

    public boolean isPrice() {
        return IsPrice;
    }

    public void setPrice(boolean price) {
        IsPrice = price;
    }

    public boolean isCollection() {
        return IsCollection;
    }

    public void setCollection(boolean collection) {
        IsCollection = collection;
    }

    public String getImageURLs() {
        return ImageURLs;
    }

    public void setImageURLs(String imageURLs) {
        ImageURLs = imageURLs;
    }

    public String getRequirementOrderID() {
        return RequirementOrderID;
    }

    public void setRequirementOrderID(String RequirementOrderID) {
        this.RequirementOrderID = RequirementOrderID;
    }

    public Object getCode() {
        return Code;
    }

    public void setCode(Object Code) {
        this.Code = Code;
    }

    public String getCreateUser() {
        return CreateUser;
    }

    public void setCreateUser(String CreateUser) {
        this.CreateUser = CreateUser;
    }

    public String getJobType() {
        return JobType;
    }

    public void setJobType(String JobType) {
        this.JobType = JobType;
    }

    public Object getTitle() {
        return Title;
    }

    public void setTitle(Object Title) {
        this.Title = Title;
    }

    public String getJobAddress() {
        return JobAddress;
    }

    public void setJobAddress(String JobAddress) {
        this.JobAddress = JobAddress;
    }

    public String getHeadImg() {
        return HeadImg;
    }

    public void setHeadImg(String HeadImg) {
        this.HeadImg = HeadImg;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public boolean isAuthentication() {
        return Authentication;
    }

    public void setAuthentication(boolean Authentication) {
        this.Authentication = Authentication;
    }

    public int getFromDay() {
        return FromDay;
    }

    public void setFromDay(int FromDay) {
        this.FromDay = FromDay;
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

    public double getJobMuNum() {
        return JobMuNum;
    }

    public void setJobMuNum(double JobMuNum) {
        this.JobMuNum = JobMuNum;
    }

    public String getUserPhone() {
        return UserPhone;
    }

    public void setUserPhone(String UserPhone) {
        this.UserPhone = UserPhone;
    }

    /**
     * Second accessor pair over IsPrice next to isPrice/setPrice above; dropping either pair
     * breaks the callers that use that name but does not change the stored value.
     */
    public boolean isIsPrice() {
        return IsPrice;
    }

    public void setIsPrice(boolean IsPrice) {
        this.IsPrice = IsPrice;
    }

    public boolean isIsCollection() {
        return IsCollection;
    }

    public void setIsCollection(boolean IsCollection) {
        this.IsCollection = IsCollection;
    }

    public String getPlanStartDate() {
        return PlanStartDate;
    }

    public void setPlanStartDate(String PlanStartDate) {
        this.PlanStartDate = PlanStartDate;
    }

    /**
     * Plain int with no lower bound enforced, so a negative count is stored as given.
     */
    public int getNeedAgricultureCount() {
        return NeedAgricultureCount;
    }

    public void setNeedAgricultureCount(int NeedAgricultureCount) {
        this.NeedAgricultureCount = NeedAgricultureCount;
    }
}
