/*
 * Read-only holder: no code here assigns the fields. An instance made with new has Type 0, null
 * texts and coordinates of 0.0. The field names are used as they stand, including
 * OriganizationName.
 */
package com.beldatix.android.base.business.peripheralInformation;

/**
 * One station near the user (pub/getPeripheryServiceList): Type 0 is a service station, 1 a parts
 * station; the position is in AMap coordinates.
 */
public class LocationBean {

    private int Type;
    private String OriganizationName;
    private String Address;
    private double AmapLat;
    private double AmapLng;

    public int getType() {
        return Type;
    }

    public String getOriganizationName() {
        return OriganizationName;
    }

    public String getAddress() {
        return Address;
    }

    public double getAmapLat() {
        return AmapLat;
    }

    public double getAmapLng() {
        return AmapLng;
    }
}
