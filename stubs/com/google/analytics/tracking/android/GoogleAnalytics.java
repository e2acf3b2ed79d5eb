// Stand-in for Google Analytics v3's GoogleAnalytics (an outside service stand-in, no network):
// one instance per process, one Tracker per tracking id, the app opt-out flag and the log level.
package com.google.analytics.tracking.android;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private final Map<String, Tracker> trackers = new HashMap<>();
    private volatile boolean appOptOut;
    private final Logger logger = new Logger() {
        private LogLevel level = LogLevel.ERROR;

        @Override
        public void setLogLevel(LogLevel value) {
            level = value;
        }

        @Override
        public LogLevel getLogLevel() {
            return level;
        }
    };

    private GoogleAnalytics() {
    }

    /**
     * The context is ignored in this stub; the library works through it to store and send hits.
     */
    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public synchronized Tracker getTracker(String trackingId) {
        Tracker tracker = trackers.get(trackingId);
        if (tracker == null) {
            tracker = new Tracker(this, trackingId);
            trackers.put(trackingId, tracker);
        }
        return tracker;
    }

    public boolean getAppOptOut() {
        return appOptOut;
    }

    public void setAppOptOut(boolean optOut) {
        appOptOut = optOut;
    }

    public Logger getLogger() {
        return logger;
    }
}
