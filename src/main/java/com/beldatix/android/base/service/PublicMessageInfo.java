/*
 * Serializable public message record with a fixed serialVersionUID. Its fields start out null.
 */
package com.beldatix.android.base.service;

import java.io.Serializable;

public class PublicMessageInfo implements Serializable {

    private static final long serialVersionUID = 9146021611951389899L;

    public String iconUrl;
    public String title;
    public String pttUrl;
    public String contentUrl;
    public String isnative;
    public String action;
    public String content;
    public String code;
    public String status;

}
