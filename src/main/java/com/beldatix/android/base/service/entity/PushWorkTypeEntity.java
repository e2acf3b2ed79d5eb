/*
 * Two-level choice data: a category name and its child work types, where each child carries only a
 * Type string.
 */
package com.beldatix.android.base.service.entity;

import java.util.List;

/**
 * One work category of dictionary 1004: its name (KeyValue) and the work types under it.
 */
public class PushWorkTypeEntity {

    private String KeyValue;
    /**
     * Null until the object is filled, so a category without children needs a check before its
     * list is iterated.
     */
    private List<ChildListBean> ChildList;

    public String getKeyValue() {
        return KeyValue;
    }

    public List<ChildListBean> getChildList() {
        return ChildList;
    }

    /**
     * One work type of a category.
     */
    public static class ChildListBean {

        private String Type;

        public String getType() {
            return Type;
        }
    }
}
