/*
 * Stores and reads typed values in one shared preferences file. It picks the typed put or get from
 * the runtime type of the value or of the default, so writers and readers of a key must agree on
 * its type.
 */
package com.beldatix.android.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.garrilia.mvvmcommon.util.ENVConfig;

/**
 * The login/session store. It writes the same preferences file as ENVConfig.sp, so ContextInfo's
 * fall-backs read what is stored here.
 */
public class SharePreferenceUtil {

    private static SharedPreferences sp(Context context) {
        // Going through the application context gives every caller the same preferences instance
        // for this file name.
        return context.getApplicationContext().getSharedPreferences(ENVConfig.SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores the value by its runtime type (String, Integer, Float, Boolean, Long; anything else as
     * its text). A null value removes the key.
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (object == null) {
            editor.remove(key);
        } else if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type, such as the Double 1.5, is stored as the string "1.5" and must be
            // read back with a String default.
            editor.putString(key, object.toString());
        }
        // apply updates memory at once and writes to disk in the background, so a get that follows
        // already sees the value.
        editor.apply();
    }

    /**
     * Reads the value with the type of the default (String, Integer, Boolean, Float, Long).
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = sp(context);
        // The default's type must match the stored type: a key written with put(ctx, k, 5) and
        // read with a String default makes SharedPreferences throw ClassCastException.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A null default, or an unlisted type such as Double, reads the key as a String with null
        // as the fallback.
        return sp.getString(key, null);
    }
}
