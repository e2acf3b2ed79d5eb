package com.beldatix.android.business.agrimachmonitor.widget;

import com.beldatix.android.base.business.peripheralInformation.LocationBean;
import com.beldatix.android.base.service.entity.AgriMachMonitorBean;
import com.amap.api.maps.model.LatLng;

import java.util.List;

/**
 * Corners of the area that holds every point of a list (AMap coordinates): south-west is the
 * smallest latitude and longitude, north-east the largest. Used to fit the camera to all markers.
 */
public class LatLngUtil {

    public static LatLng getSWPoint(List<AgriMachMonitorBean> list) {
        double[] lat = new double[list.size()];
        double[] lng = new double[list.size()];
        for (int i = 0; i < list.size(); i++) {
            lat[i] = list.get(i).getAmapLat();
            lng[i] = list.get(i).getAmapLng();
        }
        return new LatLng(min(lat), min(lng));
    }

    public static LatLng getNEPoint(List<AgriMachMonitorBean> list) {
        double[] lat = new double[list.size()];
        double[] lng = new double[list.size()];
        for (int i = 0; i < list.size(); i++) {
            lat[i] = list.get(i).getAmapLat();
            lng[i] = list.get(i).getAmapLng();
        }
        return new LatLng(max(lat), max(lng));
    }

    public static LatLng getSWPoint1(List<LocationBean> list) {
        double[] lat = new double[list.size()];
        double[] lng = new double[list.size()];
        for (int i = 0; i < list.size(); i++) {
            lat[i] = list.get(i).getAmapLat();
            lng[i] = list.get(i).getAmapLng();
        }
        return new LatLng(min(lat), min(lng));
    }

    public static LatLng getNEPoint1(List<LocationBean> list) {
        double[] lat = new double[list.size()];
        double[] lng = new double[list.size()];
        for (int i = 0; i < list.size(); i++) {
            lat[i] = list.get(i).getAmapLat();
            lng[i] = list.get(i).getAmapLng();
        }
        return new LatLng(max(lat), max(lng));
    }

    static double min(double[] values) {
        double m = values[0];
        for (double v : values) {
            if (v < m) m = v;
        }
        return m;
    }

    static double max(double[] values) {
        double m = values[0];
        for (double v : values) {
            if (v > m) m = v;
        }
        return m;
    }
}
