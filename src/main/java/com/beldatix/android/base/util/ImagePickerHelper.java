/*
 * Stores a bitmap on disk so it can be handed on as a file.
 */
package com.beldatix.android.base.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImagePickerHelper {

    /**
     * Writes the bitmap as a JPEG into the app's cache directory and returns the file, or null
     * when it cannot be written.
     */
    public static File saveBitmapFile(Bitmap bitmap, Context context) {
        // The millisecond timestamp makes each name new, so earlier files are never overwritten
        // and stay until the cache is cleared.
        File file = new File(context.getCacheDir(), "head_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 90 of 100 makes the file smaller at a small cost in picture quality.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    // Closed in finally so the stream is released on success and on failure alike;
                    // a failure to close is ignored.
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
