/*
 * Has a single getter; each instance is one choice in the list of settlement types.
 */
package com.beldatix.android.base.service.entity;

/**
 * One settlement type of dictionary 1006; KeyValue is both the label shown and the value sent.
 */
public class PushDemandListEntity {

    private String KeyValue;

    public String getKeyValue() {
        return KeyValue;
    }
}
