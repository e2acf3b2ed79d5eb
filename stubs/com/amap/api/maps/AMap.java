// Stand-in for the AMap SDK's AMap (a map renderer stand-in): keeps the markers and lines the app
// adds, the camera (moveCamera applies the CameraUpdate with Web Mercator maths and then posts
// onCameraChange / onCameraChangeFinish to the main looper when the camera changed), the map type,
// the UI settings and the listeners. A tap on a marker in the MapView calls the marker listener
// and, when that does not consume it, shows the adapter's info window view inside the MapView.
// Test hooks beside the SDK members: getMarkers(), getPolylines(), clickMarker(Marker),
// getInfoWindowMarker(), getInfoWindowView().
package com.amap.api.maps;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class AMap {

    /**
     * Only the normal and satellite types are defined in this stub, while the SDK also has further
     * types such as night and navigation.
     */
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private int markerCount;
    private int polylineCount;
    private int mapType = MAP_TYPE_NORMAL;
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0f, 0f);
    private OnMarkerClickListener markerClickListener;
    private OnCameraChangeListener cameraChangeListener;
    private InfoWindowAdapter infoWindowAdapter;
    private Marker infoWindowMarker;
    private View infoWindowView;
    private MapView host;

    private final Runnable cameraNotice = new Runnable() {
        @Override
        public void run() {
            if (cameraChangeListener != null) {
                CameraPosition now = camera;
                cameraChangeListener.onCameraChange(now);
                cameraChangeListener.onCameraChangeFinish(now);
            }
        }
    };

    private final Marker.Host markerHost = new Marker.Host() {
        @Override
        public void onMarkerChanged(Marker marker) {
            redraw();
        }

        @Override
        public void onMarkerRemoved(Marker marker) {
            markers.remove(marker);
            if (marker == infoWindowMarker) {
                hideInfoWindow();
            }
            redraw();
        }
    };

    private final Polyline.Host polylineHost = new Polyline.Host() {
        @Override
        public void onPolylineRemoved(Polyline polyline) {
            polylines.remove(polyline);
            redraw();
        }
    };

    AMap() {
    }

    void attach(MapView view) {
        host = view;
    }

    // ------------------------------------------------------------- settings and listeners

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMapType(int type) {
        mapType = type;
        redraw();
    }

    public int getMapType() {
        return mapType;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    // ------------------------------------------------------------- overlays

    public Marker addMarker(MarkerOptions options) {
        if (options == null || options.getPosition() == null) {
            return null;
        }
        Marker marker = new Marker("Marker" + markerCount++, options, markerHost);
        markers.add(marker);
        redraw();
        return marker;
    }

    /** Adds them all; with moveToCenter the camera then fits them. */
    public ArrayList<Marker> addMarkers(ArrayList<MarkerOptions> options, boolean moveToCenter) {
        ArrayList<Marker> added = new ArrayList<>();
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        for (MarkerOptions o : options) {
            Marker m = addMarker(o);
            if (m != null) {
                added.add(m);
                bounds.include(m.getPosition());
            }
        }
        if (moveToCenter && !added.isEmpty()) {
            moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 0));
        }
        return added;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline("Polyline" + polylineCount++, options, polylineHost);
        polylines.add(polyline);
        redraw();
        return polyline;
    }

    /** Removes every marker and line. */
    public void clear() {
        hideInfoWindow();
        for (Marker m : new ArrayList<>(markers)) {
            m.remove();
        }
        polylines.clear();
        redraw();
    }

    /** The visible markers whose position is inside the map view. */
    public List<Marker> getMapScreenMarkers() {
        List<Marker> result = new ArrayList<>();
        Projection projection = getProjection();
        for (Marker m : markers) {
            android.graphics.Point p = projection.toScreenLocation(m.getPosition());
            if (m.isVisible() && p.x >= 0 && p.y >= 0 && p.x <= viewWidth() && p.y <= viewHeight()) {
                result.add(m);
            }
        }
        return result;
    }

    /** Stand-in hook: every marker on the map, in the order added. */
    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    /** Stand-in hook: every line on the map, in the order added. */
    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    // ------------------------------------------------------------- camera

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public float getMaxZoomLevel() {
        return Mercator.MAX_ZOOM;
    }

    public void moveCamera(CameraUpdate update) {
        CameraPosition next = update.move.apply(camera, viewWidth(), viewHeight(), density());
        if (next.equals(camera)) {
            return;
        }
        camera = next;
        if (host != null) {
            host.requestLayout();
        }
        redraw();
        main.removeCallbacks(cameraNotice);
        main.post(cameraNotice);
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    // ------------------------------------------------------------- taps and info window

    /** Stand-in hook: what a tap on the marker does (also used by MapView for real taps). */
    public void clickMarker(Marker marker) {
        boolean consumed = markerClickListener != null && markerClickListener.onMarkerClick(marker);
        if (!consumed && !marker.isRemoved()) {
            showInfoWindow(marker);
        }
    }

    /** Stand-in hook: the marker whose info window is shown, or null. */
    public Marker getInfoWindowMarker() {
        return infoWindowMarker;
    }

    /** Stand-in hook: the info window view that is shown, or null. */
    public View getInfoWindowView() {
        return infoWindowView;
    }

    void mapTapped() {
        hideInfoWindow();
    }

    private void showInfoWindow(Marker marker) {
        hideInfoWindow();
        View view = null;
        if (infoWindowAdapter != null) {
            view = infoWindowAdapter.getInfoWindow(marker);
            if (view == null) {
                View contents = infoWindowAdapter.getInfoContents(marker);
                if (contents != null && host != null) {
                    LinearLayout frame = new LinearLayout(host.getContext());
                    frame.setBackgroundColor(0xFFFFFFFF);
                    frame.addView(contents);
                    view = frame;
                }
            }
        }
        if (view == null && marker.getTitle() != null && host != null) {
            TextView text = new TextView(host.getContext());
            text.setBackgroundColor(0xFFFFFFFF);
            text.setGravity(Gravity.CENTER);
            text.setText(marker.getSnippet() == null ? marker.getTitle() : marker.getTitle() + "\n" + marker.getSnippet());
            view = text;
        }
        if (view == null) {
            return;
        }
        infoWindowMarker = marker;
        infoWindowView = view;
        if (host != null) {
            host.showInfoWindow(view);
        }
    }

    private void hideInfoWindow() {
        if (infoWindowView != null && host != null) {
            host.hideInfoWindow(infoWindowView);
        }
        infoWindowMarker = null;
        infoWindowView = null;
    }

    // ------------------------------------------------------------- view helpers

    int viewWidth() {
        if (host != null && host.getWidth() > 0) {
            return host.getWidth();
        }
        return resources().getDisplayMetrics().widthPixels;
    }

    int viewHeight() {
        if (host != null && host.getHeight() > 0) {
            return host.getHeight();
        }
        return resources().getDisplayMetrics().heightPixels;
    }

    float density() {
        return resources().getDisplayMetrics().density;
    }

    double worldSize() {
        return Mercator.TILE * density() * Math.pow(2, camera.zoom);
    }

    private Resources resources() {
        return host != null ? host.getResources() : Resources.getSystem();
    }

    void restoreCamera(CameraPosition position) {
        camera = position;
    }

    private void redraw() {
        if (host != null) {
            host.invalidate();
        }
    }
}
