/*
 * Holds one list entry: an id, an image address, a name field called Version, a suggested price
 * range and a collected flag, all read and written through plain accessors.
 */
package com.beldatix.android.base.service.entity;

public class InXpDataBean {

    private int Id;
    private String PicUrl;//图片地址
    private String Version;  //品种名
    /**
     * The low and high suggested prices are set independently, and nothing keeps low at or below
     * high, so a range of 900 to 500 is stored as given.
     */
    private int SuggestLowestPrice; //最低价
    private int SuggestHighestPrice; //最高价
    private boolean IsCollection; // 是否已收藏


    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String picUrl) {
        PicUrl = picUrl;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }

    public int getSuggestLowestPrice() {
        return SuggestLowestPrice;
    }

    public void setSuggestLowestPrice(int suggestLowestPrice) {
        SuggestLowestPrice = suggestLowestPrice;
    }

    public int getSuggestHighestPrice() {
        return SuggestHighestPrice;
    }

    public void setSuggestHighestPrice(int suggestHighestPrice) {
        SuggestHighestPrice = suggestHighestPrice;
    }

    public boolean isIsCollection() {
        return IsCollection;
    }

    public void setIsCollection(boolean isCollection) {
        IsCollection = isCollection;
    }
}
