/*
 * Plain holder for one entry of a MaintenanceOneListEntity's ChildList, with getter/setter pairs
 * that store and return values unchanged. Its fields reappear with the same names and types in
 * MaintainDetailsEntity, yet no code here converts between the two.
 */
package com.beldatix.android.base.service.entity;

public class MaintenanceDetailEntity {

    private int Id;
    private String ProductCode;
    private int UserId;
    private int HealthBaseId;
    private String AddTime;
    /**
     * Typed Object, so any value can come back, including null when it was never set. Cast only
     * after checking the runtime type.
     */
    private Object MaintImg;
    private Object MaintDes;
    /**
     * No range is enforced on StateFlag. An object whose StateFlag was never set reads 0, the same
     * as one where 0 was stored.
     */
    private int StateFlag;
    private String HealtProjectName;
    private String HealtDes;

    public String getHealtProjectName() {
        return HealtProjectName;
    }

    public void setHealtProjectName(String healtProjectName) {
        HealtProjectName = healtProjectName;
    }

    public String getHealtDes() {
        return HealtDes;
    }

    public void setHealtDes(String healtDes) {
        HealtDes = healtDes;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getProductCode() {
        return ProductCode;
    }

    public void setProductCode(String productCode) {
        ProductCode = productCode;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public int getHealthBaseId() {
        return HealthBaseId;
    }

    public void setHealthBaseId(int healthBaseId) {
        HealthBaseId = healthBaseId;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String addTime) {
        AddTime = addTime;
    }

    public Object getMaintImg() {
        return MaintImg;
    }

    public void setMaintImg(Object maintImg) {
        MaintImg = maintImg;
    }

    public Object getMaintDes() {
        return MaintDes;
    }

    public void setMaintDes(Object maintDes) {
        MaintDes = maintDes;
    }

    public int getStateFlag() {
        return StateFlag;
    }

    public void setStateFlag(int stateFlag) {
        StateFlag = stateFlag;
    }
}
