/*
 * Callbacks for one image request: imageDownloading before a network fetch, then either a finished
 * callback with the bitmap and URL, or failure.
 */
package com.beldatix.android.base.widget.imagedownload;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public interface ImageDownloadListener {
	/**
	 * 下载完成
	 * @param bitmap
	 * @param imageUrlString
	 */
	void imageDownloadFinished(Bitmap bitmap, String imageUrlString);

	/**
	 * 下载失败
	 * @param msg
	 */
	void imageDownloadFailed( String msg);

    /**
     * 下载中
     */
    void imageDownloading();

	void imageDownloadFinished(Drawable drawable, String imageUrlString);
}
