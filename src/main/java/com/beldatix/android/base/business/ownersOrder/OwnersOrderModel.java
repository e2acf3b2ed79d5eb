/*
 * Holds what the owner-order service calls return. Screens then read those values through their
 * jetData callbacks. doPacks picks the field to fill by the method name the reply was tagged with.
 */
package com.beldatix.android.base.business.ownersOrder;

import com.beldatix.android.base.base.BaseViewModel;
import com.beldatix.android.base.service.entity.AgriculturalMachineryOrderEntity;
import com.beldatix.android.base.service.entity.NeedOrderEntity;
import com.beldatix.android.base.service.entity.RegisterCode;
import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.service.ServiceMediator;

import java.util.List;

public class OwnersOrderModel extends BaseViewModel {
    public RegisterCode registerCode;
    /**
     * Code and description of the latest handled reply. Each list or detail reply overwrites them,
     * so the values belong to whichever call finished last.
     */
    public int rspCode = 0;
    public String rspDesc = "";
    public List<AgriculturalMachineryOrderEntity> machineryOrderEntityList;
    public NeedOrderEntity needOrderEntity;
    @Override
    public ServiceMediator getServiceMediator() {
        // Builds a new OwnersOrderService each time, tying this model to the list and detail
        // endpoints.
        return new OwnersOrderService();
    }

    @Override
    public boolean doPacks(XResponse response, String method) {
        // The list reply fills machineryOrderEntityList and the detail reply fills
        // needOrderEntity. Replies for any other method name leave all fields untouched.
        if (method.equals(OwnersOrderService.GETORDERSMYLIST)) {
            machineryOrderEntityList = response.getResponseByList();
            rspDesc = response.getDescription();
            rspCode = response.getCode();
        }else if (method.equals(OwnersOrderService.GETORDERDETAILINFO)) {
            needOrderEntity = (NeedOrderEntity) response.getResponse();
            rspDesc = response.getDescription();
            rspCode = response.getCode();
        }
        // The return value is left to the base class; this override only saves the reply fields.
        return super.doPacks(response, method);
    }
}
