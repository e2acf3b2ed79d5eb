/*
 * Holds one published job order: its title, publisher, costs, work area, job type, address, dates
 * and quote count, as plain fields with getters and setters and no computation. Money and area
 * values are doubles, dates are strings, and unset numbers read 0 while unset strings read null.
 */
package com.beldatix.android.base.service.entity;

/**
 * <p>
 * 文件描述：我发布的实体类
 */
public class PublishedOrderEntity {

    /**
     * PriceCost : 总费用
     * ExpectedCost : 预计每日费用
     * PlanStartDate : 预计作价时间
     * JobMuNum : 作业亩数
     * FromStart : 报价截至时间
     * Phone : 手机号码
     * PricerCount : 报价数量
     * IsCollection : 是否被收藏
     */

    private String NickName;
    private String Title;
    /**
     * PriceCost, ExpectedCost and UnitPrice are set independently; nothing here derives one from
     * another or from JobMuNum, so for example UnitPrice 50 and JobMuNum 10 leave PriceCost at
     * whatever was set, or 0 if never set.
     */
    private double PriceCost;
    private double ExpectedCost;         // 预计每日费用
    private String CreateDate;
    private String OrderCode;
    /**
     * The order id and OrderCode are separate strings, neither derived from the other.
     */
    private String RequirementOrderID;
    /**
     * An unset flag reads false, the same as an explicit false.
     */
    private boolean Authentication;
    private String JobType;
    /**
     * PlanStartDate and FromStart are kept as strings and are not parsed or checked here.
     */
    private String PlanStartDate;
    private String HeadImg;
    private String JobAddress;
    private double JobMuNum;
    private String FromStart;
    /**
     * Its getter is isIsCollection, the is prefix added to the field name; an unset flag reads
     * false.
     */
    private boolean IsCollection;
    private String Phone;
    /**
     * Number of quotes as given to the setter; an unset count reads 0 and negative values are not
     * rejected.
     */
    private int PricerCount;
    private double UnitPrice;

    public String getRequirementOrderID() {
        return RequirementOrderID;
    }

    public void setRequirementOrderID(String requirementOrderID) {
        RequirementOrderID = requirementOrderID;
    }

    public String getJobAddress() {
        return JobAddress;
    }

    public void setJobAddress(String jobAddress) {
        JobAddress = jobAddress;
    }

    public double getJobMuNum() {
        return JobMuNum;
    }

    public void setJobMuNum(double jobMuNum) {
        JobMuNum = jobMuNum;
    }

    public String getPlanStartDate() {
        return PlanStartDate;
    }

    public void setPlanStartDate(String planStartDate) {
        PlanStartDate = planStartDate;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public boolean isAuthentication() {
        return Authentication;
    }

    public void setAuthentication(boolean authentication) {
        Authentication = authentication;
    }

    public String getHeadImg() {
        return HeadImg;
    }

    public void setHeadImg(String headImg) {
        HeadImg = headImg;
    }

    public double getUnitPrice() {
        return UnitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        UnitPrice = unitPrice;
    }

    public String getFromStart() {
        return FromStart;
    }

    public void setFromStart(String fromStart) {
        FromStart = fromStart;
    }

    public String getOrderCode() {
        return OrderCode;
    }

    public void setOrderCode(String orderCode) {
        OrderCode = orderCode;
    }

    public String getJobType() {
        return JobType;
    }

    public void setJobType(String jobType) {
        JobType = jobType;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public boolean isIsCollection() {
        return IsCollection;
    }

    public void setIsCollection(boolean isCollection) {
        IsCollection = isCollection;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public int getPricerCount() {
        return PricerCount;
    }

    public void setPricerCount(int pricerCount) {
        PricerCount = pricerCount;
    }

    public double getExpectedCost() {
        return ExpectedCost;
    }

    public void setExpectedCost(double expectedCost) {
        ExpectedCost = expectedCost;
    }

    public double getPriceCost() {
        return PriceCost;
    }

    public void setPriceCost(double priceCost) {
        PriceCost = priceCost;
    }
}
