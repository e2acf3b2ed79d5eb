/*
 * The row layout is chosen by the caller. convert writes each UnitSelectDataBean's name into
 * tv_unit_select_item1, so any layout passed in must contain that id.
 */
package com.beldatix.android.base.business.personDetail.adapter;

import android.support.annotation.Nullable;

import com.beldatix.android.base.R;
import com.beldatix.android.base.service.entity.UnitSelectDataBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Rows of the enterprise picker: the enterprise's name.
 */
public class UnitSelectAdapter extends BaseQuickAdapter<UnitSelectDataBean, BaseViewHolder> {

    public UnitSelectAdapter(int layoutResId, @Nullable List<UnitSelectDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UnitSelectDataBean item) {
        // A null name shows as empty text.
        helper.setText(R.id.tv_unit_select_item1, item.getName());
    }
}
