package com.beldatix.android.base.service.entity;

/**
 * Details of one machine operator (owner/getmachineoperatorinfobyid).
 */
public class MachineryInfoEntity {

    private int ID;
    private String Name;
    private boolean Gender;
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

    public String getAddress() {
        return Address;
    }

    public String getDrivieLicenceNo() {
        return DrivieLicenceNo;
    }

    public String getDrivieAge() {
        return DrivieAge;
    }

    public String getRemark() {
        return Remark;
    }
}
