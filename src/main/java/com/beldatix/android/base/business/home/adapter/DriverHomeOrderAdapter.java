/*
 * Only passes the list of DriverHomeOrderListEntity to ReceiveOrderAdapter, which does all the
 * binding. Row changes therefore belong in that class.
 */
package com.beldatix.android.base.business.home.adapter;

import android.support.annotation.Nullable;

import com.beldatix.android.base.business.receiveOrder.adapter.ReceiveOrderAdapter;
import com.beldatix.android.base.service.entity.DriverHomeOrderListEntity;

import java.util.List;

/**
 * Demand-order rows of the home tab; the same rows as the order list (ReceiveOrderAdapter).
 */
public class DriverHomeOrderAdapter extends ReceiveOrderAdapter {

    public DriverHomeOrderAdapter(@Nullable List<DriverHomeOrderListEntity> data) {
        super(data);
    }
}
