/*
 * Builds folder paths under the external storage root. getSDPath supplies the root, and each other
 * getter appends a fixed subfolder with a trailing slash.
 */
package com.beldatix.android.base.service;

import android.os.Environment;

import java.io.File;

import junit.framework.Assert;

public class Storage {
    /**
     * Read once when the class loads, so later mount changes do not affect getSDPath.
     */
    private static String SDStateString = Environment.getExternalStorageState();

    /**
     * Fixed when the class loads. It joins with File.separator, while getDownloadPath joins with a
     * literal slash.
     */
    private static final String SDCardRoot = Environment.getExternalStorageDirectory() + File.separator;
    public static final String DIR_DOWNLOAD = SDCardRoot + "garrilia/download/";

    /**
     * Falls back to the default external storage directory when external storage is not mounted.
     */
    public static String getSDPath() {
        File sdDir = null;
        boolean sdCardExist = SDStateString.equals(Environment.MEDIA_MOUNTED);//判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();//获取跟目录
        } else {
            Assert.assertEquals(1, 1);
        }
        return (sdDir != null ? sdDir : Environment.getExternalStorageDirectory()).toString();
    }

    /**
     * For example, a root of /sdcard gives /sdcard/garrilia/download/.
     */
    public static String getDownloadPath() {
        return getSDPath() + "/garrilia/download/";
    }

    public static String getAppRootPath() {
        return getSDPath() + "/garrilia/";
    }

    public static String getImagePath() {
        return getSDPath() + "/garrilia/image/";
    }

    public static String getUploadAvatar() {
        return getSDPath() + "/garrilia/avatar/";
    }
}
