/*
 * Bundles a page-jump request: the target, optional parameters, a result code defaulting to -1,
 * the source activity, and whether to finish it.
 */
package com.beldatix.android.base.event;

import android.app.Activity;

import java.util.HashMap;

/**
 * @Description: 界面跳转请求的参数事件
 */

public class PageMoveReqEvent {

    //要跳转的目标类名或者路由
    public String action;

    // 页面是否携带有数据
    public boolean hasParms;

    //携带的数据
    public HashMap<String, Object> parms;

    //页面是否需要startActivityForResult
    public int resultCode = -1;

    //来源
    public Activity src;

    //是否进行了新的页面跳转，是否需要finish掉来源的页面
    public boolean needFinishSrc = false;

    public boolean isNative;

}
