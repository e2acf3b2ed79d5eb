package com.garrilia.datacollection.umeng;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class UmengMediator {

	private static UmengMediator uMengMediator = null;

	public static UmengMediator sharedInstance() {
		synchronized (UmengMediator.class) {
			if (uMengMediator == null) {
				uMengMediator = new UmengMediator();
			}
		}
		// The return sits outside the lock; it only reads a reference that is already set.
		return uMengMediator;
	}

	/**
	 * 页面起始统计
	 * @param screenName 页面名称
	 **/
	public void onPageStart(String screenName){
		MobclickAgent.onPageStart(screenName);
	}
	/**
	 * 页面结束统计
	 * @param screenName 页面名称
	 **/
	public void onPageEnd(String screenName){
		MobclickAgent.onPageEnd(screenName);
	}
	/**
	 * 页面中自定义事件统计
	 * @param context 上下文
	 * @param desc 事件描述
	 **/
	public void onEvent(Context context, String desc){
		MobclickAgent.onEvent(context,desc);
	}

	/**
	 * 在onResume()方法中调用
	 * @param context 上下文
	 */
	public void onResume(Context context){
		MobclickAgent.onResume(context);
	}

	/**
	 * 在onPause()方法中调
	 * @param context 上下文
	 */
	public void onPause(Context context){
		MobclickAgent.onPause(context);
	}
}
