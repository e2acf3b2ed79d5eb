/*
 * Serializable message record with a fixed serialVersionUID. Its strings start out null, while
 * userId starts at 0 and msgNative at false.
 */
package com.beldatix.android.base.service;

import java.io.Serializable;

public class MessageInfo implements Serializable {

    private static final long serialVersionUID = -1405782167885280977L;

    public String iconUrl;
    public String title;
    public String contentUrl;
    public String order;
    public int userId;
    public String source;
    public String markType;
    public String status;
    public String code;
    public String action;
    public boolean msgNative;
    public String msgCode;
    public String msgTitle;
    public String msgAction;
    public String content;
    public String isNative;
    public String msgContent;
    public String msgUrl;

}
