/*
 * Bitmap form of XResource. The fallback is either a given Bitmap or one decoded from a drawable
 * resource id, and downloaded files are decoded with BitmapFactory. Decoded bitmaps share one
 * LruCache sized 8, keyed by spec.
 */
package com.garrilia.mvvmcommon.xres;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.garrilia.mvvmcommon.util.Logset;

import java.io.File;
import java.io.FileInputStream;

public class XBitmap extends XResource<Bitmap> {
    private static final String TAG = XBitmap.class.getSimpleName();
    public XBitmap(Context ctx, String spec, int def) {
        super(ctx, spec, BitmapFactory.decodeResource(ctx.getResources(), def));
    }
    public XBitmap(Context ctx, String spec, Bitmap def){
        super(ctx,spec,def);
    }

    @Override
    protected Bitmap cookInto(File rfile) {
        // A null file, meaning nothing downloaded yet, or an undecodable one, ends up as null
        // after logging, so tryGet returns the default.
        Bitmap cooked = null;
        try{
            cooked = BitmapFactory.decodeStream(new FileInputStream(rfile));
        }catch (Exception e){
            Logset.e(TAG,e.getMessage());
        }
        return cooked;
    }

    @Override
    protected short sizeOfTray() {
        return 8;
    }
}
