/*
 * Binds each fault record to one item_maintenance_list row. The row shows the trouble code, the
 * occurrence time after a fixed label, and a resolved or unresolved label chosen from
 * getIsRelieve.
 */
package com.beldatix.android.base.malfunction.adapter;

import android.support.annotation.Nullable;

import com.beldatix.android.base.R;
import com.beldatix.android.base.service.entity.MalfunctionListEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MalfunctionListAdapter extends BaseQuickAdapter<MalfunctionListEntity, BaseViewHolder> {


    public MalfunctionListAdapter(@Nullable List<MalfunctionListEntity> data) {
        super(R.layout.item_maintenance_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MalfunctionListEntity item) {
        // Both branches set the status text, so a recycled row never keeps the previous item's
        // label.
        if(item.getIsRelieve()){
            helper.setText(R.id.tv_item_maintenance_trouble_status,"已解除");
        }else {
            helper.setText(R.id.tv_item_maintenance_trouble_status,"未解除");
        }
        helper.setText(R.id.tv_item_maintenance_trouble_time,"发生时间："+item.getCreateDate())
                .setText(R.id.tv_item_maintenance_trouble_code,item.getTroubleCode());

    }

}
