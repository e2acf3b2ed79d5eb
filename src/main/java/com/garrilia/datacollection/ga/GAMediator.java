/*
 * Sends Google Analytics screen views, events and exceptions through the static tracker that
 * GAManager creates, so GAManager.initEasyTracker must have run first. Before each hit it copies
 * the public identity fields below onto the tracker. The tracker keeps those values for later hits
 * as well.
 */
package com.garrilia.datacollection.ga;

import android.content.Context;

import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.StandardExceptionParser;
import com.garrilia.datacollection.NCMessage;
import com.garrilia.datacollection.util.MessageCollectionInterface;

public class GAMediator implements MessageCollectionInterface{

    private static GAMediator gaMediator = null;

    public static GAMediator sharedInstance() {
        synchronized (GAMediator.class) {
            if (gaMediator == null) {
                gaMediator = new GAMediator();
            }
            return gaMediator;
        }
    }

    public String appVersion;
    public String deviceId;
    public String appSource;
    /**
     * userId and isLogin keep these defaults until a caller overwrites them, and both are sent
     * under custom keys rather than standard parameter names.
     */
    public String userId = "0";
    public static final String KEY_USER_ID = "userId";
    public String isLogin = "N";
    public static final String KEY_IS_LOGIN = "isLogin";

    /**
     * 记录页面
     * @param pageName 页面名称
     */
    public void onPage(String pageName,String desc){
        // In the standard parameters, &cd is the screen name and &av the app version. &cid and
        // &aid both take deviceId, and &aiid takes appSource.
        GAManager.tracker.set("&cd", pageName);
        GAManager.tracker.set("&av", appVersion);
        GAManager.tracker.set("&cid", deviceId);
        GAManager.tracker.set("&aid", deviceId);
        GAManager.tracker.set("&aiid", appSource);
        GAManager.tracker.set(KEY_IS_LOGIN, isLogin);
        GAManager.tracker.set(KEY_USER_ID, userId);
        GAManager.tracker.send(MapBuilder.createAppView().build());
    }

    @Override
    public void onEvent(NCMessage message) {
        GAManager.tracker.set("&cd", message.screenName);
        GAManager.tracker.set("&av", appVersion);
        GAManager.tracker.set("&cid", deviceId);
        GAManager.tracker.set("&aid", deviceId);
        GAManager.tracker.set("&aiid", appSource);
        GAManager.tracker.set(KEY_IS_LOGIN, isLogin);
        GAManager.tracker.set(KEY_USER_ID, userId);
        // The action's string form becomes the event category, actionName the action and desc the
        // label, and no numeric value is attached.
        GAManager.tracker.send(MapBuilder
                .createEvent(
                        message.action.toString(), /* category */
                        message.actionName, /* action */
                        message.desc, /* label */
                        null) /* value */
                .build()
        );
    }
    /**
     * 异常收集
     * @param context 上下文
     * @param pageName 页面名称
     * @param exception 异常内容
     */
    @Override
    public void onException(Context context, String pageName, Throwable exception){
        // With a null page name the fields are not refreshed, so the hit carries whatever the
        // tracker held from the previous call.
        if (pageName != null ) {
            GAManager.tracker.set("&cd", pageName);
            GAManager.tracker.set("&av", appVersion);
            GAManager.tracker.set("&cid", deviceId);
            GAManager.tracker.set("&aid", deviceId);
            GAManager.tracker.set("&aiid", appSource);
            GAManager.tracker.set(KEY_IS_LOGIN, isLogin);
            GAManager.tracker.set(KEY_USER_ID, userId);
        }

        // The parser builds a short description from the throwable and the current thread's name,
        // and the hit is marked non-fatal.
        StandardExceptionParser exceptionParser = new StandardExceptionParser(context,null);
        String exceptionDescription = exceptionParser.getDescription(Thread.currentThread().getName(),exception);
        GAManager.tracker.send(MapBuilder.createException(exceptionDescription, false).build());
    }
}
