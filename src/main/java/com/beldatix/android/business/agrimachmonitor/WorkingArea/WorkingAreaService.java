/*
 * Sends the working-area request. The Convention annotation binds the four named arguments and the
 * GET_WORKING_AREA key to getWorkingArea, which is private and so only reachable through that
 * binding. It builds a JSON body, sends it to the address in BaseRequest and lets Swapper fill a
 * typed XResponse.
 */
package com.beldatix.android.business.agrimachmonitor.WorkingArea;

import com.beldatix.android.base.service.BaseRequest;
import com.beldatix.android.base.service.entity.WorkingAreaEntity;
import com.google.gson.JsonObject;
import com.garrilia.baselib.net.NetResponse;
import com.garrilia.baselib.net.NetworkAccess;
import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.service.ServiceMediator;
import com.garrilia.mvvmcore.service.Swapper;

public class WorkingAreaService extends ServiceMediator{

    public static final String GET_WORKING_AREA = "getWorkingArea";

    @com.garrilia.mvvmcore.annotation.Convention(
            args = {"EquipmentNum","ToolWidth","StartTime","EndTime"},
            iret = WorkingAreaEntity.class,
            namespace = GET_WORKING_AREA)
    private com.garrilia.mvvmcore.XResponse getWorkingArea(String EquipmentNum, String ToolWidth,
                                                          String StartTime, String EndTime){
        XResponse<WorkingAreaEntity> r = new XResponse<>();
        r.setOperate(BaseRequest.WORING_AREA_Url);
        // Each argument goes into the body under its own parameter name; width and times stay the
        // strings the activity built.
        JsonObject obj = new JsonObject();
        obj.addProperty("EquipmentNum",EquipmentNum);
        obj.addProperty("ToolWidth",ToolWidth);
        obj.addProperty("StartTime",StartTime);
        obj.addProperty("EndTime",EndTime);
        NetResponse netResponse = NetworkAccess.httpRequest(BaseRequest.WORING_AREA_Url,obj.toString());
        // Swapper.fromNet fills r from netResponse as a WorkingAreaEntity, and r is returned
        // whatever its code.
        Swapper.fromNet(r, WorkingAreaEntity.class, netResponse);
        return r;

    }
}
