/*
 * Holds two app-wide statics. One is the private preferences file, opened through the application
 * context so no screen is kept alive by it. The other is the SaxParseService the app installs.
 */
package com.garrilia.mvvmcommon.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The environment the app runs in: its preferences file and the parsed environment settings.
 */
public class ENVConfig {
    /**
     * The one preferences file of the app, shared with the session store.
     */
    public static final String SP_NAME = "env_config";

    /**
     * Stays null until configurationEnvironment runs, so that call must come before any read.
     */
    public static SharedPreferences sp;
    public static SaxParseService xmlParser;

    public static void configurationEnvironment(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void setSaxParseService(SaxParseService service) {
        xmlParser = service;
    }
}
