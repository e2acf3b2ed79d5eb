// Stand-in for Baidu mobstat's StatService (an outside service stand-in, no network): keeps the
// settings it is given and records page starts/ends and events in order. Test hooks:
// getRecords() ("onPageStart|<page>", "onPageEnd|<page>", "onEvent|<id>|<label>"), clearRecords(),
// getAppKey(), getAppChannel(), isDebugOn().
package com.baidu.mobstat;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class StatService {

    private static final List<String> records = new ArrayList<>();
    private static String appKey;
    private static String appChannel;
    private static boolean debugOn;
    private static boolean exceptionLogOn;
    private static int sessionTimeOut = 30;
    private static SendStrategyEnum sendStrategy = SendStrategyEnum.APP_START;
    private static int sendInterval;
    private static boolean onlyWifi;

    private StatService() {
    }

    public static synchronized void setAppKey(String key) {
        appKey = key;
    }

    /**
     * The context and saveChannel are ignored, and the channel is held only in memory; Baidu's SDK
     * can also save it when saveChannel is true.
     */
    public static synchronized void setAppChannel(Context context, String channel, boolean saveChannel) {
        appChannel = channel;
    }

    public static synchronized void setSendLogStrategy(Context context, SendStrategyEnum strategy,
                                                       int timeInterval, boolean onlyWifiValue) {
        sendStrategy = strategy;
        sendInterval = timeInterval;
        onlyWifi = onlyWifiValue;
    }

    public static synchronized void setSessionTimeOut(int seconds) {
        sessionTimeOut = seconds;
    }

    public static synchronized void setDebugOn(boolean on) {
        debugOn = on;
    }

    /** Flag 1 turns exception logging on, 0 off. */
    public static synchronized void setOn(Context context, int flag) {
        exceptionLogOn = flag != 0;
    }

    /**
     * Pages and events are only appended to records; unlike Baidu's SDK, nothing is timed or sent.
     */
    public static synchronized void onPageStart(Context context, String pageName) {
        records.add("onPageStart|" + pageName);
    }

    public static synchronized void onPageEnd(Context context, String pageName) {
        records.add("onPageEnd|" + pageName);
    }

    public static synchronized void onEvent(Context context, String eventId, String label) {
        records.add("onEvent|" + eventId + "|" + label);
    }

    public static synchronized List<String> getRecords() {
        return new ArrayList<>(records);
    }

    public static synchronized void clearRecords() {
        records.clear();
    }

    public static synchronized String getAppKey() {
        return appKey;
    }

    public static synchronized String getAppChannel() {
        return appChannel;
    }

    public static synchronized boolean isDebugOn() {
        return debugOn;
    }
}
