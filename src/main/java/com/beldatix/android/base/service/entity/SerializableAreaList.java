/*
 * Wraps a list of AllAreaListBean in one Serializable object, keeping the same list reference with
 * no copy and offering no setter.
 */
package com.beldatix.android.base.service.entity;

import java.io.Serializable;
import java.util.List;

public class SerializableAreaList implements Serializable {
    private List<AllAreaListBean> listBeans;

    public SerializableAreaList(List<AllAreaListBean> listBeans) {
        this.listBeans = listBeans;
    }

    public List<AllAreaListBean> getListBeans() {
        return listBeans;
    }
}
