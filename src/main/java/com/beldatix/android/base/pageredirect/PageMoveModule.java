/*
 * Singleton EventBus subscriber that receives page-move request events. It rejects events with no
 * action, with declared but null parameters, or with no source activity, and runs the engine
 * RedirectEngineFactory builds for the rest. registerBus must be called before any event is
 * delivered.
 */
package com.beldatix.android.base.pageredirect;

import com.beldatix.android.base.event.PageMoveReqEvent;
import com.garrilia.baselib.util.XLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 页面跳转 Module类
 */

public class PageMoveModule {

    private static final String TAG = "page_redirect";

    private static PageMoveModule instance = null;

    private PageMoveModule(){

    }

    public static PageMoveModule getInstance(){

        // The lock is taken on every call, not only the first, so the instance is created once
        // across threads.
        synchronized (PageMoveModule.class){

            if(instance == null){
                instance = new PageMoveModule();
            }
        }

        return instance;
    }

    /*
        注册 EventBus
     */
    public void registerBus(){
        // EventBus throws if this object is already registered, so call this once per
        // unregisterBus.
        EventBus.getDefault().register(this);
    }


    /*
        取消 EventBus
     */
    public void unRegisterBus(){
        EventBus.getDefault().unregister(this);
    }



    /**
     * 页面跳转事件
     */
    @Subscribe
    public void onEventMainThread(PageMoveReqEvent event){

        // @Subscribe with no thread mode runs this method on the posting thread, whatever its name
        // suggests.
        if(event != null){

            if(event.action != null && !"".equals(event.action)){

                if(event.hasParms && event.parms == null){
                    XLog.e(TAG,"获取页面跳转事件 [异常003:设置有参数，但参数对象为null]");
                    return;
                }

                if(event.src != null){

                    XLog.d(TAG,"收到页面跳转事件 [PageMoveReqEvent]"
                                +" Action:"+event.action
                    );

                    RedirectEngineFactory.createEngine(event).move();

                }else{
                    XLog.e(TAG,"获取页面跳转事件 [异常004:Src页面对象为null]");
                }


            }else{
                XLog.e(TAG,"获取页面跳转事件 [异常002:action内容为空]");
            }

        }else{
            XLog.e(TAG,"获取页面跳转事件 [异常001:event为null]");
        }
    }


}
