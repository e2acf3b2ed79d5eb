/*
 * Holds one content list item: a numeric Id, thumbnail and content addresses, a title and a
 * creation date, read and written through plain accessors with no checks.
 */
package com.beldatix.android.base.service.entity;

public class FindDataBean {
    /*
    字段	中文名称
ContentUrl	 内容URL
CreateDate	 创建日期
Id	          数据Id
ThumbnailUrl	缩略图URL
Title	      标题
     */

    private int Id;
    private String ThumbnailUrl;
    private String Title;
    private String ContentUrl;
    /**
     * CreateDate stays a raw string, so sorting items by date needs parsing; string order matches
     * time order only for fixed-width formats.
     */
    private String CreateDate;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getThumbnailUrl() {
        return ThumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        ThumbnailUrl = thumbnailUrl;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getContentUrl() {
        return ContentUrl;
    }

    public void setContentUrl(String contentUrl) {
        ContentUrl = contentUrl;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }
}
