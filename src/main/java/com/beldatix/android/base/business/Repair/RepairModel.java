/*
 * Holds the results of the repair API calls. doPacks stores each response's payload in the field
 * for its API name, along with the response code and description. The activity then reads that
 * field in its callback for the same name. A field is overwritten only by a response for its own
 * name and otherwise keeps its last value.
 */
package com.beldatix.android.base.business.Repair;

import com.beldatix.android.base.base.BaseViewModel;
import com.beldatix.android.base.service.entity.BaseEntity;
import com.beldatix.android.base.service.entity.MachineryListEntity;
import com.beldatix.android.base.service.entity.ProductDebuggingEntity;
import com.beldatix.android.base.service.entity.RepairDetailEntity;
import com.beldatix.android.base.service.entity.RepairEntity;
import com.beldatix.android.base.service.entity.RepairListEntity;
import com.beldatix.android.base.service.entity.RepairSummaryEntity;
import com.beldatix.android.base.service.entity.UploadMoreEntity;
import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.service.ServiceMediator;

import java.util.List;

public class RepairModel extends BaseViewModel {

    /**
     * Code and description of the last response whose API name is listed in doPacks.
     */
    public int rspCode = 0;
    public String rspDesc = "";
    public List<RepairEntity> repairEntityList;
    public RepairSummaryEntity repairSummaryEntity;
    public List<RepairListEntity> repairListEntityList;
    public RepairDetailEntity repairDetailEntity;
    public List<MachineryListEntity> machineryListEntityList;
    public UploadMoreEntity uploadMoreEntity;
    public BaseEntity baseEntity;
    public ProductDebuggingEntity productDebuggingEntity;

    @Override
    public ServiceMediator getServiceMediator() {
        return new RepairService();
    }

    @Override
    public boolean doPacks(XResponse response, String apiType) {
        // These names must match those passed to Panel.request. List APIs take getResponseByList,
        // while single-object APIs cast getResponse to their entity type.
        if (apiType.equals("getrepairlistbyownerid")) {
            repairEntityList = response.getResponseByList();
            rspDesc = response.getDescription();
            rspCode = response.getCode();
        } else if (apiType.equals("getrepairtotlebyownerid")) {
            repairSummaryEntity = (RepairSummaryEntity) response.getResponse();
            rspDesc = response.getDescription();
            rspCode = response.getCode();
        } else if (apiType.equals("getrepairlistforequipment")) {
            repairListEntityList = response.getResponseByList();
            rspDesc = response.getDescription();
            rspCode = response.getCode();
        } else if (apiType.equals("getReportedRepairDetail")) {
            repairDetailEntity = (RepairDetailEntity) response.getResponse();
            rspDesc = response.getDescription();
            rspCode = response.getCode();
        } else if (apiType.equals("getmyproductlist")) {
            machineryListEntityList = response.getResponseByList();
            rspDesc = response.getDescription();
            rspCode = response.getCode();
        } else if (apiType.equals("uploadmorefileapp")) {
            uploadMoreEntity = (com.beldatix.android.base.service.entity.UploadMoreEntity) response.getResponse();
            rspDesc = response.getDescription();
            rspCode = response.getCode();
        } else if (apiType.equals("getOneButtonRepair")) {
            baseEntity = (BaseEntity) response.getResponse();
            rspDesc = response.getDescription();
            rspCode = response.getCode();
        } else if (apiType.equals("getQRCodeVerifyInfo")) {
            productDebuggingEntity = (ProductDebuggingEntity) response.getResponse();
            rspDesc = response.getDescription();
            rspCode = response.getCode();
        }
        // Unknown API names reach only this call, and the base class's result is what doPacks
        // returns in every case.
        return super.doPacks(response, apiType);
    }
}
