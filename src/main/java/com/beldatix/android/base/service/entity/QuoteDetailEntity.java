/*
 * Holds one record as a mutable set of fields, each paired with a getter that returns the stored
 * value and a setter that overwrites it. No method validates, converts or copies anything, so a
 * later getter returns exactly what a caller set, and the calls can come in any order. Until a
 * setter runs, int fields read 0, boolean fields read false and every reference field reads null.
 */
package com.beldatix.android.base.service.entity;

public class QuoteDetailEntity {

    private int Id;
    private String HeadImg;

    private String RealName;
    private boolean Authentication;

    /**
     * DetailAddr, longitude and latitude are typed Object, so they accept a value of any type or
     * null. A caller must test the runtime type before casting, since a wrong cast throws
     * ClassCastException.
     */
    private Object DetailAddr;
    private Object longitude;
    private Object latitude;

    private String RequirementOrderID;

    /**
     * The RequirementOrderID accessors sit among the field declarations but behave like the other
     * pairs: the setter stores the string as given, null included.
     */
    public String getRequirementOrderID() {
        return RequirementOrderID;
    }

    public void setRequirementOrderID(String requirementOrderID) {
        RequirementOrderID = requirementOrderID;
    }

    /**
     * ExpectedCost, CreateUserId, JobMuNum, NeedAgricultureCount, OrderStatus, FromDay and PlanDay
     * are primitive int, so a value that was never set reads 0 and cannot be told apart from a
     * real 0.
     */
    private int ExpectedCost;
    private String LatestUpdateDate;
    private String Code;
    private int CreateUserId;
    private String Title;

    private String JobType;
    private String JobAddress;
    private int JobMuNum;


    private int NeedAgricultureCount;
    /**
     * PlanStartDate, PlanEndDate, CreateDate and LatestUpdateDate are plain strings; nothing here
     * parses them or checks that the start comes before the end.
     */
    private String PlanStartDate;
    private String PlanEndDate;
    private String SettlementType;
    private String Remark;
    private int OrderStatus;
    private String OrderReceiver;
    private String CreateUser;
    private String CreateDate;
    private String LatestUpdateUser;
    private boolean IsDeleted;
    /**
     * ImageURLs, VoiceURLs and VideoURLs each hold one String; this class neither splits nor
     * checks its contents.
     */
    private String ImageURLs;
    private String VoiceURLs;
    private String VideoURLs;
    /**
     * OrderReceiverId is Object while CreateUserId is int, so the two identifiers are read
     * differently: one needs a type check and may be null, the other cannot be null.
     */
    private Object OrderReceiverId;

    private int FromDay;
    private int PlanDay;


    public String getJobType() {
        return JobType;
    }

    public void setJobType(String jobType) {
        JobType = jobType;
    }

    public String getJobAddress() {
        return JobAddress;
    }

    public void setJobAddress(String jobAddress) {
        JobAddress = jobAddress;
    }

    public int getJobMuNum() {
        return JobMuNum;
    }

    public void setJobMuNum(int jobMuNum) {
        JobMuNum = jobMuNum;
    }

    public int getExpectedCost() {
        return ExpectedCost;
    }

    public void setExpectedCost(int expectedCost) {
        ExpectedCost = expectedCost;
    }

    public int getNeedAgricultureCount() {
        return NeedAgricultureCount;
    }

    public void setNeedAgricultureCount(int needAgricultureCount) {
        NeedAgricultureCount = needAgricultureCount;
    }

    public String getPlanStartDate() {
        return PlanStartDate;
    }

    public void setPlanStartDate(String planStartDate) {
        PlanStartDate = planStartDate;
    }

    public String getPlanEndDate() {
        return PlanEndDate;
    }

    public void setPlanEndDate(String planEndDate) {
        PlanEndDate = planEndDate;
    }

    public String getSettlementType() {
        return SettlementType;
    }

    public void setSettlementType(String settlementType) {
        SettlementType = settlementType;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public int getOrderStatus() {
        return OrderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        OrderStatus = orderStatus;
    }

    public String getOrderReceiver() {
        return OrderReceiver;
    }

    public void setOrderReceiver(String orderReceiver) {
        OrderReceiver = orderReceiver;
    }

    public String getCreateUser() {
        return CreateUser;
    }

    public void setCreateUser(String createUser) {
        CreateUser = createUser;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getLatestUpdateUser() {
        return LatestUpdateUser;
    }

    public void setLatestUpdateUser(String latestUpdateUser) {
        LatestUpdateUser = latestUpdateUser;
    }

    public String getLatestUpdateDate() {
        return LatestUpdateDate;
    }

    public void setLatestUpdateDate(String latestUpdateDate) {
        LatestUpdateDate = latestUpdateDate;
    }

    /**
     * The getter is named isIsDeleted, formed from the is prefix plus the field name IsDeleted,
     * and callers must use that exact spelling.
     */
    public boolean isIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(boolean isDeleted) {
        IsDeleted = isDeleted;
    }

    public String getImageURLs() {
        return ImageURLs;
    }

    public void setImageURLs(String imageURLs) {
        ImageURLs = imageURLs;
    }

    public String getVoiceURLs() {
        return VoiceURLs;
    }

    public void setVoiceURLs(String voiceURLs) {
        VoiceURLs = voiceURLs;
    }

    public String getVideoURLs() {
        return VideoURLs;
    }

    public void setVideoURLs(String videoURLs) {
        VideoURLs = videoURLs;
    }

    public Object getOrderReceiverId() {
        return OrderReceiverId;
    }

    public void setOrderReceiverId(Object orderReceiverId) {
        OrderReceiverId = orderReceiverId;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public int getCreateUserId() {
        return CreateUserId;
    }

    public void setCreateUserId(int createUserId) {
        CreateUserId = createUserId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public int getFromDay() {
        return FromDay;
    }

    public void setFromDay(int fromDay) {
        FromDay = fromDay;
    }

    public int getPlanDay() {
        return PlanDay;
    }

    public void setPlanDay(int planDay) {
        PlanDay = planDay;
    }

    public String getHeadImg() {
        return HeadImg;
    }

    public void setHeadImg(String headImg) {
        HeadImg = headImg;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String realName) {
        RealName = realName;
    }

    public Object getLongitude() {
        return longitude;
    }

    /**
     * Here the parameter shares the field's name, so this. is needed; without it the assignment
     * would only rewrite the parameter and the field would stay null.
     */
    public void setLongitude(Object longitude) {
        this.longitude = longitude;
    }

    public Object getLatitude() {
        return latitude;
    }

    public void setLatitude(Object latitude) {
        this.latitude = latitude;
    }

    public Object getDetailAddr() {
        return DetailAddr;
    }

    public void setDetailAddr(Object detailAddr) {
        DetailAddr = detailAddr;
    }

    /**
     * Returns false both when the flag was set to false and when it was never set.
     */
    public boolean isAuthentication() {
        return Authentication;
    }

    public void setAuthentication(boolean authentication) {
        Authentication = authentication;
    }


}
