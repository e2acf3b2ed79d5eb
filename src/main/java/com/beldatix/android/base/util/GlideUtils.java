/*
 * Thin wrappers over Glide, each starting an asynchronous load that is tied to the lifecycle of
 * the given context.
 */
package com.beldatix.android.base.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads a network picture into an image view.
 */
public class GlideUtils {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Shows defaultRes while the picture loads and when it cannot be loaded.
     */
    public static void loadImage(Context context, String url, int defaultRes, ImageView imageView) {
        // One resource serves as both placeholder and error image, so a failed load looks the same
        // as one still in progress.
        Glide.with(context).load(url).placeholder(defaultRes).error(defaultRes).into(imageView);
    }
}
