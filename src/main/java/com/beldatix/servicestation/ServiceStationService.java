/*
 * Performs the nearby-station lookup named by SVC_GET_SERVICE_STATION_LIST, the same name the
 * model and activity match on. It sends a JSON body built from the three arguments to a fixed
 * endpoint and records that endpoint on the response. Swapper then fills the response from the
 * network reply as ServiceStationDataBean[].
 */
package com.beldatix.servicestation;

import com.beldatix.android.base.service.entity.AgriMachMonitorBean;
import com.beldatix.android.base.service.entity.ServiceStationDataBean;
import com.google.gson.JsonObject;
import com.garrilia.baselib.net.NetResponse;
import com.garrilia.baselib.net.NetworkAccess;
import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.annotation.Convention;
import com.garrilia.mvvmcore.service.ServiceMediator;
import com.garrilia.mvvmcore.service.Swapper;

public class ServiceStationService extends ServiceMediator
{
    public static final String SVC_GET_SERVICE_STATION_LIST = "getServiceStationList";

    @Convention(namespace = SVC_GET_SERVICE_STATION_LIST, iret = AgriMachMonitorBean[].class, args = {"Lat", "Lng",
            "Scope"})
    private XResponse<ServiceStationDataBean[]> getServiceStationList(String Lat, String Lng, int Scope)
    {
        XResponse<ServiceStationDataBean[]> response = new XResponse<>();
        String op = "http://203.0.113.10:8002/mobileapi/unit/getNearbyServiceStationList";
        response.setOperate(op);

        JsonObject jsonObj = new JsonObject();
        // Lat and Lng go into the JSON as strings and Scope as a number, for example
        // {"Lat":"36.5","Lng":"117.2","Scope":50}.
        jsonObj.addProperty("Lat", Lat);
        jsonObj.addProperty("Lng", Lng);
        jsonObj.addProperty("Scope", Scope);
        NetResponse netResponse = NetworkAccess.httpRequest(op, jsonObj.toString());
        Swapper.fromNet(response, ServiceStationDataBean[].class, netResponse);
        return response;

    }
}
