/*
 * Performs the nearby-location lookup over the network. getLocations is private and nothing here
 * calls it by name. The activity's request names SVC_GET_LOCATION, the namespace declared in its
 * @Convention, whose args names match the request's parameter keys.
 */
package com.beldatix.android.base.business.peripheralInformation;

import com.google.gson.JsonObject;
import com.garrilia.baselib.net.NetResponse;
import com.garrilia.baselib.net.NetworkAccess;
import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.annotation.Convention;
import com.garrilia.mvvmcore.service.ServiceMediator;
import com.garrilia.mvvmcore.service.Swapper;

public class PeripheralInformationService extends ServiceMediator {
    public static final String SVC_GET_LOCATION = "getLocations";

    /**
     * 获取位置信息
     */
    @Convention(iret = LocationBean[].class, args = {
            "Lat", "Lng"}, namespace = SVC_GET_LOCATION)
    private XResponse<LocationBean[]> getLocations(double Lat, double Lng) {
        XResponse<LocationBean[]> xResponse = new XResponse<>();
        String sos = "http://203.0.113.10:8002/mobileapi/pub/getPeripheryServiceList";
        xResponse.setOperate(sos);

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Lat", Lat);
        jsonObject.addProperty("Lng", Lng);

        // The coordinates go out as a JSON body, and Swapper.fromNet fills xResponse with the
        // reply parsed as a LocationBean array.
        NetResponse resp = NetworkAccess.httpRequest(sos, jsonObject.toString());
        Swapper.fromNet(xResponse, LocationBean[].class, resp);
        return xResponse;
    }


}
