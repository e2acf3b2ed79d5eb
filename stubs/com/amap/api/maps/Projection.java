// Stand-in for the AMap SDK's Projection: map point <-> pixel in the map view, for the current
// camera (Web Mercator; the view's size, or the screen's before it is laid out).
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class Projection {

    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    /**
     * Camera tilt and bearing are ignored here, so points are placed as on a flat, north-up map,
     * while the SDK's projection takes both into account.
     */
    public Point toScreenLocation(LatLng latLng) {
        CameraPosition camera = map.getCameraPosition();
        double world = map.worldSize();
        double dx = (Mercator.x(latLng.longitude) - Mercator.x(camera.target.longitude)) * world;
        double dy = (Mercator.y(latLng.latitude) - Mercator.y(camera.target.latitude)) * world;
        return new Point((int) Math.round(map.viewWidth() / 2.0 + dx), (int) Math.round(map.viewHeight() / 2.0 + dy));
    }

    public LatLng fromScreenLocation(Point point) {
        CameraPosition camera = map.getCameraPosition();
        double world = map.worldSize();
        double x = Mercator.x(camera.target.longitude) + (point.x - map.viewWidth() / 2.0) / world;
        double y = Mercator.y(camera.target.latitude) + (point.y - map.viewHeight() / 2.0) / world;
        return new LatLng(Mercator.lat(y), Mercator.lng(x));
    }
}
