/*
 * Collects the results of Service calls into public fields. getServiceMediator supplies a Service,
 * and doPacks takes each finished XResponse with its operate name and stores the order list,
 * banner list or device status before passing on to the base class. Callers read these fields
 * after doPacks has run.
 */
package com.beldatix.android.base.business.home;

import com.beldatix.android.base.base.BaseViewModel;
import com.beldatix.android.base.service.entity.DeviceStatusBean;
import com.beldatix.android.base.service.entity.DriverHomeOrderListEntity;
import com.beldatix.android.base.service.entity.FindDataBean;
import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.service.ServiceMediator;

import java.util.List;

/**
 * 桥梁类
 */

public class HomeModel extends BaseViewModel{
    public List<DriverHomeOrderListEntity> driverHomeOrderListEntityList;
    public List<FindDataBean> findDataBeans;
    public DeviceStatusBean deviceStatusBean;
    /**
     * Only order-list responses update rspCode and rspDesc, so both describe the most recent
     * getorderslist result.
     */
    public int rspCode=0;
    public String rspDesc="";
    @Override
    public ServiceMediator getServiceMediator() {
        return new Service();
    }

    @Override
    public boolean doPacks(XResponse xResponse, String operate) {
        if (operate.equals(Service.GETORDERSLIST)) {
            driverHomeOrderListEntityList = (List<DriverHomeOrderListEntity>) xResponse.getResponseByList();
            rspDesc=xResponse.getDescription();
            rspCode=xResponse.getCode();
        } else if(operate.equals(Service.SVC_BANNER_LIST)){
            // Banner and device data are kept only when the code is 0; any other code leaves the
            // earlier value in place.
            if(xResponse.getCode()==0){
                findDataBeans = (List<FindDataBean>) xResponse.getResponseByList();
            }
        }else if(operate.equals(Service.SVC_DEVICE_STATUS)){
            if(xResponse.getCode()==0){
                deviceStatusBean = (DeviceStatusBean) xResponse.getResponse();
            }
        }
        return super.doPacks(xResponse, operate);
    }
}
