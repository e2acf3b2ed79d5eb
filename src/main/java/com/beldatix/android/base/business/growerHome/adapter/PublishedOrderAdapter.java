/*
 * Binds PublishedOrderEntity rows with job type, address, planned start date, expected cost per
 * mu, area in mu, quote count and order code, each wrapped in fixed Chinese text. One status
 * label, chosen by the type fixed at construction, is applied to every row of the adapter.
 */
package com.beldatix.android.base.business.growerHome.adapter;

import android.support.annotation.Nullable;

import com.beldatix.android.base.R;
import com.beldatix.android.base.service.entity.PublishedOrderEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PublishedOrderAdapter extends BaseQuickAdapter<PublishedOrderEntity, BaseViewHolder> {

    /**
     * 1 gives "待报价", 2 "进行中" and 3 "已完成".
     */
    private final int type;

    public PublishedOrderAdapter(int type,@Nullable List<PublishedOrderEntity> data) {
        super(R.layout.item_demand_order, data);
        this.type=type;

    }

    @Override
    protected void convert(BaseViewHolder helper, PublishedOrderEntity item) {
        helper.setText(R.id.tv_published_order_name,item.getJobType())
                .setText(R.id.tv_published_order_address,"地址："+item.getJobAddress())
                .setText(R.id.tv_published_order_time,item.getPlanStartDate()+"开始作业")
                .setText(R.id.tv_item_price,item.getExpectedCost()+"元/亩")
                .setText(R.id.tv_item_all_order_num,item.getJobMuNum()+"亩")
                .setText(R.id.tv_item_all_order_type,"已有"+item.getPricerCount()+"个报价")
                .setText(R.id.tv_published_order_code,"订单编号"+item.getOrderCode());

        // Any other type leaves the status text from the row layout unchanged.
        switch (type){
            case 1:
                helper.setText(R.id.tv_item_all_order_status,"待报价");

                break;
            case 2:
                helper.setText(R.id.tv_item_all_order_status,"进行中");
                break;
            case 3:
                helper.setText(R.id.tv_item_all_order_status,"已完成");
                break;
        }

    }
}
