/*
 * Lists strings in am_item_pop_agri_type_left rows and keeps the selected layout position in
 * selectPos, set by the constructor and changed through setSelectedPos.
 */
package com.beldatix.android.business.agrimachmonitor.adapter;

import android.support.annotation.Nullable;

import com.beldatix.android.base.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 作业类型
 */
public class PopAgriTypeLeftAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * A value of -1 matches no layout position, since positions start at 0; the constructor
     * argument always replaces it, so pass -1 for no selection.
     */
    private int selectPos = -1;

    public PopAgriTypeLeftAdapter(@Nullable List<String> data, int selectPos) {
        super(R.layout.am_item_pop_agri_type_left, data);
        this.selectPos = selectPos;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.item_enterprise_dzwl_tv,item);

        if (selectPos == helper.getLayoutPosition()){
            helper.setTextColor(R.id.item_enterprise_dzwl_tv, mContext.getResources().getColor(R.color.status_bar_color));
        }else{
            helper.setTextColor(R.id.item_enterprise_dzwl_tv,mContext.getResources().getColor(R.color.status_bar_color));
        }
    }


    public void setSelectedPos(int pos) {
        this.selectPos = pos;
    }
}
