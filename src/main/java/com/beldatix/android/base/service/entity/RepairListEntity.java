/*
 * Holds one record's fields as a mutable object, with a getter that returns each field unchanged
 * and a setter that overwrites it, and no checks or conversions. Its fields share their names with
 * fields of RepairDetailEntity, but it lacks that class's extra fields such as Name, DeviceNo and
 * MediaList, and FaultRecordId is an int here rather than an Object. Until set, ints read 0,
 * booleans read false and references read null.
 */
package com.beldatix.android.base.service.entity;

public class RepairListEntity {

    private String MaintainOrderNo;
    private String AgricultureID;
    private String Linkman;
    private String LinkTel;
    private String LinkAddress;
    private String FaultDescribe;
    /**
     * ImageURLs, VoiceURLs and VideoURLs are Object, unlike the String fields of the same names in
     * QuoteDetailEntity, so callers must check the runtime type before using them as text.
     */
    private Object ImageURLs;
    private Object VoiceURLs;
    private Object VideoURLs;
    private int Status;
    private Object DistributeDate;
    private Object DistributeServicerID;
    private Object DistributeDriverID;
    private Object ServiceStartDate;
    private Object ServiceEndDate;
    private Object TotalFee;
    private String CreateUser;
    private String CreateDate;
    private Object LatestUpdateUser;
    private Object LatestUpdateDate;
    private boolean IsDeleted;
    private Object CompanyId;
    /**
     * Because FaultRecordId is a primitive int, a record without one reads 0 and cannot be told
     * apart from an ID of 0.
     */
    private int FaultRecordId;
    private int MaintainUserID;

    public String getMaintainOrderNo() {
        return MaintainOrderNo;
    }

    /**
     * Only this setter needs this., because its parameter MaintainOrderNo shadows the field. The
     * other parameters start in lowercase and differ from the field names, so a plain assignment
     * reaches the field.
     */
    public void setMaintainOrderNo(String MaintainOrderNo) {
        this.MaintainOrderNo = MaintainOrderNo;
    }

    public String getAgricultureID() {
        return AgricultureID;
    }

    public void setAgricultureID(String agricultureID) {
        AgricultureID = agricultureID;
    }

    public String getLinkman() {
        return Linkman;
    }

    public void setLinkman(String linkman) {
        Linkman = linkman;
    }

    public String getLinkTel() {
        return LinkTel;
    }

    public void setLinkTel(String linkTel) {
        LinkTel = linkTel;
    }

    public String getLinkAddress() {
        return LinkAddress;
    }

    public void setLinkAddress(String linkAddress) {
        LinkAddress = linkAddress;
    }

    public String getFaultDescribe() {
        return FaultDescribe;
    }

    public void setFaultDescribe(String faultDescribe) {
        FaultDescribe = faultDescribe;
    }

    public Object getImageURLs() {
        return ImageURLs;
    }

    public void setImageURLs(Object imageURLs) {
        ImageURLs = imageURLs;
    }

    public Object getVoiceURLs() {
        return VoiceURLs;
    }

    public void setVoiceURLs(Object voiceURLs) {
        VoiceURLs = voiceURLs;
    }

    public Object getVideoURLs() {
        return VideoURLs;
    }

    public void setVideoURLs(Object videoURLs) {
        VideoURLs = videoURLs;
    }

    public int getStatus() {
        return Status;
    }

    /**
     * Stores any int as given; no range or set of allowed values is enforced.
     */
    public void setStatus(int status) {
        Status = status;
    }

    public Object getDistributeDate() {
        return DistributeDate;
    }

    public void setDistributeDate(Object distributeDate) {
        DistributeDate = distributeDate;
    }

    public Object getDistributeServicerID() {
        return DistributeServicerID;
    }

    public void setDistributeServicerID(Object distributeServicerID) {
        DistributeServicerID = distributeServicerID;
    }

    public Object getDistributeDriverID() {
        return DistributeDriverID;
    }

    public void setDistributeDriverID(Object distributeDriverID) {
        DistributeDriverID = distributeDriverID;
    }

    public Object getServiceStartDate() {
        return ServiceStartDate;
    }

    public void setServiceStartDate(Object serviceStartDate) {
        ServiceStartDate = serviceStartDate;
    }

    public Object getServiceEndDate() {
        return ServiceEndDate;
    }

    public void setServiceEndDate(Object serviceEndDate) {
        ServiceEndDate = serviceEndDate;
    }

    public Object getTotalFee() {
        return TotalFee;
    }

    public void setTotalFee(Object totalFee) {
        TotalFee = totalFee;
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

    public Object getLatestUpdateUser() {
        return LatestUpdateUser;
    }

    public void setLatestUpdateUser(Object latestUpdateUser) {
        LatestUpdateUser = latestUpdateUser;
    }

    public Object getLatestUpdateDate() {
        return LatestUpdateDate;
    }

    public void setLatestUpdateDate(Object latestUpdateDate) {
        LatestUpdateDate = latestUpdateDate;
    }

    /**
     * The getter is spelled isIsDeleted, and the field reads false until setIsDeleted runs.
     */
    public boolean isIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(boolean isDeleted) {
        IsDeleted = isDeleted;
    }

    public Object getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(Object companyId) {
        CompanyId = companyId;
    }

    public int getFaultRecordId() {
        return FaultRecordId;
    }

    public void setFaultRecordId(int faultRecordId) {
        FaultRecordId = faultRecordId;
    }

    /**
     * MaintainUserID, like FaultRecordId, is an int while CompanyId and the distribute IDs are
     * Object, so unset values read 0 here and null there.
     */
    public int getMaintainUserID() {
        return MaintainUserID;
    }

    public void setMaintainUserID(int maintainUserID) {
        MaintainUserID = maintainUserID;
    }
}
