/*
 * Holds a photo's width, height and path as strings; its toString labels the output RecognizeInfo.
 */
package com.beldatix.android.base.service;

public class UserPhoto {
	public String imgWidth = "";
	public String picProPath = "";
	public String imgHeight = "";
	@Override
	public String toString() {
		return "RecognizeInfo [imgWidth = " + imgWidth +  ", picProPath = " + picProPath + ", imgHeight = " + imgHeight + "]";
	}
}
