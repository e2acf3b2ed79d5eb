/*
 * Application subclass that sets up OkHttpUtils once at start-up. It enables debug logging, sets
 * ten-second connect, read and write timeouts, stores cookies persistently, and adds an empty set
 * of common parameters.
 */
package com.beldatix.android.pdf.showpdf;

import android.app.Application;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.cookie.store.PersistentCookieStore;
import com.lzy.okhttputils.model.HttpParams;

public class GApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        HttpParams params = new HttpParams();
        //设置连接超时，读取超时，写入超时时间
        OkHttpUtils.init(this);
        OkHttpUtils.getInstance().debug("OkHttpUtils")
                .setConnectTimeout(10000)
                .setReadTimeOut(10000)
                .setWriteTimeOut(10000)
                .setCookieStore(new PersistentCookieStore())                    //cookie持久化存储
                .addCommonParams(params);
    }
}
