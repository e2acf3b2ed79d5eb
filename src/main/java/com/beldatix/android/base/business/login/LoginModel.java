/*
 * Holds the results of LoginService calls for the screens that use this model. doPacks runs with
 * each reply and copies its code, description and typed payload into public fields, chosen by the
 * service method name; the activity then reads those fields on the UI thread. The fields keep
 * their values between calls, so a field the current method does not set still holds an earlier
 * reply.
 */
package com.beldatix.android.base.business.login;

import com.beldatix.android.base.base.BaseViewModel;
import com.beldatix.android.base.service.entity.LoginCode;
import com.beldatix.android.base.service.entity.LoginSuccessEntity;
import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.service.ServiceMediator;

public class LoginModel extends BaseViewModel {
    private static final String TAG = LoginModel.class.getSimpleName();

    public int rspCode = 0;
    public String rspDesc = "";
    public LoginSuccessEntity loginSuccessEntity;
    public LoginCode loginCode;

    @Override
    public ServiceMediator getServiceMediator() {
        // A new LoginService is created on every call.
        return new LoginService();
    }
    @Override
    public boolean doPacks(XResponse rsp, String method) {

        if (method.equals(LoginService.SVC_LOGIN_WITH_PWD)) {
            rspDesc = rsp.getDescription();
            rspCode = rsp.getCode();
            loginSuccessEntity=(LoginSuccessEntity) rsp.getResponse();
        }else if (method.equals(LoginService.SVC_GET_LOGIN_CODE)) {
            // For code requests the payload is kept only when the reply code is 0. On any other
            // code loginCode keeps its previous value, and rspCode is not touched.
            if(rsp.getCode()==0){
                loginCode = (LoginCode) rsp.getResponse();
            }
        }else if (method.equals(LoginService.SVC_LOGIN_WITH_CODE)) {
            rspDesc = rsp.getDescription();
            rspCode = rsp.getCode();
            loginSuccessEntity=(LoginSuccessEntity) rsp.getResponse();
        }else if (method.equals(LoginService.SVC_GET_FORGET_PWD_CODE)) {
            loginCode = (LoginCode) rsp.getResponse();
        }else if (method.equals(LoginService.SVC_RESET_PWD)) {
            rspDesc = rsp.getDescription();
            rspCode = rsp.getCode();
            loginCode = (LoginCode) rsp.getResponse();
        }else if (method.equals(LoginService.SVC_CHECK_SMS_CODE)) {
            rspDesc = rsp.getDescription();
            rspCode = rsp.getCode();
            loginCode = (LoginCode) rsp.getResponse();
        }


        return super.doPacks(rsp, method);
    }

}
