/*
 * Builds and sends the device-parameter request. The endpoint is recorded on the response, a JSON
 * body carries the device code, and the network reply is parsed into a DeviceParameterBean array
 * inside the returned XResponse.
 */
package com.beldatix.android.business.agrimachmonitor.deviceParameter;

import com.beldatix.android.base.service.entity.AgriMachMonitorBean;
import com.beldatix.android.base.service.entity.DeviceParameterBean;
import com.google.gson.JsonObject;
import com.garrilia.baselib.net.NetResponse;
import com.garrilia.baselib.net.NetworkAccess;
import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.annotation.Convention;
import com.garrilia.mvvmcore.service.ServiceMediator;
import com.garrilia.mvvmcore.service.Swapper;

public class DeviceParameterService extends ServiceMediator {
    public static final String SVC_DEVICE_GET_PARAMETER = "getDeviceParameter";

    /**
     * The annotation binds this private method to the SVC_DEVICE_GET_PARAMETER namespace and names
     * its single argument Code.
     */
    @Convention(args = "Code",namespace = SVC_DEVICE_GET_PARAMETER, iret = AgriMachMonitorBean[].class)
    private XResponse<DeviceParameterBean[]> getDeviceParameter(String Code) {
        XResponse<DeviceParameterBean[]> response = new XResponse<>();
        //操作接口
        String operate = "http://203.0.113.10:8002/mobileapi/owner/getAgriculturalParameterKeyValue";
        response.setOperate(operate);
        //构建参数
        JsonObject jsonObj = new JsonObject();
        // Produces a body of the form {"Code": value}, which is sent as its string form.
        jsonObj.addProperty("Code", Code);
        //构建响应,各接口解析器
        Class<DeviceParameterBean[]> c = DeviceParameterBean[].class;
        //发送网络请求
        String requestStr = jsonObj.toString();
        NetResponse netResponse = NetworkAccess.httpRequest(operate,requestStr);
        // Parsing fills the same response object that already holds the endpoint.
        Swapper.fromNet(response, c, netResponse);//解析返回数据
        return response;
    }


}
