/*
 * Holds the result of the machine-type request for the statistics screen and names
 * DataStatisticService as the service that performs it. doPacks copies the returned list, code and
 * description into public fields that the activity reads.
 */
package com.beldatix.android.business.agrimachmonitor;

import com.beldatix.android.base.base.BaseViewModel;
import com.beldatix.android.business.agrimachmonitor.entity.AgriType;
import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.service.ServiceMediator;

import java.util.List;

/**
 *获取农机的类型
 */
public class DataStatisticModel extends BaseViewModel {

    public List<AgriType> agriTypes; //获取到的类型

    public int rspCode = 0;
    public String rspDesc = "";

    @Override
    public ServiceMediator getServiceMediator() {
        return new DataStatisticService();
    }

    @Override
    public boolean doPacks(XResponse ret, String svcName) {
        // result never changes, so the return value is whatever the base doPacks returns.
        boolean result = true;
        if (svcName.equals(DataStatisticService.SVC_GET_AGRI_TYPE)) {
            this.agriTypes = ret.getResponseByList();
            this.rspDesc = ret.getDescription();
            this.rspCode = ret.getCode();
        }
        return super.doPacks(ret, svcName) && result;
    }
}
