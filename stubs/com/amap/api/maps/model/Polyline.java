// Stand-in for the AMap SDK's Polyline: a line on the map, made by AMap.addPolyline.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {

    /** The map side of a line (implemented by the stand-in AMap). */
    public interface Host {
        void onPolylineRemoved(Polyline polyline);
    }

    private final String id;
    private final PolylineOptions options;
    private final Host host;

    public Polyline(String id, PolylineOptions options, Host host) {
        this.id = id;
        this.options = options;
        this.host = host;
    }

    public String getId() {
        return id;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(options.points);
    }

    public float getWidth() {
        return options.width;
    }

    public PolylineOptions getOptions() {
        return options;
    }

    public void remove() {
        host.onPolylineRemoved(this);
    }
}
