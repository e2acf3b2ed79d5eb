/*
 * Holds the results of the register screen's two requests, filled in doPacks before the base class
 * handles the response; RegisterActivity reads these public fields in its callbacks.
 */
package com.beldatix.android.base.business.login;

import com.beldatix.android.base.base.BaseViewModel;
import com.beldatix.android.base.service.entity.LoginSuccessEntity;
import com.beldatix.android.base.service.entity.RegisterCode;
import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.service.ServiceMediator;

public class RegisterModel extends BaseViewModel {

    private static final String TAG = RegisterModel.class.getSimpleName();

    @Override
    public ServiceMediator getServiceMediator() {
        // A new RegisterService is created on every call.
        return new RegisterService();
    }

    public LoginSuccessEntity loginSuccessEntity;

    /**
     * Starts at 0 and is overwritten only for registerAction, so RegisterActivity's 110 check sees
     * the latest registration response.
     */
    public int rspCode = 0;
    public String rspDesc = "";
    public RegisterCode registerCode;

    @Override
    public boolean doPacks(XResponse response, String method) {

        // registerCode is replaced only when the code request returns code 0; otherwise it keeps
        // its previous value, which is null before the first success.
        if (method.equals("getRegisterCode") && response.getCode() == 0) {
            registerCode = (RegisterCode) response.getResponse();

        } else if (method.equals("registerAction")) {
            rspDesc = response.getDescription();
            rspCode = response.getCode();
            loginSuccessEntity = (LoginSuccessEntity) response.getResponse();

        }

        return super.doPacks(response, method);
    }


}
