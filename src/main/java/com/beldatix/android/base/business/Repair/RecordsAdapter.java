/*
 * Shows repair history records, binding each FaultListBean's fault description and creation date
 * into the two text views of an item_records row.
 */
package com.beldatix.android.base.business.Repair;

import android.support.annotation.Nullable;

import com.beldatix.android.base.R;
import com.beldatix.android.base.service.entity.FaultListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 *
 *  description : 报修历史记录
 */
public class RecordsAdapter extends BaseQuickAdapter<FaultListBean, BaseViewHolder> {

    RecordsAdapter(@Nullable List<FaultListBean> data) {
        super(R.layout.item_records, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FaultListBean item) {
        // setText returns the holder, so both fields are set in one chain.
        helper.setText(R.id.tv_content, item.getFaultDescribe())
                .setText(R.id.tv_time, item.getCreateDate());
    }
}
