/*
 * Serializable record with a fixed serialVersionUID and the same fields as IconInfo. Its fields
 * start out null.
 */
package com.beldatix.android.base.service;

import java.io.Serializable;

public class OrderTypesInfo implements Serializable {

    private static final long serialVersionUID = 5899529735571572078L;

    public String icon_big;
    public String icon_small;
    public String isnative;
    public String action;
    public String parameter;
    public String title;
    public String order;

}
