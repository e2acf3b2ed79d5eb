/*
 * Binds each NewLogisticsMonitorBean in the list to one row of item_logistics_monitor. It copies
 * the order number, estimated time, track, car number, contact person, phone and shop name into
 * their text views.
 */
package com.beldatix.business.logisticsmonitor.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.beldatix.android.base.R;
import com.beldatix.business.logisticsmonitor.entity.NewLogisticsMonitorBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LogisticsMonitorAdapter extends BaseQuickAdapter<NewLogisticsMonitorBean, BaseViewHolder> {

    public LogisticsMonitorAdapter(@LayoutRes int layoutResId, @Nullable List<NewLogisticsMonitorBean> data) {
        super(R.layout.item_logistics_monitor, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewLogisticsMonitorBean logisticsMonitorBean) {

        helper.setText(R.id.wl_id_tv, logisticsMonitorBean.getOrderNo());
        helper.setText(R.id.arrive_date_tv, logisticsMonitorBean.getEstimatedTime());
        helper.setText(R.id.position_tv, logisticsMonitorBean.getTrack());
        helper.setText(R.id.license_id_tv, logisticsMonitorBean.getCarNo());
        helper.setText(R.id.name_tv, logisticsMonitorBean.getContactPerson());
        helper.setText(R.id.phone_tv, logisticsMonitorBean.getPhoneNum());
        helper.setText(R.id.product_tv, logisticsMonitorBean.getShopName());

    }
}
