/*
 * Holds the result of the station-list call for the activity. doPacks copies the response code,
 * description and station list into public fields, then defers to the base class; other method
 * names pass straight through. Each getServiceMediator call returns a new ServiceStationService.
 */
package com.beldatix.servicestation;

import com.beldatix.android.base.base.BaseViewModel;
import com.beldatix.android.base.service.entity.ServiceStationDataBean;
import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.service.ServiceMediator;

import java.util.List;

public class ServiceStationModel extends BaseViewModel
{
    private static final String TAG = ServiceStationModel.class.getSimpleName();
    public int rspCode = 0;
    public String rspDesc = "";
    public List<ServiceStationDataBean> serviceStationDataBeanList;

    @Override
    public ServiceMediator getServiceMediator()
    {
        return new ServiceStationService();
    }

    @Override
    public boolean doPacks(XResponse response, String methodName)
    {
        if (methodName.equals(ServiceStationService.SVC_GET_SERVICE_STATION_LIST))
        {
            rspDesc = response.getDescription();
            rspCode = response.getCode();
            serviceStationDataBeanList = response.getResponseByList();
        }
        return super.doPacks(response, methodName);
    }
}
