/*
 * A second view model that serves both the machine list and the working-area request through
 * WorkingServices. doPacks keeps the list only when the response code is 0. The area reply's code,
 * description and entity are stored for any code, as in WorkingAreaModel. TAG takes its text from
 * AgriMachMonitorModel's class name.
 */
package com.beldatix.android.business.agrimachmonitor.WorkingArea;

import com.beldatix.android.base.base.BaseViewModel;
import com.beldatix.android.base.service.entity.AgriMachMonitorBean;
import com.beldatix.android.base.service.entity.WorkingAreaEntity;
import com.beldatix.android.business.agrimachmonitor.widget.AgriMachMonitorModel;
import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.service.ServiceMediator;

import java.util.List;

public class WorkingModels extends BaseViewModel {
    private static final String TAG = AgriMachMonitorModel.class.getSimpleName();
    public int rspCode = 0 ;
    public String rspDesc = "";
    public List<AgriMachMonitorBean> agriMachMonitorBean;
    public WorkingAreaEntity workingAreaEntity;
    @Override
    public boolean doPacks(XResponse r, String name) {
        // A failed list reply keeps whatever list was stored before.
        if (name.equals(WorkingServices.SVC_GET_AGRI_MACHS) && r.getCode() == 0) {
            agriMachMonitorBean = r.getResponseByList();
        }else if(name.equals(WorkingServices.GET_WORKING_AREA)){
            rspDesc = r.getDescription();
            rspCode = r.getCode();
            workingAreaEntity = (WorkingAreaEntity) r.getResponse();
        }
        return super.doPacks(r, name);
    }

    @Override
    public ServiceMediator getServiceMediator() {
        return new WorkingServices();
    }
}
