/*
 * Derives the directory of the app's databases as the parent of the path that Context gives for a
 * database file name.
 */
package com.beldatix.android.base.service;

import android.content.Context;

/**
 * Where the app's files live.
 */
public class FileExplorer {

    /**
     * The app's database directory (where SQLiteOpenHelper opens its files).
     */
    public static String getDataBasePath(Context context) {
        return context.getDatabasePath("placeholder.db").getParent();
    }
}
