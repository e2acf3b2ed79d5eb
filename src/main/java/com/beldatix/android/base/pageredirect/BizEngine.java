/*
 * Redirect engine that RedirectEngineFactory picks for class names ending in Event; it stores the
 * source activity and target.
 */
package com.beldatix.android.base.pageredirect;

import android.app.Activity;

/**
 * 跳转引擎 业务页面
 */

public class BizEngine implements RedirectIF {

    private Activity mSrcPage;
    private String mEvent;

    private BizEngine(){

    }

    public BizEngine(Activity src, String target){
        this.mSrcPage = src;
        this.mEvent = target;
    }

    @Override
    public void move() {

    }
}
