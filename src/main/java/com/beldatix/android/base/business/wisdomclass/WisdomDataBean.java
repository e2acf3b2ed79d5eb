/*
 * Holds one video's address, title, creation date and cover address; the fields have no setters
 * and are read only through the getters.
 */
package com.beldatix.android.base.business.wisdomclass;

/**
 * One knowledge video (knowledge/getKnowledgeVideo).
 */
public class WisdomDataBean {

    private String VideoURL;
    private String Title;
    private String CreateDate;
    private String CoverURL;

    public String getVideoURL() {
        return VideoURL;
    }

    public String getTitle() {
        return Title;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public String getCoverURL() {
        return CoverURL;
    }
}
