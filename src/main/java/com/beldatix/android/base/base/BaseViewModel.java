/*
 * Base view model: doPacks keeps each response, posts a ForceLogoutEvent on the default EventBus
 * when the response code is 11010, and returns true only for a non-null response.
 */
package com.beldatix.android.base.base;

import com.beldatix.android.base.event.ForceLogoutEvent;
import com.garrilia.mvvmcommon.app.XViewModel;
import com.garrilia.mvvmcore.XResponse;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class BaseViewModel extends XViewModel {
    /* 请求/响应参数 */
    public HashMap parameters;
    public XResponse response;

    @Override
    public boolean doPacks(XResponse response, String method) {
        if (response != null && response.getCode() == 11010) {
            EventBus.getDefault().post(new ForceLogoutEvent());
        }
        this.response = response;
        return response!= null;
    }
}
