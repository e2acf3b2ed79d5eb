/*
 * Fills each row of the machine selection list with the machine's version, code and production
 * time in three separate text views. Clicks are handled by the listener the activity sets, not
 * here.
 */
package com.beldatix.android.base.business.Repair.adapter;

import android.support.annotation.Nullable;

import com.beldatix.android.base.R;
import com.beldatix.android.base.service.entity.MachineryListEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SelectAgriculturalMachineryAdapter extends BaseQuickAdapter<MachineryListEntity,BaseViewHolder> {

    public SelectAgriculturalMachineryAdapter(@Nullable List<MachineryListEntity> data) {
        super(R.layout.item_select_agricultural_machinery, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MachineryListEntity machineryListEntity) {
        // setText returns the helper, so the three calls chain, and each field goes to its own
        // view with no formatting or combining.
        helper.setText(R.id.tv_agricultural_machinery_name,machineryListEntity.getVersion())
                .setText(R.id.tv_item_agricultural_machinery_code,machineryListEntity.getCode())
                .setText(R.id.tv_item_agricultural_machinery_year,machineryListEntity.getProduceTime());
    }
}
