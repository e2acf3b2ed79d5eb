/*
 * Holds the results of the two RemoteService calls for RemoteActivity. doPacks runs on each
 * response before the base handling and stores what the activity later reads. The machine list is
 * kept only when the code is 0. For the upgrade, the code, the description and the entity are kept
 * whatever the code is.
 */
package com.beldatix.android.business.agrimachmonitor.remote;

import com.beldatix.android.base.base.BaseViewModel;
import com.beldatix.android.base.service.entity.AgriMachMonitorBean;
import com.beldatix.android.base.service.entity.RemoteUpgradeEntity;
import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.service.ServiceMediator;

import java.util.List;

public class RemoteModel extends BaseViewModel {

    /**
     * Written only by upgrade responses; RemoteActivity checks it for 110.
     */
    public int rspCode = 0;
    public String rspDesc = "";
    public List<AgriMachMonitorBean> agriMachMonitorBean;
    public RemoteUpgradeEntity remoteUpgradeEntity;

    @Override
    public ServiceMediator getServiceMediator() {
        return new RemoteService();
    }

    @Override
    public boolean doPacks(XResponse response, String namespace) {
        // A list response with a non-zero code leaves the previously stored list untouched.
        if (namespace.equals(RemoteService.SVC_GET_AGRI_MACHS) && response.getCode() == 0) {
            agriMachMonitorBean = response.getResponseByList();
        } else if (namespace.equals(RemoteService.REMOTE_UPGRADE)) {
            rspDesc = response.getDescription();
            rspCode = response.getCode();
            remoteUpgradeEntity = (RemoteUpgradeEntity) response.getResponse();
        }
        return super.doPacks(response, namespace);
    }
}
