/*
 * Holds the result of the trajectory request: doPacks copies the response code, description and
 * decoded segment list into public fields, and the activity reads them after the call.
 */
package com.beldatix.android.business.agrimachmonitor.homeworkTrajectory;

import com.beldatix.android.base.base.BaseViewModel;
import com.beldatix.android.base.service.entity.HWTrajectoryEntity;
import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.service.ServiceMediator;

import java.util.List;

public class HWTrajectoryModel extends BaseViewModel {
    public int rspCode = 0;
    public String rspDesc = "";
    public List<HWTrajectoryEntity[]> hwTrajectoryEntitys;
    @Override
    public ServiceMediator getServiceMediator() {
        return new HWTrajectoryService();
    }

    @Override
    public boolean doPacks(XResponse response, String namespace) {
        if (namespace.equals(HWTrajectoryService.GET_HOMEWORK_TRAJECTORY)) {
            rspDesc = response.getDescription();
            rspCode = response.getCode();
            // Each element is one segment's points; the service decodes them as
            // HWTrajectoryEntity[][].
            hwTrajectoryEntitys = (List<HWTrajectoryEntity[]>) response.getResponseByList();
        }
        return super.doPacks(response, namespace);
    }
}
