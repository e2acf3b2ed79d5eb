package com.beldatix.android.business.agrimachmonitor.historydata;

import com.beldatix.android.base.service.entity.AgriMachMonitorBean;
import com.beldatix.android.base.service.entity.HistoryDataBean;
import com.google.gson.JsonObject;
import com.garrilia.baselib.net.NetResponse;
import com.garrilia.baselib.net.NetworkAccess;
import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.annotation.Convention;
import com.garrilia.mvvmcore.service.ServiceMediator;
import com.garrilia.mvvmcore.service.Swapper;

public  class HistoryDataService extends ServiceMediator {
    public static final String SVC_GET_AGRI_MACHS="getAgriMachs";
    public static final String SVC_GET_HISTORY_DATA="getHistoryData";

    @Convention(args = {"Type"}, iret = AgriMachMonitorBean[].class, namespace = SVC_GET_AGRI_MACHS)
    private XResponse<AgriMachMonitorBean[]> getAgriMachs(int type) {
        XResponse<AgriMachMonitorBean[]> rp=new XResponse<AgriMachMonitorBean[]>();
        rp.setOperate("http://203.0.113.10:8002/mobileapi/pub/getProductCoordinateListByUserId");
        JsonObject jsonObj=new JsonObject();
        // The property name mirrors the @Convention arg, so the server receives the same key the
        // activity used.
        jsonObj.addProperty("Type", type);
        NetResponse rs=NetworkAccess.httpRequest("http://203.0.113.10:8002/mobileapi/pub/getProductCoordinateListByUserId" ,jsonObj.toString());
        Swapper.fromNet(rp, AgriMachMonitorBean[].class, rs);
        return rp;
    }
    @Convention(args = {"EquipmentNum","StartTime","EndTime","DataType"}, iret = HistoryDataBean[].class, namespace = SVC_GET_HISTORY_DATA)
    private XResponse<HistoryDataBean[]> getHistoryData(String EquipmentNum,String StartTime,String EndTime,String DataType) {

        XResponse<HistoryDataBean[]> rp=new XResponse<HistoryDataBean[]>();
        rp.setOperate("http://203.0.113.10:8002/mobileapi/pub/GetHistoryDataList");
        JsonObject jsonObj=new JsonObject();
        // All four values are sent as strings exactly as the activity formed them, for example
        // StartTime as "<day> 00:00:00" and DataType as a key such as "Speed".
        jsonObj.addProperty("EquipmentNum", EquipmentNum);
        jsonObj.addProperty("StartTime",StartTime);
        jsonObj.addProperty("EndTime", EndTime);
        jsonObj.addProperty("DataType", DataType);
        NetResponse rs=NetworkAccess.httpRequest("http://203.0.113.10:8002/mobileapi/pub/GetHistoryDataList" ,jsonObj.toString());
        Swapper.fromNet(rp, HistoryDataBean[].class, rs);
        return rp;
    }

}
