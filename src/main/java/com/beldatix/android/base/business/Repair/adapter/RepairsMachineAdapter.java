/*
 * Lists the machines chosen for a repair report, with one text line per MachineryListEntity built
 * from its version and code.
 */
package com.beldatix.android.base.business.Repair.adapter;

import android.support.annotation.Nullable;

import com.beldatix.android.base.R;
import com.beldatix.android.base.service.entity.MachineryListEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RepairsMachineAdapter extends BaseQuickAdapter<MachineryListEntity,BaseViewHolder> {

    public RepairsMachineAdapter(@Nullable List<MachineryListEntity> data) {
        super(R.layout.item_repairs_machine, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MachineryListEntity item) {
        // For example, version "X1" and code "0001" show as "X1-0001". A null part appears as
        // "null" because of string concatenation.
        helper.setText(R.id.tv_repairs_machine_name,item.getVersion()+"-"+item.getCode());
    }
}
