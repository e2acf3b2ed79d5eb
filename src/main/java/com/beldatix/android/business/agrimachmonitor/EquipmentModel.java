/*
 * Pairs with EquipmentService to fetch equipment parameters. For a getEquipmentArgument result,
 * doPacks copies the code, the description and the response (cast to NewEquipmentEntity) into
 * public fields, then hands off to the base class.
 */
package com.beldatix.android.business.agrimachmonitor;

import com.beldatix.android.base.base.BaseViewModel;
import com.beldatix.android.business.agrimachmonitor.entity.NewEquipmentEntity;
import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.service.ServiceMediator;

public class EquipmentModel extends BaseViewModel {

    public NewEquipmentEntity equipmentEntitys;

    public int rspCode = 0;
    public String rspDesc = "";

    @Override
    public ServiceMediator getServiceMediator() {
        return new EquipmentService();
    }

    @Override
    public boolean doPacks(XResponse ret, String svcName) {
        if (svcName.equals(EquipmentService.GET_EQUIPMENT_ARGUMENT)) {
            this.rspDesc = ret.getDescription();
            this.rspCode = ret.getCode();
            this.equipmentEntitys = (NewEquipmentEntity) ret.getResponse();
        }
        return super.doPacks(ret, svcName);
    }
}
