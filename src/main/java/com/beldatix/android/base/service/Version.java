/*
 * Serializable record of app version details, all strings starting empty, so toString prints
 * "null" only for a field explicitly set to null.
 */
package com.beldatix.android.base.service;

import java.io.Serializable;

public class Version implements Serializable {
	public String appName = "";
	public String content = "";
	public String verNo = "";
	public String desc = "";
	public String url = "";
	public String packageSize = "";
	@Override
	public String toString() {
		return "Version [appName = " + appName + ", content = " + content +  ", verNo = " + verNo + ", desc = " + desc + ", url = " + url
				+ ", packageSize = " + packageSize + "]";
	}
	
	
}
