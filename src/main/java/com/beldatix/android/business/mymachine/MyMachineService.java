/*
 * Maps the ADD_TRACTOR_TO_USER action to one HTTP call. addTractorToUser wraps the code in a JSON
 * object, sends it to the add-machine endpoint, and lets Swapper fill an XResponse with a
 * RegisterCode from the reply.
 */
package com.beldatix.android.business.mymachine;

import com.beldatix.android.base.service.BaseRequest;
import com.beldatix.android.base.service.entity.RegisterCode;
import com.google.gson.JsonObject;
import com.garrilia.baselib.net.NetResponse;
import com.garrilia.baselib.net.NetworkAccess;
import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.annotation.Convention;
import com.garrilia.mvvmcore.service.ServiceMediator;
import com.garrilia.mvvmcore.service.Swapper;

public class MyMachineService extends ServiceMediator {

    public static final String ADD_TRACTOR_TO_USER = "addTractorToUser";

    /**
     * 添加农机（农户）: binds the machine with this code (typed or scanned) to the signed-in user.
     */
    @Convention(args = {"Code"}, iret = RegisterCode.class, namespace = ADD_TRACTOR_TO_USER)
    private XResponse<RegisterCode> addTractorToUser(String Code) {
        XResponse<RegisterCode> xResponse = new XResponse<>();
        // The operate value is the same endpoint constant the request is sent to.
        xResponse.setOperate(BaseRequest.SERVICE_ADD_MACHINE_INFORMATION);

        JsonObject jsonObj = new JsonObject();
        // The JSON key matches the Code key the activity puts into its request map.
        jsonObj.addProperty("Code", Code);

        NetResponse netResponse = NetworkAccess.httpRequest(BaseRequest.SERVICE_ADD_MACHINE_INFORMATION, jsonObj.toString());
        Swapper.fromNet(xResponse, RegisterCode.class, netResponse);
        return xResponse;
    }
}
