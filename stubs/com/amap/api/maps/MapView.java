// Stand-in for the AMap SDK's MapView (a renderer stand-in): a FrameLayout that owns an AMap,
// draws a plain background for the map type, the lines and the markers (their image, or a dot),
// turns a tap on a marker into AMap.clickMarker, and holds the info window view above its marker.
// The lifecycle calls are kept; onSaveInstanceState / onCreate carry the camera across.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;

import java.util.List;

public class MapView extends FrameLayout {

    private static final String STATE_LAT = "amap.camera.lat";
    private static final String STATE_LNG = "amap.camera.lng";
    private static final String STATE_ZOOM = "amap.camera.zoom";

    private final AMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final SparseArray<Bitmap> decoded = new SparseArray<>();
    private View infoWindow;
    private float downX;
    private float downY;
    private boolean resumed;
    private boolean destroyed;

    public MapView(Context context) {
        this(context, (AttributeSet) null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        map = new AMap();
        init();
    }

    MapView(Context context, AMap map) {
        super(context);
        this.map = map;
        init();
    }

    private void init() {
        map.attach(this);
        setWillNotDraw(false);
        setClickable(true);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        destroyed = false;
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_ZOOM)) {
            map.restoreCamera(new CameraPosition(new LatLng(savedInstanceState.getDouble(STATE_LAT),
                    savedInstanceState.getDouble(STATE_LNG)), savedInstanceState.getFloat(STATE_ZOOM), 0f, 0f));
        }
    }

    /**
     * The lifecycle calls here only flip the resumed and destroyed flags, whereas the SDK's
     * MapView uses them to start, pause and release its map rendering.
     */
    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    public void onDestroy() {
        resumed = false;
        destroyed = true;
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition camera = map.getCameraPosition();
        outState.putDouble(STATE_LAT, camera.target.latitude);
        outState.putDouble(STATE_LNG, camera.target.longitude);
        outState.putFloat(STATE_ZOOM, camera.zoom);
    }

    /** Stand-in hook: between onResume and onPause. */
    public boolean isResumed() {
        return resumed;
    }

    /** Stand-in hook: onDestroy was called. */
    public boolean isDestroyed() {
        return destroyed;
    }

    // ------------------------------------------------------------- info window

    void showInfoWindow(View view) {
        infoWindow = view;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view, new LayoutParams(lp != null ? lp.width : LayoutParams.WRAP_CONTENT,
                lp != null ? lp.height : LayoutParams.WRAP_CONTENT));
    }

    void hideInfoWindow(View view) {
        removeView(view);
        if (infoWindow == view) {
            infoWindow = null;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Marker marker = map.getInfoWindowMarker();
        if (infoWindow != null && marker != null) {
            Point p = map.getProjection().toScreenLocation(marker.getPosition());
            int w = infoWindow.getMeasuredWidth();
            int h = infoWindow.getMeasuredHeight();
            int x = p.x - w / 2;
            int y = p.y - markerHeight(marker) - h;
            infoWindow.layout(x, y, x + w, y + h);
        }
    }

    // ------------------------------------------------------------- taps

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
                    Marker hit = markerAt(event.getX(), event.getY());
                    if (hit != null) {
                        map.clickMarker(hit);
                    } else {
                        map.mapTapped();
                    }
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** The topmost visible marker whose image covers the point. */
    private Marker markerAt(float x, float y) {
        List<Marker> all = map.getMarkers();
        Projection projection = map.getProjection();
        Marker best = null;
        float bestZ = Float.NEGATIVE_INFINITY;
        for (Marker m : all) {
            if (!m.isVisible()) {
                continue;
            }
            MarkerOptions o = m.getOptions();
            Point p = projection.toScreenLocation(m.getPosition());
            int w = markerWidth(m);
            int h = markerHeight(m);
            float left = p.x - w * o.getAnchorU();
            float top = p.y - h * o.getAnchorV();
            if (x >= left && x <= left + w && y >= top && y <= top + h) {
                float z = o.getZIndex();
                if (best == null || z >= bestZ) {
                    best = m;
                    bestZ = z;
                }
            }
        }
        return best;
    }

    // ------------------------------------------------------------- drawing

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A flat colour stands in for the map tiles the SDK draws, and every type except satellite
        // gets the same light colour.
        canvas.drawColor(map.getMapType() == AMap.MAP_TYPE_SATELLITE ? 0xFF2F4F2F : 0xFFF2EFE9);
        Projection projection = map.getProjection();
        paint.setStyle(Paint.Style.STROKE);
        for (Polyline line : map.getPolylines()) {
            List<LatLng> points = line.getPoints();
            if (points.size() < 2) {
                continue;
            }
            Path path = new Path();
            for (int i = 0; i < points.size(); i++) {
                Point p = projection.toScreenLocation(points.get(i));
                if (i == 0) {
                    path.moveTo(p.x, p.y);
                } else {
                    path.lineTo(p.x, p.y);
                }
            }
            paint.setStrokeWidth(line.getWidth());
            // A line with a custom texture is drawn here in one fixed green rather than with its
            // texture image, as the SDK would draw it.
            paint.setColor(line.getOptions().getCustomTexture() != null ? 0xFF2E7D32 : line.getOptions().getColor());
            canvas.drawPath(path, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        for (Marker m : map.getMarkers()) {
            if (!m.isVisible()) {
                continue;
            }
            MarkerOptions o = m.getOptions();
            Point p = projection.toScreenLocation(m.getPosition());
            Bitmap image = image(o.getIcon());
            int w = markerWidth(m);
            int h = markerHeight(m);
            float left = p.x - w * o.getAnchorU();
            float top = p.y - h * o.getAnchorV();
            if (image != null) {
                canvas.drawBitmap(image, left, top, null);
            } else {
                paint.setColor(0xFFE53935);
                // A marker without a usable icon image is drawn as a red dot here, where the SDK
                // would draw its default marker image.
                canvas.drawCircle(left + w / 2f, top + h / 2f, Math.min(w, h) / 3f, paint);
            }
        }
    }

    private Bitmap image(BitmapDescriptor d) {
        if (d == null) {
            return null;
        }
        if (d.getBitmap() != null) {
            return d.getBitmap();
        }
        int id = d.getResourceId();
        if (id == 0) {
            return null;
        }
        Bitmap b = decoded.get(id);
        if (b == null) {
            try {
                b = BitmapFactory.decodeResource(getResources(), id);
            } catch (RuntimeException e) {
                b = null;
            }
            if (b != null) {
                decoded.put(id, b);
            }
        }
        return b;
    }

    private int markerWidth(Marker m) {
        Bitmap b = image(m.getOptions().getIcon());
        return b != null ? b.getWidth() : dp(24);
    }

    private int markerHeight(Marker m) {
        Bitmap b = image(m.getOptions().getIcon());
        return b != null ? b.getHeight() : dp(24);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
