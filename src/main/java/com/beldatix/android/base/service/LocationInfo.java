/*
 * Serializable location record. Its strings default to empty and its two double fields default to
 * 0.0.
 */
package com.beldatix.android.base.service;

import java.io.Serializable;

public class LocationInfo implements Serializable {

    public String province = "";
    public String address = "";
    public String cityName = "";
    public String cityCode = "";
    public double weiDu = 0.0;
    public double jingDu = 0.0;
}
