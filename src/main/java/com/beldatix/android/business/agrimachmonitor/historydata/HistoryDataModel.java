/*
 * Holds the parsed results of the two history-screen requests so the activity can read them by
 * field. Each reply updates only the field for its operation id, and only when the response code
 * is 0. Requests are served by a new HistoryDataService.
 */
package com.beldatix.android.business.agrimachmonitor.historydata;

import com.beldatix.android.base.base.BaseViewModel;
import com.beldatix.android.base.service.entity.AgriMachMonitorBean;
import com.beldatix.android.base.service.entity.HistoryDataBean;
import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.service.ServiceMediator;

import java.util.List;

public class HistoryDataModel extends BaseViewModel {
    public List<AgriMachMonitorBean> agriMachMonitorBean;
    public List<HistoryDataBean> historyDataBean;
    @Override
    public boolean doPacks(XResponse rp, String operId) {
        if (operId.equals(HistoryDataService.SVC_GET_AGRI_MACHS)
                && rp.getCode() == 0) {
            // A failed reply leaves the field at its previous value, so the activity may see the
            // last successful list.
            agriMachMonitorBean = rp.getResponseByList();
        }else if (operId.equals(HistoryDataService.SVC_GET_HISTORY_DATA)
                && rp.getCode() == 0) {
            historyDataBean = rp.getResponseByList();
        }
        return super.doPacks(rp, operId);
    }

    @Override
    public ServiceMediator getServiceMediator() {
        return new HistoryDataService();
    }
}
