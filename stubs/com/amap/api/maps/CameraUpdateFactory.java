// Stand-in for the AMap SDK's CameraUpdateFactory: look at a point at a zoom level, or fit a box
// into the map view less a padding (in pixels) on every side.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new CameraUpdate(new CameraUpdate.Move() {
            @Override
            public CameraPosition apply(CameraPosition current, int width, int height, float density) {
                return new CameraPosition(latLng, Mercator.clampZoom(zoom), current.tilt, current.bearing);
            }
        });
    }

    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate(new CameraUpdate.Move() {
            @Override
            public CameraPosition apply(CameraPosition current, int width, int height, float density) {
                double x1 = Mercator.x(bounds.southwest.longitude);
                double x2 = Mercator.x(bounds.northeast.longitude);
                double y1 = Mercator.y(bounds.southwest.latitude);
                double y2 = Mercator.y(bounds.northeast.latitude);
                double world = Mercator.TILE * density;
                double spanX = Math.abs(x2 - x1) * world;
                double spanY = Math.abs(y2 - y1) * world;
                double availX = Math.max(1, width - 2 * padding);
                double availY = Math.max(1, height - 2 * padding);
                double zx = spanX == 0 ? Mercator.MAX_ZOOM : Math.log(availX / spanX) / Math.log(2);
                double zy = spanY == 0 ? Mercator.MAX_ZOOM : Math.log(availY / spanY) / Math.log(2);
                float zoom = Mercator.clampZoom((float) Math.min(zx, zy));
                LatLng center = new LatLng(Mercator.lat((y1 + y2) / 2), Mercator.lng((x1 + x2) / 2));
                return new CameraPosition(center, zoom, current.tilt, current.bearing);
            }
        });
    }
}
