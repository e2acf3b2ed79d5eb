/*
 * Drives portrait picking through system activities. showPickDialog launches either the album
 * picker or the camera, and the owning activity receives each result in onActivityResult under the
 * request codes below. startPhotoZoom then takes an image URI and launches the crop activity. For
 * a camera shot, that image is the file returned by getCameraFile.
 */
package com.beldatix.android.base.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Picks a portrait: from the album (request 11) or the camera (request 12), then crops it to a
 * square (request 13, the bitmap comes back in the "data" extra).
 */
public class PhotoUtil {

    private static final int REQUEST_ALBUM = 11;
    private static final int REQUEST_CAMERA = 12;
    private static final int REQUEST_CROP = 13;

    private final Activity activity;
    /**
     * Fixed file where the camera writes its picture, so each new shot overwrites the last. The
     * external cache directory is used when available, otherwise the internal one.
     */
    private final File cameraFile;

    public PhotoUtil(Activity activity) {
        this.activity = activity;
        this.cameraFile = new File(activity.getExternalCacheDir() != null ? activity.getExternalCacheDir()
                : activity.getCacheDir(), "camera_portrait.jpg");
    }

    public void showPickDialog() {
        new AlertDialog.Builder(activity)
                .setTitle("设置头像")
                .setItems(new String[]{"相册", "拍照"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Index 0 is the album; any other index opens the camera.
                        if (which == 0) {
                            Intent intent = new Intent(Intent.ACTION_PICK, null);
                            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            activity.startActivityForResult(intent, REQUEST_ALBUM);
                        } else {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // With EXTRA_OUTPUT the camera writes the full picture to cameraFile
                            // instead of returning only a thumbnail.
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
                            activity.startActivityForResult(intent, REQUEST_CAMERA);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // Asks for a 150 × 150 pixel result, which matches the 1:1 aspect ratio above.
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        // The cropped bitmap travels inside the result intent. At 150 × 150 pixels and 4 bytes per
        // pixel that is about 90 000 bytes, so keep the output size small.
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    public File getCameraFile() {
        return cameraFile;
    }
}
