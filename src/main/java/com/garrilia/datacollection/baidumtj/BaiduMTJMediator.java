/*
 * Forwards page start, page end and custom event calls unchanged to StatService through a lazily
 * created singleton. Each call takes the caller's context and a screen name.
 */
package com.garrilia.datacollection.baidumtj;

import android.content.Context;

import com.baidu.mobstat.StatService;

public class BaiduMTJMediator {

	private static BaiduMTJMediator instance = null;

	public static BaiduMTJMediator sharedInstance() {
		synchronized (BaiduMTJMediator.class) {
			if (instance == null) {
				instance = new BaiduMTJMediator();
			}
			return instance;
		}
	}

	public void onPageStart(Context ctx,String screenName) {
		StatService.onPageStart(ctx,screenName);
	}

	public void onPageEnd(Context ctx,String screenName) {
		StatService.onPageEnd(ctx,screenName);
	}

	public void onEvent(Context ctx,String screenName, String desc) {
		StatService.onEvent(ctx,screenName,desc);
	}

}
