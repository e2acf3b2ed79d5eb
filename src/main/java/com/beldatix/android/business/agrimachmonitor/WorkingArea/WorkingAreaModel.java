/*
 * Holds the result of the working-area request for the activity. Its service mediator is a new
 * WorkingAreaService, and doPacks copies the code, description and entity out of the response
 * before passing it on to the base class.
 */
package com.beldatix.android.business.agrimachmonitor.WorkingArea;

import com.beldatix.android.base.base.BaseViewModel;
import com.beldatix.android.base.service.entity.WorkingAreaEntity;
import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.service.ServiceMediator;

public class WorkingAreaModel extends BaseViewModel {
    public int rspCode = 0 ;
    public String rspDesc = "";
    public WorkingAreaEntity workingAreaEntity;
    @Override
    public ServiceMediator getServiceMediator() {
        return new WorkingAreaService();
    }
    @Override
    public boolean doPacks(XResponse r, String name){
        // The three fields are written for any response code; replies under other keys leave them
        // untouched.
        if(name.equals(WorkingAreaService.GET_WORKING_AREA)){
            rspDesc = r.getDescription();
            rspCode = r.getCode();
            workingAreaEntity = (WorkingAreaEntity) r.getResponse();
        }
        return super.doPacks(r, name);
    }
}
