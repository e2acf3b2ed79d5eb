/*
 * Performs the network calls behind the device-detail screen, with one private method per
 * signature constant. Each method builds a JSON object from its arguments, records the endpoint
 * with setOperate and posts the object with NetworkAccess.httpRequest. Swapper.fromNet then turns
 * the NetResponse into an XResponse that carries the class named in iret. The @Convention args
 * match the keys the activity puts into its request maps, and namespace matches the signature it
 * passes, so both sides must change together.
 */
package com.beldatix.android.business.agrimachmonitor;

import com.beldatix.android.base.service.BaseRequest;
import com.beldatix.android.base.service.entity.RegisterCode;
import com.beldatix.android.base.service.entity.RemoteUpgradeEntity;
import com.beldatix.android.business.agrimachmonitor.entity.NewEquipmentSoldEntity;
import com.google.gson.JsonObject;
import com.garrilia.baselib.net.NetResponse;
import com.garrilia.baselib.net.NetworkAccess;
import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.annotation.Convention;
import com.garrilia.mvvmcore.service.ServiceMediator;
import com.garrilia.mvvmcore.service.Swapper;

public class EquipmentSoldService extends ServiceMediator {

    /**
     * These strings are the signatures compared in the activity and the model, so each must stay
     * distinct.
     */
    public static final String GET_EQUIPMENTSOLD_ARGUMENT = "getEquipmentSoldArgument";
    public static final String DELETEUSERPRODUCT = "deleteuserproduct";

    public static final String REMOTE_UPGRADE = "remoteupgrade";


    @Convention(args = {"code"}, iret = NewEquipmentSoldEntity.class, namespace = GET_EQUIPMENTSOLD_ARGUMENT)
    private XResponse getEquipmentSoldArgument(String code) {

        XResponse<NewEquipmentSoldEntity> packs = new XResponse<>();

        String sBack = "http://203.0.113.10:8002/mobileapi/owner/getAgriculturalDetailed";

        packs.setOperate(sBack);

        JsonObject object = new JsonObject();

        object.addProperty("code", code);

        // The body is the JSON text with a single "code" property; for device A1 it is
        // {"code":"A1"}.
        NetResponse response = NetworkAccess.httpRequest(sBack, object.toString());

        // The payload class here must agree with iret and with the cast in
        // EquipmentSoldModel.doPacks.
        Swapper.fromNet(packs, NewEquipmentSoldEntity.class, response);

        return packs;
    }

    @Convention(args = {"productcode"}, iret = RegisterCode.class, namespace = DELETEUSERPRODUCT)
    private XResponse deleteuserproduct(String productcode) {
        XResponse<RegisterCode> packs = new XResponse<>();

        String sBack = "http://203.0.113.10:8002/mobileapi/owner/deleteuserproduct";

        packs.setOperate(sBack);

        JsonObject object = new JsonObject();

        object.addProperty("productcode", productcode);

        NetResponse response = NetworkAccess.httpRequest(sBack, object.toString());

        // The typed result is read as RegisterCode in the model, though the activity only checks
        // the signature.
        Swapper.fromNet(packs, RegisterCode.class, response);

        return packs;
    }

    @Convention(args = {"EquipmentNum", "WorkMode"}, iret = RemoteUpgradeEntity.class, namespace = REMOTE_UPGRADE)
    private XResponse remoteupgrade(String EquipmentNum, String WorkMode) {

        XResponse<RemoteUpgradeEntity> packs = new XResponse<>();

        // Unlike the other two calls, the endpoint comes from BaseRequest.REMOTE_UPGRADE_Url; a
        // body for device A1 is {"EquipmentNum":"A1","WorkMode":"1"}.
        packs.setOperate(BaseRequest.REMOTE_UPGRADE_Url);
        JsonObject object = new JsonObject();
        object.addProperty("EquipmentNum", EquipmentNum);
        object.addProperty("WorkMode", WorkMode);
        NetResponse response = NetworkAccess.httpRequest(BaseRequest.REMOTE_UPGRADE_Url, object.toString());
        Swapper.fromNet(packs, RemoteUpgradeEntity.class, response);
        return packs;
    }
}
