/*
 * Holds the results of the settings screen's requests. doPacks branches on the method name. For
 * loginOut it stores the response entity, description and code. For isVersionUpdate it stores the
 * upgrade bean only when the code is 0. It then returns the base class's result.
 * getServiceMediator builds a new PersonService on every call.
 */
package com.beldatix.android.base.business.setting;

import com.beldatix.android.base.base.BaseViewModel;
import com.beldatix.android.base.business.MyCenter.PersonService;
import com.beldatix.android.base.service.entity.AppUpGradeBean;
import com.beldatix.android.base.service.entity.SetEntity;
import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.service.ServiceMediator;

public class SettingModel extends BaseViewModel {
    public SetEntity personEntity;
    @Override
    public ServiceMediator getServiceMediator() {
        return new PersonService();
    }

    /**
     * Package-private so that SettingActivity, in the same package, can read it.
     */
    AppUpGradeBean appUpGradeBean;
    public int rspCode = 0;
    public String rspDesc = "";


    @Override
    public boolean doPacks(XResponse response, String method) {

        if (method.equals("loginOut")) {
            personEntity = (SetEntity) response.getResponse();
            rspDesc = response.getDescription();
            rspCode = response.getCode();
        } else if (method.equals("isVersionUpdate")) {
            if (response.getCode() == 0) {
                appUpGradeBean = (AppUpGradeBean) response.getResponse();
            }
        }
        return super.doPacks(response, method);
    }
}
