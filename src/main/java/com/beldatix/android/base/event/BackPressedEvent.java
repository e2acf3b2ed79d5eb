package com.beldatix.android.base.event;

/**
 * @Description: 物理键的返回拦截事件
 */

public class BackPressedEvent {

    /**
     * 发送事件的来源
     */
    public String srcClassName;

}
