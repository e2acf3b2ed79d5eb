/*
 * Serializable city record. Longitude and latitude are held as strings, so they must be parsed
 * before they are used as numbers.
 */
package com.beldatix.android.base.service;

import java.io.Serializable;

public class HomeCity implements Serializable {

    public String cityName = "";
    public String longitude = "";
    public String latitude = "";
    public String cityCode = "";

    @Override
    public String toString() {
        return "HomeCity [cityName = " + cityName + ", longitude = " + longitude
                + ", latitude = " + latitude + ", cityCode = " + cityCode + "]";
    }

}
