/*
 * Declares the two backend calls used by the remote screen. Each @Convention method is bound to a
 * namespace string, its args names match the parameter keys RemoteActivity puts in its map, and
 * iret gives the type Swapper parses the reply body into. Each posts a JSON object built from its
 * arguments and returns the parsed reply wrapped in an XResponse.
 */
package com.beldatix.android.business.agrimachmonitor.remote;

import com.beldatix.android.base.service.BaseRequest;
import com.beldatix.android.base.service.entity.AgriMachMonitorBean;
import com.beldatix.android.base.service.entity.RemoteUpgradeEntity;
import com.google.gson.JsonObject;
import com.garrilia.baselib.net.NetworkAccess;
import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.annotation.Convention;
import com.garrilia.mvvmcore.service.ServiceMediator;
import com.garrilia.mvvmcore.service.Swapper;

public class RemoteService extends ServiceMediator {

    /**
     * These namespace values are shared with RemoteActivity and RemoteModel to route requests and
     * replies, so changing one changes all three routes.
     */
    public final static String SVC_GET_AGRI_MACHS = "getAgriMachs";

    public final static String REMOTE_UPGRADE = "remoteupgrade";

    @Convention(args = {"Type"}, iret = AgriMachMonitorBean[].class, namespace = SVC_GET_AGRI_MACHS)
    private XResponse<AgriMachMonitorBean[]> getAgriMachs(int type) {
        XResponse<AgriMachMonitorBean[]> xResponse = new XResponse<>();
        // Operate is set to the same endpoint the request is sent to.
        xResponse.setOperate("http://203.0.113.10:8002/mobileapi/pub/getProductCoordinateListByUserId");
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("Type", type);

        // The HTTP call runs synchronously inside this method, and Swapper then fills xResponse
        // from the reply body as an array of beans.
        Swapper.fromNet(xResponse, AgriMachMonitorBean[].class,
                NetworkAccess.httpRequest("http://203.0.113.10:8002/mobileapi/pub/getProductCoordinateListByUserId",
                        jsonObj.toString()));
        return xResponse;
    }

    @Convention(args = {"EquipmentNum", "WorkMode"}, iret = RemoteUpgradeEntity.class, namespace = REMOTE_UPGRADE)
    private XResponse remoteupgrade(String EquipmentNum, String WorkMode) {
        XResponse<RemoteUpgradeEntity> xResponse = new XResponse<>();
        xResponse.setOperate(BaseRequest.REMOTE_UPGRADE_Url);
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("EquipmentNum", EquipmentNum);
        jsonObj.addProperty("WorkMode", WorkMode);

        Swapper.fromNet(xResponse, RemoteUpgradeEntity.class,
                NetworkAccess.httpRequest(BaseRequest.REMOTE_UPGRADE_Url, jsonObj.toString()));
        return xResponse;

    }

}
