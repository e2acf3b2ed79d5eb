/*
 * Scans every point of every segment once per corner, keeping a running minimum for the south-west
 * corner and a running maximum for the north-east one.
 */
package com.beldatix.android.business.agrimachmonitor.utils;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;

/**
 * Corners of the area that holds every point of a track made of segments: south-west is the
 * smallest latitude and longitude over all segments, north-east the largest.
 */
public class LatLngUtilsV2 {

    public static LatLng getSWPoint(ArrayList<ArrayList<LatLng>> segments) {
        double lat = Double.MAX_VALUE, lng = Double.MAX_VALUE;
        for (ArrayList<LatLng> segment : segments) {
            for (LatLng p : segment) {
                lat = Math.min(lat, p.latitude);
                lng = Math.min(lng, p.longitude);
            }
        }
        return new LatLng(lat, lng);
    }

    public static LatLng getNEPoint(ArrayList<ArrayList<LatLng>> segments) {
        // The seed is -Double.MAX_VALUE because Double.MIN_VALUE is the smallest positive double,
        // and negative coordinates must still win. With no points, both corners keep their seeds.
        double lat = -Double.MAX_VALUE, lng = -Double.MAX_VALUE;
        for (ArrayList<LatLng> segment : segments) {
            for (LatLng p : segment) {
                lat = Math.max(lat, p.latitude);
                lng = Math.max(lng, p.longitude);
            }
        }
        return new LatLng(lat, lng);
    }
}
