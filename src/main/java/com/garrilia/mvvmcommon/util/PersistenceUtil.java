package com.garrilia.mvvmcommon.util;

import android.content.SharedPreferences;

import com.garrilia.baselib.util.Json;

/*
 * 	The class is designed to store or get object from SharePreferences.
 */
public class PersistenceUtil {
	public static final String TAG = "PersistenceUtil";

	/*
	 * convert java object to json string and save json to SharePreferences.
	 * @param object object to save.
	 * @param tag tag to differentiate json.
	 * */
	public static <T> void saveObjectToSharePreferences(T object, String tag) {
		// Every method here does nothing but log when ENVConfig.sp has not been set, so callers
		// cannot tell a skipped write from a done one.
		if(ENVConfig.sp == null){
			Logset.e(TAG, "please config environment first:ENVConfig.configurationEnvironment(context)");
			return;
		}
		// A null object or tag is dropped silently; an existing value under the tag is left as it
		// was.
		if (object == null || tag == null) {
			return;
		}
		SharedPreferences.Editor editor = ENVConfig.sp.edit();
		String objStr = Json.objectToJson(object);
		Logset.d(TAG, "add to sp json:" + objStr);
		editor.putString(tag, objStr);
		// commit writes synchronously and blocks the calling thread until the value is stored.
		editor.commit();
	}

	public static void eraseObjectFromSharePreferences(String tag) {
		if(ENVConfig.sp == null){
			Logset.e(TAG, "please config environment first:ENVConfig.configurationEnvironment(context)");
			return;
		}
		if (tag == null) {
			return;
		}
		SharedPreferences.Editor editor = ENVConfig.sp.edit();
		Logset.d(TAG, "erase from sp tag with" + tag);
		editor.remove(tag);
		editor.commit();
	}

	/*
	 * get object from sp. tag use to specify json. return object, you can cast the type.
	 */
	public static <T> T getObjectFromSharePreferences(String tag, Class<T> cls) {
		if(ENVConfig.sp == null){
			Logset.e(TAG, "please config environment first:ENVConfig.configurationEnvironment(context)");
			return null;
		}
		String jsonStr = ENVConfig.sp.getString(tag, "");
		Logset.d(TAG, "json from sp:" + jsonStr);
		// The empty string is the getString default, so a missing tag and a stored empty string
		// both give null.
		return (jsonStr.equals("") || jsonStr == null) ? null : Json.jsonToObject(jsonStr, cls);
	}
}
