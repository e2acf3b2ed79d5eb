/*
 * Wraps Google Analytics setup in a lazily created singleton whose state lives in static fields.
 * initEasyTracker must run first with a non-null context. It creates the shared GoogleAnalytics
 * instance and the public tracker that other classes send hits through. setDebugMode and
 * setAutoCaughtException read those fields, so calling them earlier hits a null reference.
 */
package com.garrilia.datacollection.ga;

import android.content.Context;

import com.google.analytics.tracking.android.ExceptionReporter;
import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Logger;
import com.google.analytics.tracking.android.Tracker;

public class GAManager {

	private static GoogleAnalytics ga;
	public static Tracker tracker;
	private static GAManager gaManager = null;
	private static Context context;

	public static GAManager sharedInstance() {
		synchronized (GAManager.class) {
			if (gaManager == null) {
				gaManager = new GAManager();
			}
			return gaManager;
		}
	}

	public void initEasyTracker(Context ctx, String trackingId) {
		sharedInstance();
		if (ctx != null) {
			ga = GoogleAnalytics.getInstance(ctx);
			tracker = ga.getTracker(trackingId);
			// A stored opt-out would stop hits from being sent, so it is cleared on every
			// initialization.
			if (ga.getAppOptOut()) {
				ga.setAppOptOut(false);
			}
			context = ctx;
		}
	}

	public void setDebugMode(Boolean isDebug) {
		if (isDebug) {
			ga.getLogger().setLogLevel(Logger.LogLevel.VERBOSE);
		} else {
			ga.getLogger().setLogLevel(Logger.LogLevel.ERROR);
		}
	}

	public void setAutoCaughtException(Boolean enableAutoReporting) {
		if (enableAutoReporting) {
			ExceptionReporter exceptionReporter = new ExceptionReporter(tracker, GAServiceManager.getInstance(),
					Thread.getDefaultUncaughtExceptionHandler(), context);
			Thread.setDefaultUncaughtExceptionHandler(exceptionReporter);
		}
	}

}
