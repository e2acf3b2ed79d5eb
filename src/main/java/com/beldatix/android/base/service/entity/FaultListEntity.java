/*
 * A fault record row with the same fields and methods as FaultItemBean: id, equipment number,
 * trouble code, creation date and a relieved flag, plus the MultiItemEntity view type hook.
 */
package com.beldatix.android.base.service.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class FaultListEntity implements MultiItemEntity {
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
        // A fixed 1, so every instance reports the same view type to a multi-type adapter,
        // whatever its field values.
        return 1;
    }
}
