/*
 * Each public method passes the list size and two index-to-coordinate lambdas to corner. corner
 * copies the AMap latitudes and longitudes into arrays and takes their minima or maxima. The
 * methods ending in 1 do the same for LocationBean lists.
 */
package com.beldatix.android.business.agrimachmonitor.widget;

import com.beldatix.android.base.business.peripheralInformation.LocationBean;
import com.beldatix.android.base.service.entity.AgriMachMonitorBean;
import com.amap.api.maps.model.LatLng;

import java.util.List;
import java.util.function.IntToDoubleFunction;

/**
 * Corners of the area that holds every point of a list (AMap coordinates): south-west is the
 * smallest latitude and longitude, north-east the largest. Used to fit the camera to all markers.
 */
public class LatLngUtil {

    public static LatLng getSWPoint(List<AgriMachMonitorBean> list) {
        return corner(list.size(), i -> list.get(i).getAmapLat(), i -> list.get(i).getAmapLng(), true);
    }

    public static LatLng getNEPoint(List<AgriMachMonitorBean> list) {
        return corner(list.size(), i -> list.get(i).getAmapLat(), i -> list.get(i).getAmapLng(), false);
    }

    public static LatLng getSWPoint1(List<LocationBean> list) {
        return corner(list.size(), i -> list.get(i).getAmapLat(), i -> list.get(i).getAmapLng(), true);
    }

    public static LatLng getNEPoint1(List<LocationBean> list) {
        return corner(list.size(), i -> list.get(i).getAmapLat(), i -> list.get(i).getAmapLng(), false);
    }

    /**
     * The list must not be empty. With size 0 both arrays are empty, and min or max throws
     * ArrayIndexOutOfBoundsException at values[0].
     */
    private static LatLng corner(int size, IntToDoubleFunction lat, IntToDoubleFunction lng, boolean southWest) {
        double[] lats = new double[size];
        double[] lngs = new double[size];
        for (int i = 0; i < size; i++) {
            lats[i] = lat.applyAsDouble(i);
            lngs[i] = lng.applyAsDouble(i);
        }
        // Latitude and longitude are chosen separately, so a corner may match no actual point. For
        // (30, 121) and (31, 120), the south-west corner is (30, 120).
        return southWest ? new LatLng(min(lats), min(lngs)) : new LatLng(max(lats), max(lngs));
    }

    private static double min(double[] values) {
        double m = values[0];
        // Seeding with the first element and then scanning all of them also handles a single-point
        // list, where both corners are that point.
        for (double v : values) {
            if (v < m) m = v;
        }
        return m;
    }

    private static double max(double[] values) {
        double m = values[0];
        for (double v : values) {
            if (v > m) m = v;
        }
        return m;
    }
}
