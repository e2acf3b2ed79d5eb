/*
 * Wraps a list of UnitSelectDataBean so it can be passed around as one object.
 */
package com.beldatix.android.base.service.entity;

import java.util.List;

public class EventBusListDataBean {
    private List<UnitSelectDataBean> list;

    /**
     * Keeps the given list reference, not a copy.
     */
    public EventBusListDataBean(List<UnitSelectDataBean> list) {
        this.list = list;
    }

    public List<UnitSelectDataBean> getList() {
        return list;
    }

    public void setList(List<UnitSelectDataBean> list) {
        this.list = list;
    }
}
