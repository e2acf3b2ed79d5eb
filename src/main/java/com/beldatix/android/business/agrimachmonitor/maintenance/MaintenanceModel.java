/*
 * Receives the replies for the three maintenance requests. getServiceMediator supplies a new
 * MaintenanceService. doPacks stores the typed payload in the field for its namespace: the
 * all-machine list, one machine's list or one record's details. It also stores the reply's code
 * and description, then defers to the base class.
 */
package com.beldatix.android.business.agrimachmonitor.maintenance;

import com.beldatix.android.base.base.BaseViewModel;
import com.beldatix.android.base.service.entity.MaintainDetailsEntity;
import com.beldatix.android.base.service.entity.MaintenanceAllListEntity;
import com.beldatix.android.base.service.entity.MaintenanceOneListEntity;
import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.service.ServiceMediator;

public class MaintenanceModel extends BaseViewModel {
    public int rspCode = 0;

    public String rspDesc = "";

    public MaintenanceAllListEntity maintenanceAllListEntity;

    public MaintenanceOneListEntity maintenanceDetailEntityList;
    public MaintainDetailsEntity maintainDetailsEntity;

    @Override
    public ServiceMediator getServiceMediator() {
        return new MaintenanceService();
    }

    @Override
    public boolean doPacks(XResponse resp, String namespace) {
        if (namespace.equals(MaintenanceService.GETMAINTAINHISTORYLIST)) {
            maintenanceAllListEntity = (MaintenanceAllListEntity) resp.getResponse();
            rspDesc = resp.getDescription();
            rspCode = resp.getCode();
        } else if (namespace.equals(MaintenanceService.GETPRODUCTMAINTAINHISTORYLIST)) {
            maintenanceDetailEntityList = (MaintenanceOneListEntity) resp.getResponse();
            rspDesc = resp.getDescription();
            rspCode = resp.getCode();
        } else if (namespace.equals(MaintenanceService.GETMAINTAINHISTORYDETAIL)) {
            maintainDetailsEntity = (MaintainDetailsEntity) resp.getResponse();
            rspDesc = resp.getDescription();
            rspCode = resp.getCode();
        }
        // rspCode and rspDesc are shared by all three namespaces, so they hold the latest reply of
        // any kind; an unknown namespace changes no field but still reaches super.doPacks.
        return super.doPacks(resp, namespace);
    }
}
