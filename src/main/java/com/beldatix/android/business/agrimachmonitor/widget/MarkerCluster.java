/*
 * A cluster starts from its first marker and a map projection. That marker's screen point, widened
 * by gridSize pixels each way, is turned back into a LatLngBounds, which the caller tests before
 * calling addMarker. Once all members are added, setPositionAndIcon builds the options to draw,
 * and getOptions returns them afterwards. The bounds stay at the zoom the projection had when the
 * cluster was made.
 */
package com.beldatix.android.business.agrimachmonitor.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;

/**
 * A group of markers that lie within gridSize screen pixels of the group's first marker. A group
 * of one is drawn as that device's own marker; a larger group is drawn as one marker titled
 * "聚合点" whose icon shows how many devices it holds.
 */
public class MarkerCluster {

    public static final String CLUSTER_TITLE = "聚合点";

    private final Activity activity;
    private final LatLngBounds bounds;
    /**
     * Holds the first marker from construction onwards. addMarker itself does not test the bounds.
     */
    private final ArrayList<MarkerOptions> includeMarkers = new ArrayList<>();
    /**
     * Null until setPositionAndIcon runs.
     */
    private MarkerOptions options;

    public MarkerCluster(Activity activity, MarkerOptions firstMarker, Projection projection, int gridSize) {
        this.activity = activity;
        // The box is 2 × gridSize pixels on each side, centred on the first marker. For gridSize
        // 60 and a marker at (300, 500), the corners are (240, 560) and (360, 440).
        Point point = projection.toScreenLocation(firstMarker.getPosition());
        // Screen y grows downwards: south-west is left-below, north-east is right-above.
        LatLng southwest = projection.fromScreenLocation(new Point(point.x - gridSize, point.y + gridSize));
        LatLng northeast = projection.fromScreenLocation(new Point(point.x + gridSize, point.y - gridSize));
        bounds = new LatLngBounds(southwest, northeast);
        includeMarkers.add(firstMarker);
    }

    public LatLngBounds getBounds() {
        return bounds;
    }

    public void addMarker(MarkerOptions markerOptions) {
        includeMarkers.add(markerOptions);
    }

    public ArrayList<MarkerOptions> getIncludeMarkers() {
        return includeMarkers;
    }

    /**
     * @return the single member's own options for a group of one; otherwise the "聚合点" options,
     * at the members' mean position, with a count icon
     */
    public MarkerOptions setPositionAndIcon() {
        int size = includeMarkers.size();
        if (size == 0) {
            return null;
        }
        if (size == 1) {
            options = includeMarkers.get(0);
            return options;
        }
        // Members are averaged plainly: (30, 120) and (32, 122) give a marker at (31, 121). Anchor
        // 0.5, 0.5 centres the round icon on that point.
        double lat = 0, lng = 0;
        for (MarkerOptions mo : includeMarkers) {
            lat += mo.getPosition().latitude;
            lng += mo.getPosition().longitude;
        }
        options = new MarkerOptions()
                .title(CLUSTER_TITLE)
                .position(new LatLng(lat / size, lng / size))
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromBitmap(countIcon(size)));
        return options;
    }

    public MarkerOptions getOptions() {
        return options;
    }

    private Bitmap countIcon(int count) {
        float density = activity.getResources().getDisplayMetrics().density;
        // A 40 dp circle, which at density 2 is 80 px across with 32 px text.
        int diameter = (int) (40 * density);
        Bitmap bitmap = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(0x2E, 0x7D, 0x32));
        canvas.drawCircle(diameter / 2f, diameter / 2f, diameter / 2f, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(16 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // ascent is negative and descent positive, so subtracting half their sum lowers the
        // baseline until the digits sit vertically centred in the circle.
        canvas.drawText(String.valueOf(count), diameter / 2f, diameter / 2f - (fm.ascent + fm.descent) / 2f, paint);
        return bitmap;
    }
}
