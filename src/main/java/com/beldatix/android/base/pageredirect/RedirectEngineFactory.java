/*
 * Turns a page-move event into a redirect engine by resolving its action to an activity class name
 * through PageActionLists and PageClassLists.
 */
package com.beldatix.android.base.pageredirect;

import android.text.TextUtils;

import com.beldatix.android.base.event.PageMoveReqEvent;

/**
 * 跳转引擎工厂类
 */

public class RedirectEngineFactory {

    /**
     * 根据事件创建不同的执行引擎
     */
    public static RedirectIF createEngine(PageMoveReqEvent event){

        String classStr;

        if(event.isNative){

            if(PageActionLists.maps.containsKey(event.action)){
                classStr = PageClassLists.hashMap.get(PageActionLists.maps.get(event.action));
            }else{
                // Unknown native actions fall back to the main tab page; non-native events always
                // get the common H5 page.
                classStr = PageClassLists.hashMap.get(PageDefine.MAIN_TAB_PAGE);
            }

        }else{
            classStr = PageClassLists.hashMap.get(PageDefine.COMMON_H5_PAGE);
        }



        // Any other name, including null, yields a PageEngine.
        if(!TextUtils.isEmpty(classStr) && classStr.endsWith("Event")){

            return new BizEngine(event.src,classStr);
        }else{

            return new PageEngine(event.needFinishSrc,event.hasParms,event.parms,event.resultCode,
                    event.src,classStr);
        }
    }
}
