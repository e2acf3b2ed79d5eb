/*
 * Maps the unit screen's three method names to server calls: loading a unit by id, saving its
 * details, and committing it by id. Each Convention lists the argument keys a caller's map must
 * supply and the result type Swapper fills. Every method builds a JSON body, sends it through
 * NetworkAccess and returns the filled XResponse. The methods are private and are reached through
 * their Convention namespace.
 */
package com.beldatix.android.base.business.personDetail;

import com.beldatix.android.base.service.entity.GetUnitInformationDataBean;
import com.beldatix.android.base.service.entity.RegisterCode;
import com.google.gson.JsonObject;
import com.garrilia.baselib.net.NetResponse;
import com.garrilia.baselib.net.NetworkAccess;
import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.annotation.Convention;
import com.garrilia.mvvmcore.service.ServiceMediator;
import com.garrilia.mvvmcore.service.Swapper;

public class UnitInfomationService extends ServiceMediator {
    public static final String SVC_GET_UNIT_INFO = "getUnitInfo";
    public static final String SVC_SAVE_UNIT_INFO = "saveUnitInformation";
    public static final String SVC_COMMIT_UNIT_INFO = "commitUnitInformation";

    /**
     * Id is an int here, so it is written as a JSON number; the commit call sends its Id as a
     * string.
     */
    @Convention(namespace = UnitInfomationService.SVC_GET_UNIT_INFO, args = {"Id"}, iret = GetUnitInformationDataBean.class)
    private XResponse getUnitInfo(int Id) {
        XResponse<GetUnitInformationDataBean> xResponse = new XResponse<>();
        xResponse.setOperate("http://203.0.113.10:8002/mobileapi/unit/getUnitInfo");
        JsonObject json = new JsonObject();
        json.addProperty("Id", Id);
        Class c = GetUnitInformationDataBean.class;
        NetResponse netResponse = NetworkAccess.httpRequest("http://203.0.113.10:8002/mobileapi/unit/getUnitInfo", json.toString());
        Swapper.fromNet(xResponse, c, netResponse);
        return xResponse;
    }

    /**
     * Every string field is added even when null, which Gson writes as JSON null. Lat and Long are
     * doubles and are always sent as numbers.
     */
    @Convention(namespace = SVC_SAVE_UNIT_INFO, args = {"Id", "Address", "Name", "ProvinceCode", "CityCode", "RegionCode",
            "Lat", "Long", "FixedTelephone", "ParentArrayStr"}, iret = RegisterCode.class)
    private XResponse saveUnitInformation(String Id, String Address, String Name, String ProvinceCode, String CityCode,
                                          String RegionCode, double Lat, double Long, String FixedTelephone, String ParentArrayStr) {
        XResponse<RegisterCode> xResponse = new XResponse<>();
        xResponse.setOperate("http://203.0.113.10:8002/mobileapi/unit/completeUnitInfo");
        JsonObject json = new JsonObject();
        json.addProperty("Id", Id);
        json.addProperty("Address", Address);
        json.addProperty("Name", Name);
        json.addProperty("ProvinceCode", ProvinceCode);
        json.addProperty("CityCode", CityCode);
        json.addProperty("RegionCode", RegionCode);
        json.addProperty("Lat", Lat);
        json.addProperty("Long", Long);
        json.addProperty("FixedTelephone", FixedTelephone);
        json.addProperty("ParentArrayStr", ParentArrayStr);
        Class c = RegisterCode.class;
        NetResponse netResponse = NetworkAccess.httpRequest("http://203.0.113.10:8002/mobileapi/unit/completeUnitInfo", json.toString());
        Swapper.fromNet(xResponse, c, netResponse);
        return xResponse;
    }

    /**
     * Sends only the unit id and returns a RegisterCode status, the same result type as the save
     * call.
     */
    @Convention(namespace = SVC_COMMIT_UNIT_INFO, args = {"Id"}, iret = RegisterCode.class)
    private XResponse commitUnitInformation(String id) {
        XResponse<RegisterCode> xResponse = new XResponse<>();
        xResponse.setOperate("http://203.0.113.10:8002/mobileapi/unit/submitAuditUnit");
        JsonObject json = new JsonObject();
        json.addProperty("Id", id);
        Class c = RegisterCode.class;
        NetResponse netResponse = NetworkAccess.httpRequest("http://203.0.113.10:8002/mobileapi/unit/submitAuditUnit", json.toString());
        Swapper.fromNet(xResponse, c, netResponse);
        return xResponse;
    }
}
