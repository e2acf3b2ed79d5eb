/*
 * Bundles two requests behind string keys. SVC_GET_AGRI_MACHS sends a type number and decodes an
 * array of machine beans. GET_WORKING_AREA sends the same four fields as WorkingAreaService and
 * decodes a WorkingAreaEntity. Each private method is tied to its key and argument names by the
 * Convention annotation. It builds a JSON body, calls NetworkAccess.httpRequest, lets
 * Swapper.fromNet fill an XResponse and returns it.
 */
package com.beldatix.android.business.agrimachmonitor.WorkingArea;

import com.beldatix.android.base.service.BaseRequest;
import com.beldatix.android.base.service.entity.AgriMachMonitorBean;
import com.beldatix.android.base.service.entity.WorkingAreaEntity;
import com.google.gson.JsonObject;
import com.garrilia.baselib.net.NetResponse;
import com.garrilia.baselib.net.NetworkAccess;
import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.annotation.Convention;
import com.garrilia.mvvmcore.service.ServiceMediator;
import com.garrilia.mvvmcore.service.Swapper;

public class WorkingServices extends ServiceMediator {

    public static final String SVC_GET_AGRI_MACHS = "getAgriMachs";
    public static final String GET_WORKING_AREA = "getWorkingArea";

    /**
     * The single argument is named "Type" in the annotation and is an int, so it goes into the
     * body as a JSON number; the same fixed address serves as both the operation and the request
     * target.
     */
    @Convention(args = {"Type"}, iret = AgriMachMonitorBean[].class, namespace = SVC_GET_AGRI_MACHS)
    private XResponse<AgriMachMonitorBean[]> getAgriMachs(int type) {
        XResponse<AgriMachMonitorBean[]> r = new XResponse<>();
        r.setOperate("http://203.0.113.10:8002/mobileapi/pub/getProductCoordinateListByUserId");
        JsonObject obj = new JsonObject();
        obj.addProperty("Type", type);
        NetResponse netResponse = NetworkAccess.httpRequest("http://203.0.113.10:8002/mobileapi/pub/getProductCoordinateListByUserId",
                obj.toString());
        Swapper.fromNet(r, AgriMachMonitorBean[].class, netResponse);
        return r;
    }

    @Convention(
            args = {"EquipmentNum","ToolWidth","StartTime","EndTime"},
            iret = WorkingAreaEntity.class,
            namespace = GET_WORKING_AREA)
    private com.garrilia.mvvmcore.XResponse getWorkingArea(String EquipmentNum, String ToolWidth,
                                                          String StartTime, String EndTime){
        // The operation and the request target both come from BaseRequest.WORING_AREA_Url, and the
        // body keys equal the annotation's argument names.
        XResponse<WorkingAreaEntity> r = new XResponse<>();
        r.setOperate(BaseRequest.WORING_AREA_Url);
        JsonObject obj = new JsonObject();
        obj.addProperty("EquipmentNum",EquipmentNum);
        obj.addProperty("ToolWidth",ToolWidth);
        obj.addProperty("StartTime",StartTime);
        obj.addProperty("EndTime",EndTime);
        NetResponse netResponse = NetworkAccess.httpRequest(BaseRequest.WORING_AREA_Url,obj.toString());
        // The reply is decoded as one WorkingAreaEntity, not an array, which is what WorkingModels
        // casts getResponse back to.
        Swapper.fromNet(r, WorkingAreaEntity.class, netResponse);
        return r;

    }
}
