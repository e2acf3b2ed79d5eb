/*
 * Stores one track point as a latitude/longitude pair of doubles, with settable fields and no
 * conversion applied.
 */
package com.beldatix.android.base.service.entity;

/**
 * One point of a work track, in GPS (WGS-84) coordinates.
 */
public class HWTrajectoryEntity {

    private double Lat;
    private double Lng;

    public double getLat() {
        return Lat;
    }

    public void setLat(double Lat) {
        this.Lat = Lat;
    }

    public double getLng() {
        return Lng;
    }

    public void setLng(double Lng) {
        this.Lng = Lng;
    }
}
