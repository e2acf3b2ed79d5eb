/*
 * Binds each equipment repair record to a row showing its fault description and creation date.
 */
package com.beldatix.android.base.business.Repair;

import android.support.annotation.Nullable;

import com.beldatix.android.base.R;
import com.beldatix.android.base.service.entity.RepairListEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RepairListAdapter extends BaseQuickAdapter<RepairListEntity, BaseViewHolder> {

    public RepairListAdapter(@Nullable List<RepairListEntity> data) {
        super(R.layout.item_repair_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RepairListEntity entity) {
        helper.setText(R.id.tv_content, entity.getFaultDescribe())
                .setText(R.id.tv_time, entity.getCreateDate());
    }
}
