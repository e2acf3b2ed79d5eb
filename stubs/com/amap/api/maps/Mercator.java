// Part of the AMap maps stand-in: Web Mercator maths. x and y are world fractions 0..1 (y grows
// southwards); the world is TILE * density * 2^zoom pixels wide.
package com.amap.api.maps;

final class Mercator {

    static final double TILE = 256;
    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 19f;
    private static final double MAX_LAT = 85.05112878;

    private Mercator() {
    }

    static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    static double x(double lng) {
        return (lng + 180.0) / 360.0;
    }

    static double y(double lat) {
        double phi = Math.toRadians(Math.max(-MAX_LAT, Math.min(MAX_LAT, lat)));
        return (1 - Math.log(Math.tan(phi) + 1 / Math.cos(phi)) / Math.PI) / 2;
    }

    static double lng(double x) {
        return x * 360.0 - 180.0;
    }

    static double lat(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }
}
