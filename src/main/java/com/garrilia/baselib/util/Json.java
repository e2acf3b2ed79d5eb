/*
 * Converts between JSON text and Java objects with Gson, and checks whether a string parses to a
 * JSON object.
 */
package com.garrilia.baselib.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

/**
 * Json功能类
 */
public class Json {
	// 校验string是否是有效的json格式
    public static boolean validate(String text) {
        boolean result = false;
        try {
            JsonParser jp = new JsonParser();
            JsonElement je = jp.parse(text);
            // Only a top-level object counts as valid, so well-formed text such as "[1]" or "3"
            // still returns false.
            result = je.isJsonObject();
        } catch (JsonSyntaxException e) {
            // Malformed text is logged at error level and the method then returns false.
            Logger.toggle().eat(Logger.Level.error, new Logger.StackTraceAnchor(e.getMessage()));
        } 
        return result;
    }
    
    // json转object 
    public static <T> T jsonToObject(String json, Class<T> type) {
    	// A new Gson is built on each call, so no state is shared between conversions.
    	Gson gson = new Gson();
    	T target = gson.fromJson(json, type);
    	return target;
    }
    
    // object转json
    public static String objectToJson(Object value) {
    	Gson gson = new Gson();
		return gson.toJson(value);    
    }
}
