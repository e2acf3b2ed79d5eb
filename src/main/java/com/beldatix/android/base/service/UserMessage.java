/*
 * Serializable message record whose toString prints every field; all fields start as empty strings
 * except msgUrl, which starts null, and isRead, which starts as the string "0".
 */
package com.beldatix.android.base.service;

import java.io.Serializable;

public class UserMessage implements Serializable {
	public String msgContent = "";
	public String msgImgUrl = "";
	public String msgTitle = "";
	public String msgCreateTime = "";
	public String msgCode = "";
	public String msgUrl;
	public String isRead = "0";
	public String msgMarkType = "";

	@Override
	public String toString() {
		return "UserMessage [msgContent=" + msgContent + ", msgImgUrl="
				+ msgImgUrl + ", msgTitle=" + msgTitle + ", msgCreateTime="
				+ msgCreateTime + ", msgCode=" + msgCode + ", msgUrl=" + msgUrl
				+ ", isRead=" + isRead + ", msgMarkType=" + msgMarkType + "]";
	}
	
	
}
