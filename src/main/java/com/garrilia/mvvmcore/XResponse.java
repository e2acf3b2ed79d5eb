/*
 * Holds a request's result code, description, operate tag and typed payload. A new instance starts
 * as a failure (Return_Error with its description) until a caller sets other values. Fixed codes
 * cover success (0) and failures from 90001 to 90006, each with a Chinese description.
 */
package com.garrilia.mvvmcore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class XResponse<T> {
    public final static int Return_NetworkError = 90004;
    public final static String Return_NetworkError_Desc = "网络异常";
    public final static int Return_Error = 90001;
    public final static String Return_Error_Desc = "请求失败";
    public final static int Return_Success = 0;
    public final static String Return_Success_Desc = "请求成功";
    public final static int Return_JsonParseError = 90002;
    public final static String Return_JsonParseError_Desc = "Json解析异常";
    public final static int Return_RequestTimeOut = 90003;
    public final static String Return_RequestTimeOut_Desc = "请求超时";
    public final static int Return_ServerError = 90006;
    public final static String Return_ServerError_Desc = "服务器异常";
    public final static int Return_CancelRequest = 90005;
    public final static String Return_CancelRequest_Desc = "取消请求";

    /**
     * These defaults mean an untouched response reads as a failed request, not a success.
     */
    private String mDescription = Return_Error_Desc;
    private int mCode = Return_Error;
    private String mOperate;
    private T mResponse;

    public int getCode() {
        return mCode;
    }

    public void setCode(int code) {
        mCode = code;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public String getOperate() {
        return mOperate;
    }

    public void setOperate(String operate) {
        mOperate = operate;
    }

    public T getResponse() {
        return mResponse;
    }

    /*
     * 将返回数据转为列表：数组逐项展开，单个对象则作为唯一元素
     */
    public List getResponseByList() {
        // A null payload gives null, not an empty list, so callers must check for it.
        if (mResponse == null) return null;
        List tempList = new ArrayList();
        // A new ArrayList is filled, so callers can add to or remove from it; for example
        // String[]{"a","b"} gives [a, b] and "x" gives [x].
        tempList.addAll(Arrays.asList(mResponse.getClass().isArray()
                ? (Object[]) mResponse
                : new Object[]{mResponse}));
        return tempList;
    }

    public void setResponse(T response) {
        mResponse = response;
    }
}
