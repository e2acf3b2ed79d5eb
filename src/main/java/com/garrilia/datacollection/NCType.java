/*
 * Kinds of tracked message; toString returns the label, for example Page gives "Page".
 */
package com.garrilia.datacollection;

public enum NCType {
	Error("Error"),
	Page("Page"),
	Operation("Operation"),
	Exception("Exception");
	
	private String messageType;
	private NCType(String type) {
		this.messageType = type;
	}
	
	@Override
	public String toString() {
		return messageType;
	}
}
