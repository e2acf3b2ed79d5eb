/*
 * Defines the getAgriMachs service call that AgriMachMonitorModel picks out by namespace. The call
 * posts a JSON body to a fixed URL, and Swapper then fills the reply from the network result as an
 * array of AgriMachMonitorBean.
 */
package com.beldatix.android.business.agrimachmonitor.widget;

import com.beldatix.android.base.service.entity.AgriMachMonitorBean;
import com.google.gson.JsonObject;
import com.garrilia.baselib.net.NetResponse;
import com.garrilia.baselib.net.NetworkAccess;
import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.annotation.Convention;
import com.garrilia.mvvmcore.service.ServiceMediator;
import com.garrilia.mvvmcore.service.Swapper;

public class AgriMachMonitorService extends ServiceMediator{

	public static final String SVC_GET_AGRI_MACHS = "getAgriMachs";

	/**
	 * The namespace here is the same suffix the model compares in doPacks, so the two must stay in
	 * step.
	 */
	@Convention(args={}, iret=AgriMachMonitorBean[].class, namespace=SVC_GET_AGRI_MACHS)
	private XResponse<AgriMachMonitorBean[]> getAgriMachs(){
		XResponse<AgriMachMonitorBean[]> resp = new XResponse<>();
		final String url = "http://203.0.113.10:8002/mobileapi/pub/getProductCoordinateListByUserId";
		resp.setOperate(url);
		Class<AgriMachMonitorBean[]> clsType = AgriMachMonitorBean[].class;
		JsonObject jsonObj = new JsonObject();
		// The request body is an empty Gson object, which serializes to "{}".
		String jsonReq = jsonObj.toString();
		NetResponse netResp = NetworkAccess.httpRequest(url, jsonReq);
		Swapper.fromNet(resp, clsType, netResp);
		return resp;
	}


}
