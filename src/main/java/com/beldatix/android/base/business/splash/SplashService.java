/*
 * Defines the version-check call. The @Convention annotation binds isVersionUpdate to the
 * SVC_IS_VERSION_UPDATE namespace, its three named arguments and AppUpGradeBean as the result
 * type. The method posts the values as a JSON body and has Swapper parse the reply into the
 * returned XResponse.
 */
package com.beldatix.android.base.business.splash;

import com.beldatix.android.base.service.entity.AppUpGradeBean;
import com.google.gson.JsonObject;
import com.garrilia.baselib.net.NetworkAccess;
import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.annotation.Convention;
import com.garrilia.mvvmcore.service.ServiceMediator;
import com.garrilia.mvvmcore.service.Swapper;

/**
 * 启动页服务
 */
public class SplashService extends ServiceMediator {
    @Convention(args = {"versionCode", "versionName", "platform"},
            iret = AppUpGradeBean.class, namespace = SVC_IS_VERSION_UPDATE)
    private XResponse isVersionUpdate(int versionCode, String versionName, String platform) {

        XResponse<AppUpGradeBean> response = new XResponse();
        response.setOperate("http://203.0.113.10:8002/mobileapi/pub/getNewestVersion");

        // The property names match the @Convention args, so the body mirrors the parameters
        // SplashActivity supplies.
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("versionCode", versionCode);
        jsonObj.addProperty("versionName", versionName);
        jsonObj.addProperty("platform", platform);


        Swapper.fromNet(response, AppUpGradeBean.class,
                NetworkAccess.httpRequest("http://203.0.113.10:8002/mobileapi/pub/getNewestVersion",
                        jsonObj.toString()));
        return response;
    }

    /**
     * This is also the tag that SplashModel.doPacks and SplashActivity.jetDataOnUiThread switch
     * on.
     */
    public static final String SVC_IS_VERSION_UPDATE = "isVersionUpdate";
}
