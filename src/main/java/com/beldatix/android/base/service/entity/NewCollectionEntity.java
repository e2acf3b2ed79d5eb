/*
 * Holds one item's id, picture link, version text, suggested price range and collection flag as a
 * mutable bean whose accessors read and write fields directly.
 */
package com.beldatix.android.base.service.entity;

public class NewCollectionEntity {

    private int Id;
    private String PicUrl;
    private String Version;
    /**
     * Nothing keeps SuggestLowestPrice at or below SuggestHighestPrice; both default to 0.0 and
     * are stored exactly as set.
     */
    private double SuggestLowestPrice;
    private double SuggestHighestPrice;
    /**
     * Reads false until setIsCollection(true) is called, and the getter isIsCollection keeps the
     * field's prefix.
     */
    private boolean IsCollection;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String PicUrl) {
        this.PicUrl = PicUrl;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String Version) {
        this.Version = Version;
    }

    public double getSuggestLowestPrice() {
        return SuggestLowestPrice;
    }

    public void setSuggestLowestPrice(double SuggestLowestPrice) {
        this.SuggestLowestPrice = SuggestLowestPrice;
    }

    public double getSuggestHighestPrice() {
        return SuggestHighestPrice;
    }

    public void setSuggestHighestPrice(double SuggestHighestPrice) {
        this.SuggestHighestPrice = SuggestHighestPrice;
    }

    public boolean isIsCollection() {
        return IsCollection;
    }

    public void setIsCollection(boolean IsCollection) {
        this.IsCollection = IsCollection;
    }
}
