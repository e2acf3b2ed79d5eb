// Stand-in for the AMap SDK's BitmapDescriptor: a marker or line image, from a drawable resource
// (getResourceId(), which lets a test tell which icon a marker got) or from a Bitmap (getBitmap()).
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    private final int resourceId;
    private final Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }

    /** The Bitmap it was made from; null for a resource image. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /** The drawable resource it was made from; 0 for a Bitmap image. */
    public int getResourceId() {
        return resourceId;
    }
}
