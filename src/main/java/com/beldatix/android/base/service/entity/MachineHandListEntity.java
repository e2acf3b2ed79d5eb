/*
 * Read-only record of one operator, filled from the reply and read through getters only.
 * MachineryInfoEntity inherits every field and getter unchanged.
 */
package com.beldatix.android.base.service.entity;

/**
 * One machine operator of the owner (owner/getmachineoperatorlist).
 */
public class MachineHandListEntity {

    private int ID;
    private String Name;
    private boolean Gender;
    /**
     * Age and DrivieAge are kept as the text that is sent, so parse them before comparing or
     * sorting by number.
     */
    private String Age;
    private String Telephone;
    private String Address;
    private String DrivieLicenceNo;
    private String DrivieAge;
    private String Remark;

    public int getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }

    public boolean isGender() {
        return Gender;
    }

    public String getAge() {
        return Age;
    }

    public String getTelephone() {
        return Telephone;
    }

    public String getDrivieAge() {
        return DrivieAge;
    }

    public String getAddress() {
        return Address;
    }

    public String getDrivieLicenceNo() {
        return DrivieLicenceNo;
    }

    public String getRemark() {
        return Remark;
    }
}
