/*
 * Builds files under the cache directory in two folders, download and imageAd, creating the folder
 * when needed. Any old file of the same name is replaced with an empty one.
 */
package com.beldatix.android.base.widget.imagedownload;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * The folders downloaded pictures are kept in, under the app's cache directory.
 */
public class FileHandler {

    private final Context context;

    public FileHandler(Context context) {
        // The application context is kept when there is one, so a handler held for a long time
        // does not keep an activity alive.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public File createEmptyFileToDownloadDirectory(String name) {
        return createEmptyFile("download", name);
    }

    public File createEmptyFileToImageAdDirectory(String name) {
        return createEmptyFile("imageAd", name);
    }

    private File createEmptyFile(String folder, String name) {
        File dir = new File(context.getCacheDir(), folder);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, name);
        try {
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
        } catch (IOException e) {
            // A failed creation is only logged; the File is returned anyway and may not exist on
            // disk.
            e.printStackTrace();
        }
        return file;
    }
}
