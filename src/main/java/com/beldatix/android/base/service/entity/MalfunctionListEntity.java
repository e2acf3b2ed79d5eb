/*
 * Short row form of a trouble-code entry. It holds Id, TroubleCode, CreateDate and IsRelieve, the
 * same names found on MalfunctionDetailEntity, plus EquipmentNum.
 */
package com.beldatix.android.base.service.entity;

public class MalfunctionListEntity {

    private int Id;
    private String EquipmentNum;
    private String TroubleCode;
    private String CreateDate;
    private boolean IsRelieve;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getEquipmentNum() {
        return EquipmentNum;
    }

    public void setEquipmentNum(String EquipmentNum) {
        this.EquipmentNum = EquipmentNum;
    }

    public String getTroubleCode() {
        return TroubleCode;
    }

    public void setTroubleCode(String TroubleCode) {
        this.TroubleCode = TroubleCode;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    /**
     * Uses a get prefix for the boolean, so accessor-based property naming yields isRelieve here
     * rather than the relieve of the detail class.
     */
    public boolean getIsRelieve() {
        return IsRelieve;
    }

    public void setIsRelieve(boolean IsRelieve) {
        this.IsRelieve = IsRelieve;
    }
}
