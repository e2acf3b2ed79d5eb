/*
 * Serializable icon record with a fixed serialVersionUID. Its fields have no initializers, so they
 * start out null.
 */
package com.beldatix.android.base.service;

import java.io.Serializable;

public class IconInfo implements Serializable {

    private static final long serialVersionUID = -3642372353141067802L;

    public String icon_big;
    public String icon_small;
    public String isnative;
    public String action;
    public String parameter;
    public String title;
    public String order;

}
