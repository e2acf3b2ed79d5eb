/*
 * Holds the results of the two LogisticsTrailService calls. The debug track arrives as a list of
 * Double arrays, and the logistics track as one ProductDebugTrackBean.
 */
package com.beldatix.business.logisticsmonitor.entity;

import com.beldatix.android.base.base.BaseViewModel;
import com.beldatix.android.base.service.entity.ProductDebugTrackBean;
import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.service.ServiceMediator;

import java.util.List;

public class LogisticsTrailModel extends BaseViewModel {
    private static final String TAG = LogisticsTrailModel.class.getSimpleName();

    public List<Double[]> productDebugTrackBeanList;
    public ProductDebugTrackBean productDebugTrackBean;

    @Override
    public ServiceMediator getServiceMediator() {
        return new LogisticsTrailService();
    }

    @Override
    public boolean doPacks(XResponse xResponse, String namespace) {

        // Each field is updated only on a matching namespace with code 0; otherwise it keeps its
        // previous value. The superclass still receives every response.
        if (namespace.equals(LogisticsTrailService.SVC_GET_DEBUG_TRACK_LIST) && xResponse.getCode() == 0) {
            productDebugTrackBeanList = xResponse.getResponseByList();
        } else if (namespace.equals(LogisticsTrailService.SVC_GET_LOGISTICS_TRACK) && xResponse.getCode() == 0) {
            productDebugTrackBean = (ProductDebugTrackBean) xResponse.getResponse();
        }

        return super.doPacks(xResponse, namespace);
    }
}
