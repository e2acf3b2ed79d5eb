/*
 * A fault dictionary entry of keywords, id, title and solution text with plain accessors.
 */
package com.beldatix.android.base.service.entity;

import java.io.Serializable;

/**
 * Implements Serializable without a declared serialVersionUID, so the runtime derives one from the
 * class shape, and changing its fields can stop older serialized copies from loading.
 */
public class FaultDictionaryBean implements Serializable {

    private String Keywords;
    private int FaultExpertID;
    private String Title;
    private String Solution;

    public String getKeywords() {
        return Keywords;
    }

    public void setKeywords(String keywords) {
        Keywords = keywords;
    }

    public int getFaultExpertID() {
        return FaultExpertID;
    }

    public void setFaultExpertID(int faultExpertID) {
        FaultExpertID = faultExpertID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getSolution() {
        return Solution;
    }

    public void setSolution(String solution) {
        Solution = solution;
    }


}
