// Stand-in for the AMap SDK's Marker: a marker on the map, made by AMap.addMarker from a copy of
// its MarkerOptions. Ids are "Marker" + a per-map counter from 0, in the order markers are added.
package com.amap.api.maps.model;

public final class Marker {

    /** The map side of a marker (implemented by the stand-in AMap). */
    public interface Host {
        void onMarkerChanged(Marker marker);

        void onMarkerRemoved(Marker marker);
    }

    private final String id;
    private final MarkerOptions options;
    private final Host host;
    private boolean removed;
    private Object object;

    public Marker(String id, MarkerOptions options, Host host) {
        this.id = id;
        this.options = options.copy();
        this.host = host;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return options.title;
    }

    public String getSnippet() {
        return options.snippet;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public void setPosition(LatLng position) {
        options.position = position;
        host.onMarkerChanged(this);
    }

    /** A copy of the marker's current settings. */
    public MarkerOptions getOptions() {
        return options.copy();
    }

    public boolean isVisible() {
        return options.visible;
    }

    public void setVisible(boolean visible) {
        options.visible = visible;
        host.onMarkerChanged(this);
    }

    public float getRotateAngle() {
        return options.rotateAngle;
    }

    public void setRotateAngle(float rotateAngle) {
        options.rotateAngle = rotateAngle;
        host.onMarkerChanged(this);
    }

    public void setIcon(BitmapDescriptor icon) {
        options.icon = icon;
        host.onMarkerChanged(this);
    }

    /** Any value the app keeps with the marker. */
    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void remove() {
        if (!removed) {
            removed = true;
            host.onMarkerRemoved(this);
        }
    }

    public void destroy() {
        remove();
    }

    @Override
    public String toString() {
        return id + "(" + options.title + " at " + options.position + ")";
    }
}
