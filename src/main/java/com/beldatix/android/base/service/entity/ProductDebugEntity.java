/*
 * Holds a terminal's debug record as plain fields with getters and setters and no logic. It has
 * the same ten fields, with the same types, as ProductDebuggingEntity, plus equipment and tractor
 * dates and versions, so code moving data between the two must copy each of those fields by hand.
 * Unset ints read 0 and unset strings read null.
 */
package com.beldatix.android.base.service.entity;

public class ProductDebugEntity {

    private String Code;
    private String Version;
    private String CreateTime;
    private int State;
    /**
     * An int rather than a boolean, so it can hold more than two states; any int is stored
     * unchanged.
     */
    private int IsScanSuccess;
    private int UserId;     //经营资质用户Id
    private String FixedTelephone;
    private String ProductCode;
    private String EquipmentNum;
    /**
     * Any int is accepted and an unset status reads 0; no range is checked here.
     */
    private int Status;     //调试状态
    /**
     * The four date and version fields are plain strings with no format check, and have no
     * counterpart in ProductDebuggingEntity.
     */
    private String EquipmentDate;   //设备日期
    private String ProductDate; //拖拉机日期
    private String ProductVersion;  //拖拉机版本
    private String EquipmentVersion;    //设备版本

    public String getEquipmentDate() {
        return EquipmentDate;
    }

    public void setEquipmentDate(String equipmentDate) {
        EquipmentDate = equipmentDate;
    }

    public String getProductDate() {
        return ProductDate;
    }

    public void setProductDate(String productDate) {
        ProductDate = productDate;
    }

    public String getProductVersion() {
        return ProductVersion;
    }

    public void setProductVersion(String productVersion) {
        ProductVersion = productVersion;
    }

    public String getEquipmentVersion() {
        return EquipmentVersion;
    }

    public void setEquipmentVersion(String equipmentVersion) {
        EquipmentVersion = equipmentVersion;
    }

    public String getCode() {
        return Code;
    }

    /**
     * Parameters here are capitalized like the fields, so this is needed; without it the setter
     * would assign the parameter to itself and the field would not change.
     */
    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String Version) {
        this.Version = Version;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
    }

    public int getIsScanSuccess() {
        return IsScanSuccess;
    }

    public void setIsScanSuccess(int IsScanSuccess) {
        this.IsScanSuccess = IsScanSuccess;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    public String getFixedTelephone() {
        return FixedTelephone;
    }

    public void setFixedTelephone(String FixedTelephone) {
        this.FixedTelephone = FixedTelephone;
    }

    public String getProductCode() {
        return ProductCode;
    }

    public void setProductCode(String ProductCode) {
        this.ProductCode = ProductCode;
    }

    public String getEquipmentNum() {
        return EquipmentNum;
    }

    public void setEquipmentNum(String EquipmentNum) {
        this.EquipmentNum = EquipmentNum;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }
}
