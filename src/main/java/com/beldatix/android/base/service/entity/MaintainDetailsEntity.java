/*
 * Flat record that carries, side by side, the five header fields found on MaintenanceOneListEntity
 * (Code through Version), the ten fields of MaintenanceDetailEntity, and UserName, each behind a
 * plain getter/setter with no checks. Nothing in these classes copies values between them, so
 * whatever builds this object must fill both halves itself. Unset strings and objects stay null
 * and unset ints stay 0.
 */
package com.beldatix.android.base.service.entity;

public class MaintainDetailsEntity {

    private String Code;
    private String Name;
    private String DeviceNo;
    private String PicUrl;
    private String Version;
    private String HealtProjectName;
    private String HealtDes;
    private String UserName;
    private int Id;
    private String ProductCode;
    private int UserId;
    private int HealthBaseId;
    private String AddTime;
    /**
     * MaintImg and MaintDes are typed Object, so any value is accepted. Readers must check the
     * runtime type before casting or a ClassCastException follows, and either can be null when
     * never set.
     */
    private Object MaintImg;
    private Object MaintDes;
    /**
     * StateFlag is a bare int with no allowed range enforced. Zero is both the default and a
     * storable value.
     */
    private int StateFlag;

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getDeviceNo() {
        return DeviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        DeviceNo = deviceNo;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String picUrl) {
        PicUrl = picUrl;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }

    public String getHealtProjectName() {
        return HealtProjectName;
    }

    public void setHealtProjectName(String HealtProjectName) {
        this.HealtProjectName = HealtProjectName;
    }

    public String getHealtDes() {
        return HealtDes;
    }

    public void setHealtDes(String HealtDes) {
        this.HealtDes = HealtDes;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getProductCode() {
        return ProductCode;
    }

    public void setProductCode(String ProductCode) {
        this.ProductCode = ProductCode;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    public int getHealthBaseId() {
        return HealthBaseId;
    }

    public void setHealthBaseId(int HealthBaseId) {
        this.HealthBaseId = HealthBaseId;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String AddTime) {
        this.AddTime = AddTime;
    }

    public Object getMaintImg() {
        return MaintImg;
    }

    public void setMaintImg(Object MaintImg) {
        this.MaintImg = MaintImg;
    }

    public Object getMaintDes() {
        return MaintDes;
    }

    public void setMaintDes(Object MaintDes) {
        this.MaintDes = MaintDes;
    }

    public int getStateFlag() {
        return StateFlag;
    }

    public void setStateFlag(int StateFlag) {
        this.StateFlag = StateFlag;
    }
}
