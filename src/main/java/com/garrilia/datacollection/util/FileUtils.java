package com.garrilia.datacollection.util;

import android.content.Context;

import java.io.File;

public class FileUtils {

	/**
	 * File.delete removes only an empty directory or a single file, and its boolean result is
	 * ignored.
	 */
	public static void deleteFilesPath(String mFilesPathName) {
		File directory = new File(mFilesPathName);
		directory.delete();
	}

	public static String getFilesPathName(Context context) {
		String mFilesPathName = context.getFilesDir().getAbsolutePath();
		return mFilesPathName;
	}

	/**
	 * This returns null when the directory is missing; it lists names only, not full paths.
	 */
	public static String[] getFiles(Context context) {
		String[] files = null;
		File directory = new File(getFilesPathName(context));
		if (directory.exists()) {
			files = directory.list();
		}
		return files;
	}

	/**
	 * When the label is a literal string rather than a resource, labelRes is 0 and the label is
	 * loaded through the package manager instead.
	 */
	public static String getApplicationName(Context context) {
		int stringId = context.getApplicationInfo().labelRes;
		if (stringId == 0) {
			return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
		}
		return context.getString(stringId);
	}

}
