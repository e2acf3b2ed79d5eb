/*
 * Starts an activity chosen by class name. move loads the target class and hands it, with optional
 * parameters and the request code, to XRouter.xNext. It then finishes the source activity when
 * asked.
 */
package com.beldatix.android.base.pageredirect;

import android.app.Activity;

import com.garrilia.baselib.util.XLog;
import com.garrilia.mvvmcommon.app.XRouter;

import java.util.HashMap;

/**
 * 跳转引擎 Activity
 */

public class PageEngine implements RedirectIF {

    private boolean mNeedFinishSrc;
    private boolean mHasParms;
    private HashMap<String,Object> mParms;
    private int mResultCode = -1;
    private Activity mSrcPage;
    private String mTargetPage;
    private static final String TAG = "page_engine";

    private PageEngine(){

    }

    public PageEngine(boolean needFinishSrc, boolean hasParms,
                      HashMap<String,Object> parms, int requestCode,
                      Activity src, String target){

        this.mNeedFinishSrc = needFinishSrc;
        this.mHasParms = hasParms;
        this.mParms = parms;
        this.mResultCode = requestCode;
        this.mSrcPage = src;
        this.mTargetPage = target;

    }

    @Override
    public void move() {

        try {
            // A null or unknown name throws here, before any navigation or finish, and the catch
            // below only logs it.
            Class targetClass = Class.forName(mTargetPage);

            // With mHasParms false, null is passed even if mParms holds data.
            if(!mHasParms){

                XRouter.xNext(mSrcPage,targetClass,null,mResultCode);

            }else{

                XRouter.xNext(mSrcPage,targetClass,mParms,mResultCode);
            }

            // Finishing comes after xNext, so an exception while loading or starting skips it.
            if(mNeedFinishSrc){
                mSrcPage.finish();
            }

        }catch (Exception e){
            XLog.e(TAG,"页面跳转异常:"+e.getMessage());
        }
    }
}
