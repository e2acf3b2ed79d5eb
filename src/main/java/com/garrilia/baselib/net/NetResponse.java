/*
 * Holds one network result: an integer status code, its description and a string data body. It
 * also defines the shared codes and descriptions the network layer reports. In most request paths
 * the fields first hold the HTTP status and reason phrase, which HttpUrlProtocol.unpackResponse
 * then replaces.
 */
package com.garrilia.baselib.net;

public class NetResponse {
    public static final int Return_Success = 0;
    public static final String Return_Success_Desc = "请求成功";

    /**
     * unpackResponse keeps this value and 0 as sent by the server, and turns any other server code
     * into 0.
     */
    public static final int Return_Server_Logic_Error = 110;

    public static final int Return_Error = 90001;
    public static final String Return_Error_Desc = "请求失败";
    public static final int Return_JsonParseError = 90002;
    public static final String Return_JsonParseError_Desc = "Json解析异常";
    public static final int Return_RequestTimeOut = 90003;
    public static final String Return_RequestTimeOut_Desc = "请求超时";
    public static final int Return_NetworkError = 90004;
    public static final String Return_NetworkError_Desc = "网络异常";
    public static final int Return_CancelRequest = 90005;
    public static final String Return_CancelRequest_Desc = "取消请求";
    public static final int Return_ServerError = 90006;
    public static final String Return_ServerError_Desc = "服务器异常";


    private int mStatusCode;
    private String mStatusDesc;
    private String mDataBody;

    public int getStatusCode() {
        return mStatusCode;
    }

    public String getStatusDesc() {
        return mStatusDesc;
    }

    public void setDataBody(String data) {
        this.mDataBody = data;
    }

    public String getDataBody() {
        return mDataBody;
    }

    public void setStatus(int code, String desc) {
        mStatusDesc = desc;
        this.mStatusCode = code;
    }

    /**
     * Starts as a failure: code 90001 with the string "null", not a null reference, as
     * description. A request whose steps never succeed returns this state, or 90004 after
     * unpacking.
     */
    public NetResponse() {
        this(null, Return_Error, "null");
    }

    public NetResponse(String dataBody, int code, String desc) {
        setWithData(dataBody, code, desc);
    }

    /**
     * Overwrites all three fields together; unpackResponse uses it to swap HTTP values for app
     * values.
     */
    public void setWithData(String dataBody, int code, String desc) {
        mStatusCode = code;
        mStatusDesc = desc;
        mDataBody = dataBody;
    }
}
