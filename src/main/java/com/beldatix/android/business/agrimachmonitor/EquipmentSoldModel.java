/*
 * Holds the parsed results of the three device-detail calls for the activity to read. doPacks is
 * called with each response and its signature, and copies that call's description, code and typed
 * payload into the public fields, so rspCode and rspDesc reflect the latest of these calls.
 * getServiceMediator supplies a new EquipmentSoldService.
 */
package com.beldatix.android.business.agrimachmonitor;

import com.beldatix.android.base.base.BaseViewModel;
import com.beldatix.android.base.service.entity.RegisterCode;
import com.beldatix.android.base.service.entity.RemoteUpgradeEntity;
import com.beldatix.android.business.agrimachmonitor.entity.NewEquipmentSoldEntity;
import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.service.ServiceMediator;

public class EquipmentSoldModel extends BaseViewModel {

    public RegisterCode registerCode;

    public NewEquipmentSoldEntity equipmentSoldEntitie;

    public RemoteUpgradeEntity remoteUpgradeEntity;

    public int rspCode = 0;

    public String rspDesc = "";

    @Override
    public ServiceMediator getServiceMediator() {
        return new EquipmentSoldService();
    }

    @Override
    public boolean doPacks(XResponse packs, String signature) {

        if (signature.equals(EquipmentSoldService.GET_EQUIPMENTSOLD_ARGUMENT)) {
            rspDesc = packs.getDescription();
            rspCode = packs.getCode();
            // The cast assumes the payload was built as NewEquipmentSoldEntity, as iret declares
            // for this signature in EquipmentSoldService.
            equipmentSoldEntitie = (NewEquipmentSoldEntity) packs.getResponse();
        } else if (signature.equals(EquipmentSoldService.DELETEUSERPRODUCT)) {
            registerCode = (RegisterCode) packs.getResponse();
            rspDesc = packs.getDescription();
            rspCode = packs.getCode();
        } else if (signature.equals(EquipmentSoldService.REMOTE_UPGRADE)) {
            rspDesc = packs.getDescription();
            rspCode = packs.getCode();
            remoteUpgradeEntity = (RemoteUpgradeEntity) packs.getResponse();
        }
        // The fields are stored before delegating, so they are set whatever the base class
        // returns.
        return super.doPacks(packs, signature);
    }
}
