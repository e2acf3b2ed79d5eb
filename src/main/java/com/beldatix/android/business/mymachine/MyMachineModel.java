/*
 * Holds the bind request's reply fields for MyMachineActivity and names MyMachineService as the
 * service behind this model.
 */
package com.beldatix.android.business.mymachine;

import com.beldatix.android.base.base.BaseViewModel;
import com.beldatix.android.base.service.entity.RegisterCode;
import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.service.ServiceMediator;

public class MyMachineModel extends BaseViewModel {

    public RegisterCode registerCode;
    public int rspCode = 0;
    public String rspDesc = "";

    @Override
    public ServiceMediator getServiceMediator() {
        return new MyMachineService();
    }

    @Override
    public boolean doPacks(XResponse xResponse, String action) {
        // Copies the parsed RegisterCode, the code and the description before the base class
        // handles the reply. For other actions these fields keep their last values.
        if (action.equals(MyMachineService.ADD_TRACTOR_TO_USER)) {
            registerCode = (RegisterCode) xResponse.getResponse();
            rspCode = xResponse.getCode();
            rspDesc = xResponse.getDescription();
        }
        return super.doPacks(xResponse, action);
    }
}
