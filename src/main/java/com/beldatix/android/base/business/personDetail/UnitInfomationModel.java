/*
 * Holds the results of UnitInfomationService calls. doPacks stores each response by method name
 * and records its code and description before handing on to the base class. SVC_SAVE_UNIT_INFO and
 * SVC_COMMIT_UNIT_INFO share registerCode, so it holds whichever of those replies came last.
 */
package com.beldatix.android.base.business.personDetail;

import com.beldatix.android.base.base.BaseViewModel;
import com.beldatix.android.base.service.entity.GetUnitInformationDataBean;
import com.beldatix.android.base.service.entity.RegisterCode;
import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.service.ServiceMediator;

public class UnitInfomationModel extends BaseViewModel {
    public GetUnitInformationDataBean getUnitInformationDataBean;
    public RegisterCode registerCode;
    public int rspCode = 0;
    public String rspDesc = "";

    @Override
    public ServiceMediator getServiceMediator() {
        // Ties this model to UnitInfomationService, whose constants doPacks compares against.
        return new UnitInfomationService();
    }

    @Override
    public boolean doPacks(XResponse xResponse, String method) {

        if (method.equals(UnitInfomationService.SVC_GET_UNIT_INFO)) {
            getUnitInformationDataBean = (GetUnitInformationDataBean) xResponse.getResponse();
            rspDesc = xResponse.getDescription();
            rspCode = xResponse.getCode();
        } else if (method.equals(UnitInfomationService.SVC_SAVE_UNIT_INFO)) {
            registerCode = (RegisterCode) xResponse.getResponse();
            rspDesc = xResponse.getDescription();
            rspCode = xResponse.getCode();
        } else if (method.equals(UnitInfomationService.SVC_COMMIT_UNIT_INFO)) {
            registerCode = (RegisterCode) xResponse.getResponse();
            rspDesc = xResponse.getDescription();
            rspCode = xResponse.getCode();
        }
        return super.doPacks(xResponse, method);
    }
}
