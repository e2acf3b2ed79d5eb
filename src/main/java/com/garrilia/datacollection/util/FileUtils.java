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
	 * This fails when the label is a literal string rather than a resource, because labelRes is
	 * then 0.
	 */
	public static String getApplicationName(Context context) {
		int stringId = context.getApplicationInfo().labelRes;
		return context.getString(stringId);
	}

}
