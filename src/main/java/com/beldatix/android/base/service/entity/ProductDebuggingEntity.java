/*
 * Records where a terminal's debugging stands, through a state code, a scan result code and a
 * status code plus identifying strings, with getters and setters and no logic.
 */
package com.beldatix.android.base.service.entity;

public class ProductDebuggingEntity {

    private String Code;//  终端编号
    private String Version;//:  拖拉机版本号
    private String CreateTime;
    /**
     * Any int is accepted; an object never given a state reads 0, which matches none of the three
     * listed values.
     */
    private int State; //: 接收到终端服务版本（1）或 接收到终端配置信息（2）或 接收到终端轨迹（3）
    /**
     * An unset field reads 0, the same as the not-debugged value, so a missing value and a real 0
     * look alike.
     */
    private int IsScanSuccess; //  0 = 未调试,   1 = 已调试,   2 = 扫描到的拖拉机没有调试权限
    private int UserId;
    private String FixedTelephone;
    private String ProductCode;
    private String EquipmentNum;
    /**
     * Likewise 0 is both the default and the user-has-not-started value; no order of moves between
     * the listed codes is enforced here.
     */
    private int Status; //0: 用户未点击调试; 1.从终端信息开始调试; 2.执行了调试任务开关项;  3.上传调试信息失败  ;4.从终端调试单项开始调试;

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public int getIsScanSuccess() {
        return IsScanSuccess;
    }

    public void setIsScanSuccess(int isScanSuccess) {
        IsScanSuccess = isScanSuccess;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public String getFixedTelephone() {
        return FixedTelephone;
    }

    public void setFixedTelephone(String fixedTelephone) {
        FixedTelephone = fixedTelephone;
    }

    public String getProductCode() {
        return ProductCode;
    }

    public void setProductCode(String productCode) {
        ProductCode = productCode;
    }

    public String getEquipmentNum() {
        return EquipmentNum;
    }

    public void setEquipmentNum(String equipmentNum) {
        EquipmentNum = equipmentNum;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }
}
