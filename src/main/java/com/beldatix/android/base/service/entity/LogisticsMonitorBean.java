/*
 * Holds one transport record: vehicle, track, start and estimated times, destination shop and
 * contact, status, creation data and one coordinate pair. Every value except the coordinates is a
 * string, and each accessor stores or returns its field unchanged. Unset coordinates read as 0.0.
 */
package com.beldatix.android.base.service.entity;

//运输监控的bean

public class LogisticsMonitorBean {

    private String Id;
    private String CarNo;
    /**
     * Track is a single string; unlike LogisticsTrailBean's TrackList, this class does not split
     * it into points.
     */
    private String Track;
    /**
     * StartTime, EstimatedTime and CreateTime are unparsed strings, so nothing checks that the
     * estimate falls after the start.
     */
    private String StartTime;
    private String EstimatedTime;
    private String ShopCode;
    private String ShopName;
    private String ContactPerson;
    private String PhoneNum;
    /**
     * Status is a free string rather than a number or enum, so any comparison against it must
     * match the exact text and case.
     */
    private String Status;
    private String CreateTime;
    private String CreateUserId;

    /**
     * Only this coordinate pair exists here, and nothing fills it from Track.
     */
    private double AmapLat; // 高德
    private double AmapLng;

    public double getAmapLat() {
        return AmapLat;
    }

    public void setAmapLat(double amapLat) {
        AmapLat = amapLat;
    }

    public double getAmapLng() {
        return AmapLng;
    }

    public void setAmapLng(double amapLng) {
        AmapLng = amapLng;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getCarNo() {
        return CarNo;
    }

    public void setCarNo(String carNo) {
        CarNo = carNo;
    }

    public String getTrack() {
        return Track;
    }

    public void setTrack(String track) {
        Track = track;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEstimatedTime() {
        return EstimatedTime;
    }

    public void setEstimatedTime(String estimatedTime) {
        EstimatedTime = estimatedTime;
    }

    public String getShopCode() {
        return ShopCode;
    }

    public void setShopCode(String shopCode) {
        ShopCode = shopCode;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    public String getContactPerson() {
        return ContactPerson;
    }

    public void setContactPerson(String contactPerson) {
        ContactPerson = contactPerson;
    }

    public String getPhoneNum() {
        return PhoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        PhoneNum = phoneNum;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getCreateUserId() {
        return CreateUserId;
    }

    public void setCreateUserId(String createUserId) {
        CreateUserId = createUserId;
    }
}
