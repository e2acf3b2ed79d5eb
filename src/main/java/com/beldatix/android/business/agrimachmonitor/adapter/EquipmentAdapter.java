/*
 * Fills each row of the sbcs_item1 list layout from one NewEquipmentEntity.ListBean key and value
 * pair; the base adapter calls convert for every row it binds.
 */
package com.beldatix.android.business.agrimachmonitor.adapter;

import android.support.annotation.Nullable;

import com.beldatix.android.base.R;
import com.beldatix.android.business.agrimachmonitor.entity.NewEquipmentEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.List;

public class EquipmentAdapter extends BaseQuickAdapter<NewEquipmentEntity.ListBean, BaseViewHolder> {
    public EquipmentAdapter(int layoutResId, @Nullable List<NewEquipmentEntity.ListBean> data) {
        super(R.layout.sbcs_item1, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, NewEquipmentEntity.ListBean item) {
        // A key is written only when it is non-empty, while the value always gets text and falls
        // back to the placeholder string when empty.
        if (!StringUtils.isEmpty(item.getKey()))
            helper.setText(R.id.sbcs_key, item.getKey());
        if (!StringUtils.isEmpty(item.getValue()))
            helper.setText(R.id.sbcs_value, item.getValue());
        else
            helper.setText(R.id.sbcs_value, "暂无数据");

    }
}
