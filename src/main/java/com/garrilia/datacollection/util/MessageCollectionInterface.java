package com.garrilia.datacollection.util;

import android.content.Context;

import com.garrilia.datacollection.NCMessage;

/**
 * 接口：数据采集Sdk接口
 */
public interface MessageCollectionInterface {

    /**
     * 事件采集
     */
    void onEvent(NCMessage message);

    /**
     * 异常捕获采集
     */
    void onException(Context context, String desc, Throwable exception);

}
