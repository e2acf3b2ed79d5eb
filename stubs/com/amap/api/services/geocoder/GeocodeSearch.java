// Stand-in for the AMap search SDK's GeocodeSearch (an outside service stand-in, no network):
// answers are computed from the query and delivered on the main looper with rCode 1000.
// Reverse: the address parts are the queried point at growing precision, e.g. for (34.62,112.45)
// "34.6,112.5省", "34.62,112.45市", "34.620,112.450区", "34.6200,112.4500镇".
// Forward: a blank address has no match; any other gets one point derived from a CRC32 of
// "name|city", inside latitude 22..42 and longitude 100..120.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.zip.CRC32;

public class GeocodeSearch {

    public static final String AMAP = "autonavi";
    private static final int SUCCESS = 1000;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        // Ignores the query's radius and coordinate type, which the SDK sends to its service to
        // choose the address.
        final RegeocodeResult result = new RegeocodeResult(query, reverse(query.getPoint()));
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(result, SUCCESS);
                }
            }
        });
    }

    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        final GeocodeResult result = new GeocodeResult(query, forward(query));
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGeocodeSearched(result, SUCCESS);
                }
            }
        });
    }

    static RegeocodeAddress reverse(LatLonPoint p) {
        double lat = p.getLatitude();
        double lng = p.getLongitude();
        return new RegeocodeAddress(
                String.format(Locale.US, "%.1f,%.1f省", lat, lng),
                String.format(Locale.US, "%.2f,%.2f市", lat, lng),
                String.format(Locale.US, "%.3f,%.3f区", lat, lng),
                String.format(Locale.US, "%.4f,%.4f镇", lat, lng));
    }

    static List<GeocodeAddress> forward(GeocodeQuery query) {
        List<GeocodeAddress> list = new ArrayList<>();
        String name = query.getLocationName();
        if (name == null || name.trim().isEmpty()) {
            return list;
        }
        CRC32 crc = new CRC32();
        crc.update((name + "|" + query.getCity()).getBytes(Charset.forName("UTF-8")));
        long h = crc.getValue();
        double lat = 22.0 + (h & 0xFFFF) / 65535.0 * 20.0;
        double lng = 100.0 + ((h >>> 16) & 0xFFFF) / 65535.0 * 20.0;
        lat = Math.round(lat * 1e6) / 1e6;
        lng = Math.round(lng * 1e6) / 1e6;
        // The format address is just the queried name, where the SDK gives the full address the
        // service matched.
        list.add(new GeocodeAddress(name, new LatLonPoint(lat, lng)));
        return list;
    }
}
