/*
 * Wraps one MessageInfo so it can be passed along as an event.
 */
package com.beldatix.android.base.event;

import com.beldatix.android.base.service.MessageInfo;

/**
 * @Description: 消息传递事件
 */

public class PushMessageEvent {
    public MessageInfo msgInfo;
}
