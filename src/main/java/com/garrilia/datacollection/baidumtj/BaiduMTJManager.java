/*
 * Holds a lazily created singleton that configures the StatService SDK. setTrackerDefault stores
 * the context in a static field and sets the app key, send strategy and session timeout. The
 * exception and channel setters reuse that stored context, so setTrackerDefault must be called
 * before them.
 */
package com.garrilia.datacollection.baidumtj;

import android.content.Context;

import com.baidu.mobstat.SendStrategyEnum;
import com.baidu.mobstat.StatService;

public class BaiduMTJManager {

	private static BaiduMTJManager instance = null;
	private static Context context;

	public static BaiduMTJManager sharedInstance() {
		synchronized (BaiduMTJManager.class) {
			if (instance == null) {
				instance = new BaiduMTJManager();
			}
			return instance;
		}
	}

	public void setTrackerDefault(Context ctx, String trackingId) {
		context = ctx;
		StatService.setAppKey(trackingId);
		StatService.setSendLogStrategy(context, SendStrategyEnum.APP_START, 1, false);
		StatService.setSessionTimeOut(10);
	}

	public void setDebugMode(Boolean isDebug) {
		StatService.setDebugOn(isDebug);
	}

	public void setAutoCaughtException(Boolean isAuto) {
		// The SDK switch takes an int, so true maps to 1 and false to 0.
		StatService.setOn(context, isAuto ? 1 : 0);
	}

	public void setAppChannel(String channelName) {
		StatService.setAppChannel(context, channelName, true);
	}

}
