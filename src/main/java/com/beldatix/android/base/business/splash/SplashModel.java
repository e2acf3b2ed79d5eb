/*
 * Holds the version-check result for SplashActivity. SplashService makes the request, and doPacks
 * keeps the parsed AppUpGradeBean only when the response code is 0, leaving any earlier value
 * otherwise.
 */
package com.beldatix.android.base.business.splash;

import com.beldatix.android.base.base.BaseViewModel;
import com.beldatix.android.base.service.entity.AppUpGradeBean;
import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.service.ServiceMediator;

/**
 * 启动页Model
 */
public class SplashModel extends BaseViewModel {
    private static final String TAG = SplashModel.class.getSimpleName();

    AppUpGradeBean appUpGradeBean;

    @Override
    public ServiceMediator getServiceMediator() {
        return new SplashService();
    }

    @Override
    public boolean doPacks(XResponse response, String namespace) {
        switch (namespace) {
            case SplashService.SVC_IS_VERSION_UPDATE:
                // A nonzero code leaves appUpGradeBean unchanged, and the base class still handles
                // the response.
                if (response.getCode() == 0)
                    appUpGradeBean = (AppUpGradeBean) response.getResponse();
                break;
        }
        return super.doPacks(response, namespace);
    }
}
