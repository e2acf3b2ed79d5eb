/*
 * Requests external storage read and write permission through a single shared instance; it only
 * starts the system request and does not wait for or handle the user's answer.
 */
package com.beldatix.android.pdf.showpdf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Asks for the storage permissions the parts-atlas download and viewer need.
 */
public class PermissionHelp {

    /**
     * Request code 1 is passed back to the activity's permission result callback, so that activity
     * can tell this request apart.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static final String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static final PermissionHelp INSTANCE = new PermissionHelp();

    private PermissionHelp() {
    }

    public static PermissionHelp getInstance() {
        return INSTANCE;
    }

    /**
     * Requests read and write access to external storage unless writing is already granted.
     */
    public void verifyStoragePermissions(Activity activity) {
        // Only the write permission is checked, yet both permissions are asked for when it is
        // missing; when write is already granted nothing happens.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }
}
