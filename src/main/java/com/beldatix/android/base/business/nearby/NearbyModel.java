/*
 * View model for the nearby-owner request. It names NearbyService as the service that serves its
 * calls and, when a getNearbyProductList response arrives, copies that response's list, code and
 * description into public fields that the fragment reads in jetData.
 */
package com.beldatix.android.base.business.nearby;

import com.beldatix.android.base.base.BaseViewModel;
import com.beldatix.android.base.service.entity.NearbyEntity;
import com.beldatix.android.base.service.entity.RegisterCode;
import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.service.ServiceMediator;

import java.util.List;

public class NearbyModel extends BaseViewModel {
    public RegisterCode registerCode;
    public int rspCode = 0;
    public String rspDesc = "";
    public List<NearbyEntity> nearbyEntityList;

    @Override
    public ServiceMediator getServiceMediator() {
        return new NearbyService();
    }

    @Override
    public boolean doPacks(XResponse xResponse, String method) {
        if (method.equals("getNearbyProductList")) {
            // These fields are written only for this method. Other responses leave them at their
            // last values, and the base class still handles every response afterwards.
            nearbyEntityList = xResponse.getResponseByList();
            rspDesc = xResponse.getDescription();
            rspCode = xResponse.getCode();
        }
        return super.doPacks(xResponse, method);
    }
}
