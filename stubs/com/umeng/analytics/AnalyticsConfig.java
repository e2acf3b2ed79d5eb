// Stand-in for Umeng analytics' AnalyticsConfig (5.x style): the app key, channel and encryption
// switch, kept for reading back.
package com.umeng.analytics;

public class AnalyticsConfig {

    private static String appkey;
    private static String channel;
    private static boolean encrypt;

    private AnalyticsConfig() {
    }

    public static synchronized void setAppkey(String key) {
        appkey = key;
    }

    public static synchronized void setChannel(String value) {
        channel = value;
    }

    public static synchronized void enableEncrypt(boolean enable) {
        encrypt = enable;
    }

    public static synchronized String getAppkey() {
        return appkey;
    }

    public static synchronized String getChannel() {
        return channel;
    }
}
