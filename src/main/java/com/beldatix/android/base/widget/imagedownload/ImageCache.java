/*
 * One process-wide LRU map from address to bitmap, created on first use, that evicts the least
 * recently used pictures once their total size passes the budget.
 */
package com.beldatix.android.base.widget.imagedownload;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Pictures held in memory by address, up to an eighth of the heap.
 */
public class ImageCache {

    private static ImageCache instance;
    private final LruCache<String, Bitmap> cache;

    private ImageCache() {
        // The budget and sizeOf both count kilobytes; a 256 MB heap gives 32768 KB.
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        cache = new LruCache<String, Bitmap>(maxKb) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount() / 1024;
            }
        };
    }

    public static synchronized ImageCache shareInstance() {
        if (instance == null) {
            instance = new ImageCache();
        }
        return instance;
    }

    public Bitmap loadImage(String url) {
        // LruCache does not accept null keys, so a null address is answered here and ignored by
        // cacheImage.
        return url == null ? null : cache.get(url);
    }

    public void cacheImage(Bitmap bitmap, String url) {
        if (url != null && bitmap != null) {
            cache.put(url, bitmap);
        }
    }
}
