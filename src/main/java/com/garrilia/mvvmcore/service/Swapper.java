/*
 * Fills a caller-supplied XResponse in place and returns that same object. fromNet copies the
 * package's status, then passes any body to fromJson. fromJson picks a conversion from the target
 * class: String, Number subclasses, Boolean, or JSON. It marks success or a parse error.
 */
package com.garrilia.mvvmcore.service;

import com.garrilia.baselib.net.NetResponse;
import com.garrilia.baselib.util.Json;
import com.garrilia.baselib.util.Logger;
import com.garrilia.mvvmcore.XResponse;

import java.lang.reflect.Method;

public class Swapper {
    public static <T>XResponse<T> fromNet(final XResponse<T> response, final Class<?> responseCls, final NetResponse pack) {
        response.setDescription(pack.getStatusDesc());
        response.setCode(pack.getStatusCode());
        // With no body, the package's own code and description are kept and the payload stays
        // unset.
        if (pack.getDataBody() == null) {
            return response;
        } else {
            return fromJson(response, responseCls, pack.getDataBody());
        }
    }

    public static <T>XResponse<T> fromJson(final XResponse<T> response, final Class<?> responseCls, final String rawString) {
        try {
            if (String.class.equals(responseCls)) {
                response.setResponse((T) rawString);
            } else if (Number.class.isAssignableFrom(responseCls)) {
                // 所有继承于针对数字的 子类
                Method method = responseCls.getDeclaredMethod("valueOf", String.class);
                T number = (T) method.invoke(null, rawString);
                response.setResponse(number);
            } else if (Boolean.class.equals(responseCls)) {
                // Boolean.valueOf is true only for "true", ignoring case, so "1" is first mapped
                // to "true" and "0" gives false.
                response.setResponse((T) Boolean.valueOf(("1".equals(rawString) ? "true" : rawString)));
            } else {
                // 其他类型按Json解析
                response.setResponse((T) Json.jsonToObject(rawString, responseCls));
            }
            // Success replaces any status code that fromNet copied from the package.
            response.setCode(XResponse.Return_Success);
            response.setDescription(XResponse.Return_Success_Desc);
        } catch (Exception exp) {
            // The exception message is added to the description, and the same text is logged.
            response.setDescription("Json解析异常(" + exp.getMessage() + ")");
            response.setCode(XResponse.Return_JsonParseError);
            Logger.toggle().eat(Logger.Level.info, new Logger.StackTraceAnchor("from json fail:" + response.getDescription()));
        }

        return response;
    }
}
