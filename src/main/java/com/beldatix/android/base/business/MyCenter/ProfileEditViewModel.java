/*
 * Holds the results of profile requests for the activity. On response code 0, doPacks stores the
 * "musri" payload in result and the "ulpto" payload in userPhoto. Other codes leave earlier values
 * unchanged. It then returns whatever the superclass doPacks returns.
 */
package com.beldatix.android.base.business.MyCenter;

import com.beldatix.android.base.base.BaseViewModel;
import com.beldatix.android.base.service.UserPhoto;
import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.service.ServiceMediator;

public class ProfileEditViewModel extends BaseViewModel {
    public boolean result;
    public UserPhoto userPhoto;

    @Override
    public ServiceMediator getServiceMediator() {
        return new Service();
    }

    @Override
    public boolean doPacks(XResponse response, String method) {
        if(method.equals("musri")){
            if(response.getCode() == 0){
                result = (Boolean) response.getResponse();
            }
        }
        if(method.equals("ulpto")){
            if(response.getCode() == 0){
                userPhoto = (UserPhoto) response.getResponse();
            }
        }
        return super.doPacks(response, method);
    }
}
