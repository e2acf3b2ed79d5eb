/*
 * Holds the full record of one trouble code, including whether it was cleared and by whom, through
 * unchecked getter/setter pairs. Nothing links IsRelieve to RelievePeople or RelieveDate, so the
 * flag and those fields can disagree.
 */
package com.beldatix.android.base.service.entity;

public class MalfunctionDetailEntity {

    private String PicUrl;
    private String Version;
    private String TroubleCode;
    private String CreateDate;
    /**
     * Defaults to false. Its accessors are isRelieve/setRelieve, unlike MalfunctionListEntity's
     * getIsRelieve/setIsRelieve, so code that matches accessor names sees different property names
     * for the same flag in the two classes.
     */
    private boolean IsRelieve;
    private int Id;
    private String RelievePeople;
    /**
     * Dates are kept as text, with no parsing or format check here.
     */
    private String RelieveDate;
    /**
     * Cause, Impact and Resolvent are free text and are null when never set.
     */
    private String Cause;
    private String Impact;
    private String Resolvent;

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

    public String getTroubleCode() {
        return TroubleCode;
    }

    public void setTroubleCode(String troubleCode) {
        TroubleCode = troubleCode;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public boolean isRelieve() {
        return IsRelieve;
    }

    public void setRelieve(boolean relieve) {
        IsRelieve = relieve;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getRelievePeople() {
        return RelievePeople;
    }

    public void setRelievePeople(String relievePeople) {
        RelievePeople = relievePeople;
    }

    public String getRelieveDate() {
        return RelieveDate;
    }

    public void setRelieveDate(String relieveDate) {
        RelieveDate = relieveDate;
    }

    public String getCause() {
        return Cause;
    }

    public void setCause(String cause) {
        Cause = cause;
    }

    public String getImpact() {
        return Impact;
    }

    public void setImpact(String impact) {
        Impact = impact;
    }

    public String getResolvent() {
        return Resolvent;
    }

    public void setResolvent(String resolvent) {
        Resolvent = resolvent;
    }
}
