/*
 * Keeps the latest machine-state reply for MachineStateActivity: getServiceMediator supplies a new
 * MachStateService, and doPacks copies the code, the description and the MachStateBean only for
 * the GET_MACH_STATE namespace, then defers to the base class.
 */
package com.beldatix.android.business.agrimachmonitor.machineryState;

import com.beldatix.android.base.base.BaseViewModel;
import com.beldatix.android.base.service.entity.MachStateBean;
import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.service.ServiceMediator;

public class MachStateModel extends BaseViewModel {
    public int rspCode = 0;

    public String rspDesc = "";

    public MachStateBean machStateBean;

    @Override
    public ServiceMediator getServiceMediator() {
        return new MachStateService();
    }

    @Override
    public boolean doPacks(XResponse resp, String namespace) {
        if (namespace.equals(MachStateService.GET_MACH_STATE)) {
            rspDesc = resp.getDescription();
            rspCode = resp.getCode();

            machStateBean = (MachStateBean) resp.getResponse();
        }
        return super.doPacks(resp, namespace);
    }
}
