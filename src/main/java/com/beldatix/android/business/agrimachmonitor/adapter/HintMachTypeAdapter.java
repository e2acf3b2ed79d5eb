/*
 * Binds MachHintBean entries to item_hint_mach_type rows showing name and icon, and shades the row
 * whose layout position equals selectPos. setSelectedPos only stores the position, so the adapter
 * must be refreshed for the shading to move.
 */
package com.beldatix.android.business.agrimachmonitor.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.beldatix.android.base.R;
import com.beldatix.android.business.agrimachmonitor.entity.MachHintBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 *  列表界面下拉选项 - 类型
 */
public class HintMachTypeAdapter extends BaseQuickAdapter<MachHintBean, BaseViewHolder> {

    /**
     * Starts at 0, so the first row is shaded until another position is set.
     */
    private int selectPos = 0;

    public HintMachTypeAdapter(@Nullable List<MachHintBean> data) {
        super(R.layout.item_hint_mach_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MachHintBean item) {
        helper.setText(R.id.item_enterprise_dzwl_tv, item.getHintName());

        if (selectPos == helper.getLayoutPosition()){
            helper.setBackgroundColor(R.id.mach_layout_ll, mContext.getResources().getColor(R.color.gray_16));
        }else{
            helper.setBackgroundColor(R.id.mach_layout_ll, mContext.getResources().getColor(R.color.white));
        }

        // The icon value is turned into an Integer, which Glide loads as a drawable resource id.
        Glide.with(mContext).load(Integer.valueOf(item.getHintIcon())).into((ImageView) helper.getView(R.id.icon_iv));
    }

    public void setSelectedPos(int pos) {
        this.selectPos = pos;
    }
}
