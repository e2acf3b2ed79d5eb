/*
 * Keeps the dealer list and the logistics-monitor list for a monitoring screen, using
 * LogisticsMonitorActivity's LogisticsMonitorService as its mediator.
 */
package com.beldatix.business.logisticsmonitor.entity;

import com.beldatix.android.base.base.BaseViewModel;
import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.service.ServiceMediator;

import java.util.List;

public class LogisticsMonitorModel extends BaseViewModel {
    private static final String TAG = LogisticsMonitorModel.class.getSimpleName();
    public List<NewLogisticsMonitorBean> logisticsMonitorBeans;
    public List<DealersBean> dealersBean;

    @Override
    public ServiceMediator getServiceMediator() {
        return new LogisticsMonitorActivity.LogisticsMonitorService();
    }

    @Override
    public boolean doPacks(XResponse xResponse, String namespace) {

        // A list is replaced only when the namespace matches and the code is 0. Any other code
        // leaves the previous list, or null, in place, and the response is still passed to the
        // superclass.
        if (namespace.equals("getDealersList") && xResponse.getCode() == 0) {
            dealersBean = xResponse.getResponseByList();
        } else  if (namespace.equals("getLogisticsMonitor") && xResponse.getCode() == 0) {
            logisticsMonitorBeans = xResponse.getResponseByList();
        }

        return super.doPacks(xResponse, namespace);
    }
}
