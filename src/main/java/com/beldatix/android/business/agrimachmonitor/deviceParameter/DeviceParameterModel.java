/*
 * View model that, for the parameter request, copies the response's code, description and parsed
 * list into public fields that the activity reads, then lets the base class decide the return
 * value.
 */
package com.beldatix.android.business.agrimachmonitor.deviceParameter;

import com.beldatix.android.base.base.BaseViewModel;
import com.beldatix.android.base.service.entity.DeviceParameterBean;
import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.service.ServiceMediator;

import java.util.List;

public class DeviceParameterModel extends BaseViewModel {

    private static final String TAG = DeviceParameterModel.class.getSimpleName();

    public int rspCode = 0;
    public String rspDesc = "";
    public List<DeviceParameterBean> deviceParameterBeanList;

    @Override
    public ServiceMediator getServiceMediator() {
        return new DeviceParameterService();
    }

    /**
     * Other transaction names leave all three fields untouched, so rspCode stays 0 and rspDesc
     * stays empty until a matching response arrives.
     */
    @Override
    public boolean doPacks(XResponse packs, String transmittedString) {
        if (transmittedString.equals(DeviceParameterService.SVC_DEVICE_GET_PARAMETER)) {
            rspDesc = packs.getDescription();
            rspCode = packs.getCode();
            deviceParameterBeanList = packs.getResponseByList();
        }
        return super.doPacks(packs, transmittedString);
    }
}
