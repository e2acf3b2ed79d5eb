/*
 * Carries one tracking event: screen, action code, description and NCType, plus the location
 * copied from the NCMediator singleton when it is built; NCMediator.onEvent sends its fields to
 * the backends.
 */
package com.garrilia.datacollection;

public class NCMessage {
	public String screenName; //页面
	public String actionName; //操作
	public String desc; 
	public NCType action;
    public String latitude;
    public String longitude;
    /**
     * Not set by the constructor, so it stays null unless assigned afterwards.
     */
    public String refererPage;

	public NCMessage(String screenName, String actionName, NCType action, String desc) {
		// Null strings become "", so the backends never receive null for these three fields.
		this.screenName = screenName == null ? "" : screenName;
		this.actionName = actionName == null ? "" : actionName;
		this.desc = desc == null ? "" : desc;
		this.action = action;
        this.latitude = NCMediator.shareInstance().latitude;
        this.longitude = NCMediator.shareInstance().longitude;
	}

	@Override
	public String toString() {
		return "NCMessage [screenName=" + screenName + ", actionName="
				+ actionName + ", desc=" + desc + ", action=" + action
                + ", latitude=" + latitude + ", longitude=" + longitude
                + ", refererPage=" + refererPage + "]";
	}
}
