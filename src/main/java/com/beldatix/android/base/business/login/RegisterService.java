/*
 * Maps two service keys to network calls for SMS registration. One requests a verification code
 * for a phone number; the other registers with phone, code, password and role id. Each method
 * builds a JSON body from its arguments, sends it with NetworkAccess.httpRequest to its endpoint
 * and lets Swapper.fromNet fill an XResponse typed to the result class. The Convention annotation
 * ties each private method to its namespace key and to the argument names callers put in their
 * request map.
 */
package com.beldatix.android.base.business.login;

import com.beldatix.android.base.service.entity.LoginSuccessEntity;
import com.beldatix.android.base.service.entity.RegisterCode;
import com.google.gson.JsonObject;
import com.garrilia.baselib.net.NetResponse;
import com.garrilia.baselib.net.NetworkAccess;
import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.annotation.Convention;
import com.garrilia.mvvmcore.service.ServiceMediator;
import com.garrilia.mvvmcore.service.Swapper;

public class RegisterService extends ServiceMediator {

    /**
     * Callers pass this key to reach getRegisterCode, and it must equal the namespace in the
     * Convention below.
     */
    public static final String SVC_REGISTER_GET_CODE="getRegisterCode";

    /**
     * @param phone 手机号
     *
     * */
    @Convention(namespace =SVC_REGISTER_GET_CODE ,args = {"Phone"},iret = RegisterCode.class)
    private XResponse<RegisterCode> getRegisterCode(String phone){
        XResponse<RegisterCode> resp = new XResponse<RegisterCode>();
        String ops = "http://203.0.113.10:8002/mobileapi/account/sendSMSVerifyCode";
        // The endpoint is recorded on the response before the request is sent, so it is set even
        // if the call fails.
        resp.setOperate(ops);
        JsonObject root = new JsonObject();
        root.addProperty("Phone",phone);
        NetResponse netResp = NetworkAccess.httpRequest(ops,root.toString());
        Swapper.fromNet(resp,RegisterCode.class,netResp);
        return resp;
    }


    /**
     * RegisterSelectTypeActivity uses this key both to send registration and to recognise its
     * reply.
     */
    public static final String SVC_REGISTER_ACTION="registerAction";

    /**
     * @param phone 手机号
     * @param code 验证码
     * @param Pwd 密码
     * @param TypeCode 角色ID
     *
     * */
    @Convention(namespace =SVC_REGISTER_ACTION ,args = {"Phone","Code","Pwd","TypeCode"},iret = LoginSuccessEntity.class)
    private XResponse<LoginSuccessEntity> registerAction(String phone, String code, String Pwd, int TypeCode){
        XResponse<LoginSuccessEntity> resp = new XResponse<LoginSuccessEntity>();
        String ops = "http://203.0.113.10:8002/mobileapi/account/registerBySMS";
        resp.setOperate(ops);
        JsonObject root = new JsonObject();
        root.addProperty("Phone",phone);
        root.addProperty("Code",code);
        root.addProperty("Pwd",Pwd);
        // TypeCode goes into the body as a JSON number, while the other three fields are strings.
        root.addProperty("TypeCode",TypeCode);
        NetResponse netResp = NetworkAccess.httpRequest(ops,root.toString());
        Swapper.fromNet(resp,LoginSuccessEntity.class,netResp);
        return resp;
    }

}
