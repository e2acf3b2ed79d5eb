/*
 * Fetches equipment parameters for one code. The method registered under GET_EQUIPMENT_ARGUMENT
 * wraps the code in a one-field JSON object and sends it as the request body. Swapper then fills a
 * NewEquipmentEntity into the XResponse it returns.
 */
package com.beldatix.android.business.agrimachmonitor;

import com.beldatix.android.business.agrimachmonitor.entity.NewEquipmentEntity;
import com.google.gson.JsonObject;
import com.garrilia.baselib.net.NetResponse;
import com.garrilia.baselib.net.NetworkAccess;
import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.annotation.Convention;
import com.garrilia.mvvmcore.service.ServiceMediator;
import com.garrilia.mvvmcore.service.Swapper;

public class EquipmentService extends ServiceMediator {
    public static final String GET_EQUIPMENT_ARGUMENT = "getEquipmentArgument";

    @Convention(args = {"Code"}, iret = NewEquipmentEntity.class, namespace = GET_EQUIPMENT_ARGUMENT)
    private XResponse getEquipmentArgument(String Code) {
        XResponse<NewEquipmentEntity> ret = new XResponse<>();
        String mUrl = "http://203.0.113.10:8002/mobileapi/b/unit/getOnSaleProductParamList";
        ret.setOperate(mUrl);
        // For example, Code "A1" is sent as {"Code":"A1"}. A null code becomes {"Code":null},
        // since Gson stores a null string property as JSON null.
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("Code", Code);
        String requestStr = jsonObj.toString();
        NetResponse mResponse = NetworkAccess.httpRequest(mUrl, requestStr);
        Swapper.fromNet(ret, NewEquipmentEntity.class, mResponse);
        return ret;
    }
}
