/*
 * Defines the trajectory request. The annotated method posts the equipment number, time range and
 * data type as a JSON body to ZYGJ_HOUR_Url, then decodes the reply into an XResponse.
 */
package com.beldatix.android.business.agrimachmonitor.homeworkTrajectory;

import com.beldatix.android.base.service.BaseRequest;
import com.beldatix.android.base.service.entity.HWTrajectoryEntity;
import com.google.gson.JsonObject;
import com.garrilia.baselib.net.NetResponse;
import com.garrilia.baselib.net.NetworkAccess;
import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.annotation.Convention;
import com.garrilia.mvvmcore.service.ServiceMediator;
import com.garrilia.mvvmcore.service.Swapper;

/**
 * 作业轨迹的服务组件
 */
public class HWTrajectoryService extends ServiceMediator {

    public static final String GET_HOMEWORK_TRAJECTORY = "getHomeworkTrajectory"; // 作业轨迹的请求标志

    /**
     * The names in args match the keys getData puts in its argument map, and namespace equals
     * GET_HOMEWORK_TRAJECTORY, the flag getData passes with the request.
     */
    @Convention(args = {"EquipmentNum", "StartTime", "EndTime", "DataType"}, iret = HWTrajectoryEntity[][].class, namespace = "getHomeworkTrajectory")
    private XResponse getHomeworkTrajectory(String EquipmentNum, String StartTime, String EndTime, int DataType) {
        XResponse xResponse = new XResponse();
        xResponse.setOperate(BaseRequest.ZYGJ_HOUR_Url);
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("EquipmentNum", EquipmentNum);
        jsonObj.addProperty("StartTime", StartTime);
        jsonObj.addProperty("EndTime", EndTime);
        jsonObj.addProperty("DataType", DataType);
        final Class<?> clazz = HWTrajectoryEntity[][].class;
        String xmlStr = jsonObj.toString();
        NetResponse netResponse = NetworkAccess.httpRequest(BaseRequest.ZYGJ_HOUR_Url, xmlStr);
        // Swapper.fromNet fills xResponse from the network reply, using the two-dimensional entity
        // array type as the target for the decoded data.
        Swapper.fromNet(xResponse, clazz, netResponse);
        return xResponse;
    }

}
