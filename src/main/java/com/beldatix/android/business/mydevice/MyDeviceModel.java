/*
 * Keeps the results of the device list and device delete requests for mydeviceActivity. doPacks
 * sorts each response by action: a list response fills myDeviceListEntity and a delete response
 * fills baseEntity. Both kinds overwrite rspCode and rspDesc, so those two always describe the
 * most recent response of either kind. Every response is then passed to the base class.
 */
package com.beldatix.android.business.mydevice;

import com.beldatix.android.base.base.BaseViewModel;
import com.beldatix.android.base.service.entity.BaseEntity;
import com.beldatix.android.base.service.entity.MyDeviceListEntity;
import com.beldatix.android.base.service.entity.RegisterCode;
import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.service.ServiceMediator;

import java.util.List;

public class MyDeviceModel extends BaseViewModel {

    //设备列表
    public List<MyDeviceListEntity> myDeviceListEntity;
    public RegisterCode registerCode;
    //删除
    public BaseEntity baseEntity;

    public int rspCode = 0;
    public String rspDesc = "";

    @Override
    public ServiceMediator getServiceMediator() {
        return new MyDeviceService();
    }

    @Override
    public boolean doPacks(XResponse xResponse, String action) {
        if (action.equals(MyDeviceService.MY_DEVICE)){
            // The list is stored whatever the code is, so a failed load can leave it null or
            // empty; mydeviceActivity checks for both.
            myDeviceListEntity = xResponse.getResponseByList();
            rspDesc = xResponse.getDescription();
            rspCode = xResponse.getCode();

        }else if (action.equals(MyDeviceService.DELETEMYDEVICEINFO)){
            // The cast assumes a delete response carries a BaseEntity, which matches the iret
            // declared in MyDeviceService.
            baseEntity = (BaseEntity) xResponse.getResponse();
            rspDesc = xResponse.getDescription();
            rspCode = xResponse.getCode();
        }
        return super.doPacks(xResponse, action);
    }
}
