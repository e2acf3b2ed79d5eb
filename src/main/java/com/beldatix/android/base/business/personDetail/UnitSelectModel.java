/*
 * Holds the enterprise list reply. doPacks copies the list, description and code off the response
 * for the "getUnitList" namespace before delegating to the base class, and UnitSelectActivity
 * reads these public fields in jetDataOnUiThread; getServiceMediator binds the requests to
 * UnitSelectService.
 */
package com.beldatix.android.base.business.personDetail;

import com.beldatix.android.base.base.BaseViewModel;
import com.beldatix.android.base.service.entity.UnitSelectDataBean;
import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.service.ServiceMediator;

import java.util.List;

public class UnitSelectModel extends BaseViewModel {
    public int rspCode = 0;
    public String rspDesc = "";
    public List<UnitSelectDataBean> unitSelectDataBeans;

    @Override
    public ServiceMediator getServiceMediator() {
        return new UnitSelectService();
    }

    @Override
    public boolean doPacks(XResponse response, String func) {
        if (func.equals(UnitSelectService.SVC_GET_UNIT_LIST)) {
            unitSelectDataBeans = response.getResponseByList();
            rspDesc = response.getDescription();
            rspCode = response.getCode();
        }
        return super.doPacks(response, func);
    }
}
