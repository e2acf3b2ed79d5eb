/*
 * Carries a scanned code and whether it was a URL or plain characters.
 */
package com.beldatix.android.base.event;

/**
 * @Description: 扫码后的录入设备结果事件
 */

public class CodeResultEvent {

    public static final String TAG = CodeResultEvent.class.getSimpleName();

    public enum CODE_TYPE{
        URL, CHARACTER;
    }

    public String code;

    public CodeResultEvent.CODE_TYPE type;

}
