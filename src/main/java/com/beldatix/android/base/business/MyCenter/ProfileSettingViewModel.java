/*
 * Holds the outcome of profile update requests for ProfileSettingActivity and uses Service as its
 * mediator. When the response code is 0, doPacks copies the Boolean reply of SVC_MODIFY_USER_INFO
 * into result and then defers to the base class.
 */
package com.beldatix.android.base.business.MyCenter;

import com.beldatix.android.base.base.BaseViewModel;
import com.beldatix.android.base.service.User;
import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.service.ServiceMediator;

public class ProfileSettingViewModel extends BaseViewModel{

    public User user;
    public boolean result;

    @Override
    public ServiceMediator getServiceMediator(){
        return new Service();
    }

    @Override
    public boolean doPacks(XResponse routine, String what){

        if(what.equals(Service.SVC_MODIFY_USER_INFO)){
            if(routine.getCode() == 0){
                result = (boolean) routine.getResponse();
            }
        }
        return super.doPacks(routine, what);
    }

}
