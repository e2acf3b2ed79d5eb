package com.beldatix.android.base.event;

/**
 * @Description: 消息传递事件
 */

public class DidReceiveMessageEvent {

}
