// Stand-in for the AMap search SDK's PoiSearch (an outside service stand-in, no network): answers
// are computed from the query and delivered on the main looper with rCode 1000.
// A search around a point (SearchBound) finds 1 to 5 places (at most the page size), named
// "<keyword>1", "<keyword>2", ...; the count, and each place's distance (within the radius) and
// bearing, come from a CRC32 of "keyword|lat|lng|i". A blank keyword, or no bound, finds none.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Locale;
import java.util.zip.CRC32;

public class PoiSearch {

    private static final int SUCCESS = 1000;
    private static final double EARTH_RADIUS_M = 6371008.8;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String query;
        private final String category;
        private final String city;
        private int pageSize = 20;

        public Query(String query, String category, String city) {
            this.query = query;
            this.category = category;
            this.city = city;
        }

        public String getQueryString() {
            return query;
        }

        public String getCategory() {
            return category;
        }

        public String getCity() {
            return city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageSize() {
            return pageSize;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radius = radiusInMeters;
        }

        public LatLonPoint getCenter() {
            return center;
        }

        public int getRange() {
            return radius;
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setQuery(Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final PoiResult result = new PoiResult(query, search(query, bound));
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(result, SUCCESS);
                }
            }
        });
    }

    static ArrayList<PoiItem> search(Query query, SearchBound bound) {
        ArrayList<PoiItem> pois = new ArrayList<>();
        String keyword = query == null ? null : query.getQueryString();
        // Without a bound no place is found, where the SDK searches the query's city by keyword;
        // the query's category and city never affect the answer here.
        if (keyword == null || keyword.trim().isEmpty() || bound == null || bound.getCenter() == null) {
            return pois;
        }
        LatLonPoint c = bound.getCenter();
        String key = String.format(Locale.US, "%s|%.4f|%.4f", keyword, c.getLatitude(), c.getLongitude());
        int count = Math.min(query.getPageSize(), 1 + (int) (hash(key) % 5));
        for (int i = 1; i <= count; i++) {
            long h = hash(key + "|" + i);
            int distance = (int) (100 + (h & 0xFFFF) / 65535.0 * Math.max(0, bound.getRange() - 100));
            double bearing = ((h >>> 16) & 0xFFFF) / 65535.0 * 2 * Math.PI;
            double dLat = Math.toDegrees(distance * Math.cos(bearing) / EARTH_RADIUS_M);
            double dLng = Math.toDegrees(distance * Math.sin(bearing)
                    / (EARTH_RADIUS_M * Math.cos(Math.toRadians(c.getLatitude()))));
            double lat = Math.round((c.getLatitude() + dLat) * 1e6) / 1e6;
            double lng = Math.round((c.getLongitude() + dLng) * 1e6) / 1e6;
            PoiItem item = new PoiItem(Long.toHexString(h), new LatLonPoint(lat, lng), keyword + i,
                    String.format(Locale.US, "%.4f,%.4f", lat, lng));
            item.setDistance(distance);
            pois.add(item);
        }
        return pois;
    }

    private static long hash(String s) {
        CRC32 crc = new CRC32();
        crc.update(s.getBytes(Charset.forName("UTF-8")));
        return crc.getValue();
    }
}
