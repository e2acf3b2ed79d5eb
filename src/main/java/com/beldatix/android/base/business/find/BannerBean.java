/*
 * Plain data holder for one banner: an integer id plus thumbnail, title, content location and
 * creation date as strings, with a getter and setter for each and no other logic.
 */
package com.beldatix.android.base.business.find;

public class BannerBean {

    private int Id;
    private String ThumbnailUrl;
    private String Title;
    private String ContentUrl;
    /**
     * Kept as a string; nothing in this class parses it.
     */
    private String CreateDate;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getThumbnailUrl() {
        return ThumbnailUrl;
    }

    public void setThumbnailUrl(String ThumbnailUrl) {
        this.ThumbnailUrl = ThumbnailUrl;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getContentUrl() {
        return ContentUrl;
    }

    public void setContentUrl(String ContentUrl) {
        this.ContentUrl = ContentUrl;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }
}
