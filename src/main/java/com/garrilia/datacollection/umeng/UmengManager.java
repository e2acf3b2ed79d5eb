/*
 * Configures the MobclickAgent SDK through a lazily created singleton. setContext must come before
 * setAppKeyChannel or setUpdateOnlineConfig, because the online config refresh uses the stored
 * context. setAppKeyChannel sets the key and channel and then runs that refresh.
 */
package com.garrilia.datacollection.umeng;

import android.content.Context;

import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

public class UmengManager {

	private static UmengManager uMengManager = null;
	private Context mContext;

	public static UmengManager sharedInstance() {
		synchronized (UmengManager.class) {
			if (uMengManager == null) {
				uMengManager = new UmengManager();
			}
			return uMengManager;
		}
	}
	// 初始化上下文
	public void setContext(Context context) {
		this.mContext = context;
	}

	public void setDebugMode(boolean isDebug) {
		MobclickAgent.setDebugMode(isDebug);
	}

	public void setAutoCaughtException(boolean enableAutoCaughtException) {
		MobclickAgent.setCatchUncaughtExceptions(enableAutoCaughtException);
	}

	public void setAppKeyChannel(String appkey,String appchannel,boolean enable) {
		AnalyticsConfig.setAppkey(appkey);
		AnalyticsConfig.setChannel(appchannel);
		setUpdateOnlineConfig(enable);
	}

	public void setUpdateOnlineConfig(boolean enable) {
		MobclickAgent.updateOnlineConfig(mContext);
		// Encryption of the SDK's reports is switched off each time the online config is
		// refreshed.
		AnalyticsConfig.enableEncrypt(false);
	}

	public void saveOnProcess(Context context) {
		// Lets the SDK save pending data before the app kills its own process.
		MobclickAgent.onKillProcess(context);
	}

}
