/*
 * Holds one record as a mutable object: each private field has a getter that returns it unchanged
 * and a setter that overwrites it, with no validation or conversion. It has fields with the same
 * names as those of RepairListEntity, plus Name, Code, DeviceNo, Version, ProduceTime, PicUrl,
 * ProductCode and a list of MediaListBean items. Until set, ints read 0, booleans read false and
 * references read null.
 */
package com.beldatix.android.base.service.entity;

import java.util.List;

public class RepairDetailEntity {

    private String Name;
    private String Code;
    private String DeviceNo;
    private String Version;
    private String ProduceTime;
    /**
     * PicUrl and the many Object fields (dates, IDs, TotalFee, media URLs) accept any runtime type
     * or null, so a caller has to check the type before casting or a ClassCastException follows.
     */
    private Object PicUrl;
    private String MaintainOrderNo;
    private String AgricultureID;
    private String Linkman;
    private String LinkTel;
    private String LinkAddress;
    private String FaultDescribe;
    private Object ImageURLs;
    private Object VoiceURLs;
    private Object VideoURLs;
    /**
     * Status is a bare int; this class gives its values no meaning and does not restrict their
     * range.
     */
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
     * FaultRecordId is Object here but int in RepairListEntity, so code that copies one into the
     * other must convert it, and a null here has no int counterpart there.
     */
    private Object FaultRecordId;
    private int MaintainUserID;
    private String ProductCode;

    /**
     * MediaList keeps whatever list reference the setter received, and the getter hands back that
     * same list. A change made through one holder of the list is therefore seen by every other
     * holder, and the field is null until set.
     */
    private List<MediaListBean> MediaList;

    public String getName() {
        return Name;
    }

    /**
     * Setter parameters share the field names, which is why each assignment goes through this.;
     * dropping it would assign the parameter to itself and leave the field unchanged.
     */
    public void setName(String Name) {
        this.Name = Name;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getDeviceNo() {
        return DeviceNo;
    }

    public void setDeviceNo(String DeviceNo) {
        this.DeviceNo = DeviceNo;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String Version) {
        this.Version = Version;
    }

    public String getProduceTime() {
        return ProduceTime;
    }

    public void setProduceTime(String ProduceTime) {
        this.ProduceTime = ProduceTime;
    }

    public Object getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(Object PicUrl) {
        this.PicUrl = PicUrl;
    }

    public String getMaintainOrderNo() {
        return MaintainOrderNo;
    }

    public void setMaintainOrderNo(String MaintainOrderNo) {
        this.MaintainOrderNo = MaintainOrderNo;
    }

    public String getAgricultureID() {
        return AgricultureID;
    }

    public void setAgricultureID(String AgricultureID) {
        this.AgricultureID = AgricultureID;
    }

    public String getLinkman() {
        return Linkman;
    }

    public void setLinkman(String Linkman) {
        this.Linkman = Linkman;
    }

    public String getLinkTel() {
        return LinkTel;
    }

    public void setLinkTel(String LinkTel) {
        this.LinkTel = LinkTel;
    }

    public String getLinkAddress() {
        return LinkAddress;
    }

    public void setLinkAddress(String LinkAddress) {
        this.LinkAddress = LinkAddress;
    }

    public String getFaultDescribe() {
        return FaultDescribe;
    }

    public void setFaultDescribe(String FaultDescribe) {
        this.FaultDescribe = FaultDescribe;
    }

    public Object getImageURLs() {
        return ImageURLs;
    }

    public void setImageURLs(Object ImageURLs) {
        this.ImageURLs = ImageURLs;
    }

    public Object getVoiceURLs() {
        return VoiceURLs;
    }

    public void setVoiceURLs(Object VoiceURLs) {
        this.VoiceURLs = VoiceURLs;
    }

    public Object getVideoURLs() {
        return VideoURLs;
    }

    public void setVideoURLs(Object VideoURLs) {
        this.VideoURLs = VideoURLs;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public Object getDistributeDate() {
        return DistributeDate;
    }

    public void setDistributeDate(Object DistributeDate) {
        this.DistributeDate = DistributeDate;
    }

    public Object getDistributeServicerID() {
        return DistributeServicerID;
    }

    public void setDistributeServicerID(Object DistributeServicerID) {
        this.DistributeServicerID = DistributeServicerID;
    }

    public Object getDistributeDriverID() {
        return DistributeDriverID;
    }

    public void setDistributeDriverID(Object DistributeDriverID) {
        this.DistributeDriverID = DistributeDriverID;
    }

    public Object getServiceStartDate() {
        return ServiceStartDate;
    }

    public void setServiceStartDate(Object ServiceStartDate) {
        this.ServiceStartDate = ServiceStartDate;
    }

    public Object getServiceEndDate() {
        return ServiceEndDate;
    }

    public void setServiceEndDate(Object ServiceEndDate) {
        this.ServiceEndDate = ServiceEndDate;
    }

    public Object getTotalFee() {
        return TotalFee;
    }

    public void setTotalFee(Object TotalFee) {
        this.TotalFee = TotalFee;
    }

    public String getCreateUser() {
        return CreateUser;
    }

    public void setCreateUser(String CreateUser) {
        this.CreateUser = CreateUser;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public Object getLatestUpdateUser() {
        return LatestUpdateUser;
    }

    public void setLatestUpdateUser(Object LatestUpdateUser) {
        this.LatestUpdateUser = LatestUpdateUser;
    }

    public Object getLatestUpdateDate() {
        return LatestUpdateDate;
    }

    public void setLatestUpdateDate(Object LatestUpdateDate) {
        this.LatestUpdateDate = LatestUpdateDate;
    }

    /**
     * The getter is named isIsDeleted, formed from the is prefix plus the field IsDeleted, and
     * callers must use that exact name.
     */
    public boolean isIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(boolean IsDeleted) {
        this.IsDeleted = IsDeleted;
    }

    public Object getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(Object CompanyId) {
        this.CompanyId = CompanyId;
    }

    public Object getFaultRecordId() {
        return FaultRecordId;
    }

    public void setFaultRecordId(Object FaultRecordId) {
        this.FaultRecordId = FaultRecordId;
    }

    /**
     * MaintainUserID is an int while the distribute IDs are Object, so an unset MaintainUserID
     * reads 0 rather than null.
     */
    public int getMaintainUserID() {
        return MaintainUserID;
    }

    public void setMaintainUserID(int MaintainUserID) {
        this.MaintainUserID = MaintainUserID;
    }

    public String getProductCode() {
        return ProductCode;
    }

    public void setProductCode(String ProductCode) {
        this.ProductCode = ProductCode;
    }

    public List<MediaListBean> getMediaList() {
        return MediaList;
    }

    public void setMediaList(List<MediaListBean> MediaList) {
        this.MediaList = MediaList;
    }


}
