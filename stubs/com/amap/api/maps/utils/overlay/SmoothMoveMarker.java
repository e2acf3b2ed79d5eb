// Stand-in for the AMap SDK's SmoothMoveMarker: a marker that travels along the points in the
// total duration (seconds), moved on the main looper about every 50 ms by the uptime clock.
package com.amap.api.maps.utils.overlay;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub offers no move listener, unlike AMap's SmoothMoveMarker, which takes one through
 * setMoveListener and calls it as the marker moves.
 */
public class SmoothMoveMarker {

    private static final long STEP_MS = 50;

    private final AMap map;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<LatLng> points = new ArrayList<>();
    private final List<Double> distances = new ArrayList<>();
    private BitmapDescriptor descriptor;
    private Marker marker;
    private long durationMs = 10000;
    private long startedAt;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            double f = durationMs <= 0 ? 1 : (SystemClock.uptimeMillis() - startedAt) / (double) durationMs;
            moveTo(Math.min(1, f));
            if (f < 1) {
                main.postDelayed(this, STEP_MS);
            }
        }
    };

    public SmoothMoveMarker(AMap map) {
        this.map = map;
    }

    public void setDescriptor(BitmapDescriptor descriptor) {
        this.descriptor = descriptor;
        if (marker != null) {
            marker.setIcon(descriptor);
        }
    }

    public void setPoints(List<LatLng> newPoints) {
        main.removeCallbacks(step);
        points.clear();
        distances.clear();
        points.addAll(newPoints);
        double total = 0;
        for (int i = 0; i < points.size(); i++) {
            if (i > 0) {
                total += distance(points.get(i - 1), points.get(i));
            }
            distances.add(total);
        }
        if (points.isEmpty()) {
            return;
        }
        if (marker == null || marker.isRemoved()) {
            marker = map.addMarker(new MarkerOptions().position(points.get(0)).icon(descriptor).anchor(0.5f, 0.5f));
        } else {
            marker.setPosition(points.get(0));
        }
    }

    public void setTotalDuration(int seconds) {
        durationMs = seconds * 1000L;
    }

    public void startSmoothMove() {
        if (points.size() < 2 || marker == null) {
            return;
        }
        main.removeCallbacks(step);
        startedAt = SystemClock.uptimeMillis();
        main.post(step);
    }

    public void stopMove() {
        main.removeCallbacks(step);
    }

    public Marker getMarker() {
        return marker;
    }

    private void moveTo(double fraction) {
        if (marker == null || marker.isRemoved()) {
            main.removeCallbacks(step);
            return;
        }
        double total = distances.get(distances.size() - 1);
        double target = total * fraction;
        int i = 1;
        while (i < points.size() - 1 && distances.get(i) < target) {
            i++;
        }
        LatLng a = points.get(i - 1);
        LatLng b = points.get(i);
        double seg = distances.get(i) - distances.get(i - 1);
        double t = seg == 0 ? 1 : (target - distances.get(i - 1)) / seg;
        t = Math.max(0, Math.min(1, t));
        marker.setPosition(new LatLng(a.latitude + (b.latitude - a.latitude) * t,
                a.longitude + (b.longitude - a.longitude) * t));
        marker.setRotateAngle((float) Math.toDegrees(Math.atan2(b.longitude - a.longitude, b.latitude - a.latitude)));
    }

    private static double distance(LatLng a, LatLng b) {
        double k = Math.cos(Math.toRadians((a.latitude + b.latitude) / 2));
        double dx = (b.longitude - a.longitude) * k;
        double dy = b.latitude - a.latitude;
        return Math.sqrt(dx * dx + dy * dy);
    }
}
