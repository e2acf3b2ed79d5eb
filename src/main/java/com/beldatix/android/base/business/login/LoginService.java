/*
 * Declares the account service calls that view models invoke by method name. Each private method
 * carries a Convention annotation that binds that name, the ordered argument keys and the payload
 * class. Every method follows the same path: build an XResponse, record the endpoint as its
 * operate value, serialize the arguments into a JSON object, send it with
 * NetworkAccess.httpRequest, and let Swapper.fromNet fill the response with a payload of the
 * declared class. The JSON keys match the Convention arg names, but their case differs between
 * calls, so callers must use each call's exact spelling.
 */
package com.beldatix.android.base.business.login;

import com.beldatix.android.base.service.entity.LoginCode;
import com.beldatix.android.base.service.entity.LoginSuccessEntity;
import com.google.gson.JsonObject;
import com.garrilia.baselib.net.NetResponse;
import com.garrilia.baselib.net.NetworkAccess;
import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.annotation.Convention;
import com.garrilia.mvvmcore.service.ServiceMediator;
import com.garrilia.mvvmcore.service.Swapper;

/**
 * The string constants are the namespace values of the annotated methods below. They are also the
 * method keys that LoginModel.doPacks and the activity branch on.
 */
public class LoginService extends ServiceMediator {

    /**
     * 登录
     */
    public static final String SVC_LOGIN_WITH_PWD = "loginWithPassword";

    /**
     * 获取短信验证码
     */
    public static final String SVC_GET_LOGIN_CODE = "getLoginCode";

    /**
     * 登录
     */
    public static final String SVC_LOGIN_WITH_CODE = "loginCodeLast";

    /**
     * 重置密码
     */
    public static final String SVC_RESET_PWD = "resetPassword";


    /**
     * 忘记密码获取短信验证码
     */
    public static final String SVC_GET_FORGET_PWD_CODE = "getForgetPwdCode";

    /**
     * 验证码验证
     */
    public static final String SVC_CHECK_SMS_CODE = "checkSmsCode";

    /**
     * The reply payload is decoded as LoginSuccessEntity, the same class that the code login
     * returns.
     */
    @Convention(args = {"phone", "pwd"}, iret = LoginSuccessEntity.class, namespace = SVC_LOGIN_WITH_PWD)
    private XResponse loginWithPassword(String phone, String pwd) {
        XResponse<LoginSuccessEntity> response = new XResponse<>();
        String operate = "http://203.0.113.10:8002/mobileapi/account/loginpwdLast";
        response.setOperate(operate);
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("phone", phone);
        jsonObj.addProperty("pwd", pwd);

        Class cls = LoginSuccessEntity.class;
        String param = jsonObj.toString();
        // The endpoint itself is passed as httpRequest's first argument; the extra variable only
        // renames it.
        String type = operate;
        NetResponse netResponse = NetworkAccess.httpRequest(type, param);
        Swapper.fromNet(response, cls, netResponse);
        return response;
    }

    /**
     * Uses the same endpoint and body as getForgetPwdCode. They differ only in namespace, and
     * therefore in which doPacks branch stores the payload.
     */
    @Convention(args = {"Phone", "Type"}, iret = LoginCode.class, namespace = SVC_GET_LOGIN_CODE)
    private XResponse getLoginCode(String phone, String type) {
        XResponse<LoginCode> response = new XResponse<>();
        String operate = "http://203.0.113.10:8002/mobileapi/account/sendSMSVerifyCode";
        response.setOperate(operate);
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("Phone", phone);
        jsonObj.addProperty("Type", type);
        Class cls = LoginCode.class;
        String param = jsonObj.toString();
        String varType = operate;
        NetResponse netResponse = NetworkAccess.httpRequest(varType, param);
        Swapper.fromNet(response, cls, netResponse);
        return response;
    }

    /**
     * The namespace loginCodeLast is what the activity's SVC_LOGIN_WITH_CODE branch matches. A
     * success payload here drives loginSuccess.
     */
    @Convention(args = {"phone", "code"}, iret = LoginSuccessEntity.class, namespace = SVC_LOGIN_WITH_CODE)
    private XResponse loginCodeLast(String phone, String code) {
        XResponse<LoginSuccessEntity> response = new XResponse<>();
        String operate = "http://203.0.113.10:8002/mobileapi/account/LoginCodeLast";
        response.setOperate(operate);
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("phone", phone);
        jsonObj.addProperty("code", code);

        Class cls = LoginSuccessEntity.class;
        String param = jsonObj.toString();
        String type = operate;
        NetResponse netResponse = NetworkAccess.httpRequest(type, param);
        Swapper.fromNet(response, cls, netResponse);
        return response;
    }

    @Convention(args = {"Phone", "Type"}, iret = LoginCode.class, namespace = SVC_GET_FORGET_PWD_CODE)
    private XResponse getForgetPwdCode(String phone, String type) {
        XResponse<LoginCode> response = new XResponse<>();
        String operate = "http://203.0.113.10:8002/mobileapi/account/sendSMSVerifyCode";
        response.setOperate(operate);
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("Phone", phone);
        jsonObj.addProperty("Type", type);
        Class cls = LoginCode.class;
        String param = jsonObj.toString();
        String varType = operate;
        NetResponse netResponse = NetworkAccess.httpRequest(varType, param);
        Swapper.fromNet(response, cls, netResponse);
        return response;
    }

    /**
     * 重置密码
     */
    @Convention(args = {"Phone", "code", "unitid", "pwd"}, iret = LoginCode.class, namespace = SVC_RESET_PWD)

    private XResponse resetPassword(String phone, String code, int unitid, String pwd) {

        // unitid is added as a JSON number, and the other three fields as strings.
        XResponse<LoginCode> response = new XResponse<>();

        String operate = "http://203.0.113.10:8002/mobileapi/account/forgetpwd";

        response.setOperate(operate);

        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("Phone", phone);
        jsonObj.addProperty("code", code);
        jsonObj.addProperty("unitid", unitid);
        jsonObj.addProperty("pwd", pwd);

        Class cls = LoginCode.class;
        String param = jsonObj.toString();
        String varType = operate;
        NetResponse netResponse = NetworkAccess.httpRequest(varType, param);
        Swapper.fromNet(response, cls, netResponse);
        return response;
    }

    /**
     * 验证码验证
     */
    @Convention(args = {"Code", "Phone"}, iret = LoginCode.class, namespace = SVC_CHECK_SMS_CODE)

    private XResponse checkSmsCode(String code , String phone) {

        // Argument order is code then phone, matching the Convention args Code and Phone. The
        // activity's checkSmsCode map uses these same keys.
        XResponse<LoginCode> response = new XResponse<>();

        String operate = "http://203.0.113.10:8002/mobileapi/account/VerifySMSCode";

        response.setOperate(operate);

        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("Code", code);
        jsonObj.addProperty("Phone", phone);


        Class cls = LoginCode.class;
        String param = jsonObj.toString();
        String varType = operate;
        NetResponse netResponse = NetworkAccess.httpRequest(varType, param);
        Swapper.fromNet(response, cls, netResponse);
        return response;
    }


    

}
