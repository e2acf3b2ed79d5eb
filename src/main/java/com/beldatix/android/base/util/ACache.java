/*
 * Persists Serializable objects with Java serialization, one file per key under a private cache
 * folder. get prepares the folder and returns a new handle on each call. put writes an object and
 * replaces any earlier file for the key, and getAsObject reads it back. Errors are printed and
 * swallowed, so put fails without notice and a failed read looks the same as a missing key.
 */
package com.beldatix.android.base.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Keeps serialized objects as files in the "ACache" folder of the app's cache directory (a folder,
 * so clearing the plain files of the cache directory leaves it in place).
 */
public class ACache {

    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static ACache get(Context ctx) {
        // getCacheDir may be cleared by the system when storage runs low, so be ready for any key
        // to vanish.
        File dir = new File(ctx.getCacheDir(), "ACache");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new ACache(dir);
    }

    private File fileOf(String key) {
        // The file name is the key's hashCode in decimal: a key whose hashCode is -12 maps to file
        // "-12". Two keys with equal hashes therefore share one file, and a null key throws.
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }

    public void put(String key, Serializable value) {
        // Created again here in case the folder was removed after get.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(fileOf(key)));
            out.writeObject(value);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * The object stored under the key, or null when there is none or it cannot be read.
     */
    public Object getAsObject(String key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            // The caller casts the result. A class whose serialized form changed since the write
            // fails here and yields null.
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
