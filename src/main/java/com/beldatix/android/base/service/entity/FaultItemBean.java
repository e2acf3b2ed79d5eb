/*
 * One fault record row, holding id, equipment number, trouble code, creation date and a relieved
 * flag, with plain accessors. It implements the adapter library's MultiItemEntity so a multi-type
 * list can ask for its view type.
 */
package com.beldatix.android.base.service.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class FaultItemBean implements MultiItemEntity {
    private int Id;
    private String EquipmentNum;
    private String TroubleCode;
    private String CreateDate;
    private boolean IsRelieve;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getEquipmentNum() {
        return EquipmentNum;
    }

    public void setEquipmentNum(String equipmentNum) {
        EquipmentNum = equipmentNum;
    }

    public String getTroubleCode() {
        return TroubleCode;
    }

    public void setTroubleCode(String troubleCode) {
        TroubleCode = troubleCode;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public boolean isRelieve() {
        return IsRelieve;
    }

    public void setRelieve(boolean relieve) {
        IsRelieve = relieve;
    }


    @Override
    public int getItemType() {
        // Returns the constant 1 for every instance, so all these rows map to the same view type
        // in a multi-type adapter.
        return 1;
    }
}
