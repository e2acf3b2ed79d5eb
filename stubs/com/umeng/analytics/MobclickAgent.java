// Stand-in for Umeng analytics' MobclickAgent (5.x style; an outside service stand-in, no
// network): keeps the switches and records the calls in order. Test hooks: getRecords()
// ("onPageStart|<page>", "onPageEnd|<page>", "onEvent|<id>", "onResume|<context class>",
// "onPause|<context class>", "onKillProcess", "updateOnlineConfig"), clearRecords(), isDebugMode(),
// isCatchUncaughtExceptions().
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {

    private static final List<String> records = new ArrayList<>();
    private static boolean debugMode;
    private static boolean catchUncaughtExceptions = true;

    private MobclickAgent() {
    }

    public static synchronized void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static synchronized void setCatchUncaughtExceptions(boolean enable) {
        catchUncaughtExceptions = enable;
    }

    public static synchronized void onPageStart(String pageName) {
        records.add("onPageStart|" + pageName);
    }

    public static synchronized void onPageEnd(String pageName) {
        records.add("onPageEnd|" + pageName);
    }

    public static synchronized void onEvent(Context context, String eventId) {
        records.add("onEvent|" + eventId);
    }

    public static synchronized void onResume(Context context) {
        records.add("onResume|" + (context == null ? null : context.getClass().getName()));
    }

    public static synchronized void onPause(Context context) {
        records.add("onPause|" + (context == null ? null : context.getClass().getName()));
    }

    public static synchronized void onKillProcess(Context context) {
        records.add("onKillProcess");
    }

    public static synchronized void updateOnlineConfig(Context context) {
        records.add("updateOnlineConfig");
    }

    public static synchronized List<String> getRecords() {
        return new ArrayList<>(records);
    }

    public static synchronized void clearRecords() {
        records.clear();
    }

    public static synchronized boolean isDebugMode() {
        return debugMode;
    }

    public static synchronized boolean isCatchUncaughtExceptions() {
        return catchUncaughtExceptions;
    }
}
