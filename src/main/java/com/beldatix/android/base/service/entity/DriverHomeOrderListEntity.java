/*
 * Holds one order row for a driver's home list as plain fields: order id, job type, address,
 * dates, prices, area, contact phone and flags. Each accessor reads or writes its field directly
 * without validation, so unset strings are null, and numbers and flags start at zero or false. The
 * two boolean flags IsPrice and IsCollection each have two accessor pairs over the same field.
 */
package com.beldatix.android.base.service.entity;

public class DriverHomeOrderListEntity {

    /**
     * A single String, not a list; any splitting into several image addresses is left to callers.
     */
    private String ImageURLs;
    private String RequirementOrderID;
    /**
     * Code and Title are typed Object, so callers must check the runtime type before casting; both
     * are null until set.
     */
    private Object Code;
    private String CreateUser;
    private String JobType;
    private Object Title;
    private String JobAddress;
    private String HeadImg;
    /**
     * CreateDate and PlanStartDate are kept as text and are not parsed here.
     */
    private String CreateDate;
    private boolean IsPrice;
    private boolean IsCollection;
    private String PlanStartDate;
    private int FromDay;
    /**
     * ExpectedCost is an int while OrderJobPrice is a double, so the two cannot be compared
     * without conversion, and the double may not hold decimal amounts exactly.
     */
    private int ExpectedCost;
    private double OrderJobPrice;
    private double JobMuNum;
    private String UserPhone;
    private int NeedAgricultureCount;
    private boolean Authentication;


    /**
     * isPrice/setPrice and isIsPrice/setIsPrice both use IsPrice, so a value written through one
     * pair is read back through the other.
     */
    public boolean isPrice() {
        return IsPrice;
    }

    public void setPrice(boolean price) {
        IsPrice = price;
    }

    /**
     * Shares IsCollection with isIsCollection/setIsCollection, so the two pairs always agree.
     */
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

    public void setRequirementOrderID(String requirementOrderID) {
        RequirementOrderID = requirementOrderID;
    }

    public Object getCode() {
        return Code;
    }

    public void setCode(Object code) {
        Code = code;
    }

    public String getCreateUser() {
        return CreateUser;
    }

    public void setCreateUser(String createUser) {
        CreateUser = createUser;
    }

    public String getJobType() {
        return JobType;
    }

    public void setJobType(String jobType) {
        JobType = jobType;
    }

    public Object getTitle() {
        return Title;
    }

    public void setTitle(Object title) {
        Title = title;
    }

    public String getJobAddress() {
        return JobAddress;
    }

    public void setJobAddress(String jobAddress) {
        JobAddress = jobAddress;
    }

    public String getHeadImg() {
        return HeadImg;
    }

    public void setHeadImg(String headImg) {
        HeadImg = headImg;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public boolean isAuthentication() {
        return Authentication;
    }

    public void setAuthentication(boolean authentication) {
        Authentication = authentication;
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
     * An int count that defaults to 0; negative values are stored as given.
     */
    public int getNeedAgricultureCount() {
        return NeedAgricultureCount;
    }

    public void setNeedAgricultureCount(int needAgricultureCount) {
        NeedAgricultureCount = needAgricultureCount;
    }
}
