// Stand-in for the AMap SDK's MarkerOptions: what AMap.addMarker makes a Marker from.
package com.amap.api.maps.model;

public final class MarkerOptions {

    LatLng position;
    String title;
    String snippet;
    BitmapDescriptor icon;
    /**
     * This stub keeps draggable but gives no way to read it back, unlike AMap's MarkerOptions,
     * which has isDraggable().
     */
    boolean draggable;
    float zIndex;
    float anchorU = 0.5f;
    float anchorV = 1.0f;
    float rotateAngle;
    boolean visible = true;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public MarkerOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
        return this;
    }

    public MarkerOptions rotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public float getZIndex() {
        return zIndex;
    }

    public boolean isVisible() {
        return visible;
    }

    public float getRotateAngle() {
        return rotateAngle;
    }

    MarkerOptions copy() {
        MarkerOptions o = new MarkerOptions();
        o.position = position;
        o.title = title;
        o.snippet = snippet;
        o.icon = icon;
        o.draggable = draggable;
        o.zIndex = zIndex;
        o.anchorU = anchorU;
        o.anchorV = anchorV;
        o.rotateAngle = rotateAngle;
        o.visible = visible;
        return o;
    }
}
