/*
 * Lists AgriType entries by product version in am_item_pop_agri_status rows, the same layout as
 * the status list, and shows icon_iv only on the row whose layout position equals selectPos. The
 * constructor sets the starting selection; setSelectedPos changes it, and rows update only when
 * rebound.
 */
package com.beldatix.android.business.agrimachmonitor.adapter;

import android.support.annotation.Nullable;

import com.beldatix.android.base.R;
import com.beldatix.android.business.agrimachmonitor.entity.AgriType;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 作业类型
 */
public class PopAgriTypeRightAdapter extends BaseQuickAdapter<AgriType, BaseViewHolder> {

    private int selectPos = -1;

    public PopAgriTypeRightAdapter(@Nullable List<AgriType> data, int selectPos) {
        super(R.layout.am_item_pop_agri_status, data);
        this.selectPos = selectPos;
    }

    @Override
    protected void convert(BaseViewHolder helper, AgriType item) {
        // Only getProductVersion is displayed, so two types with the same version look identical
        // in the list.
        helper.setText(R.id.item_enterprise_dzwl_tv,item.getProductVersion());

        if (selectPos == helper.getLayoutPosition()){
            helper.setTextColor(R.id.item_enterprise_dzwl_tv,mContext.getResources().getColor(R.color.status_bar_color));
            helper.setVisible(R.id.icon_iv,true);
        }else{
            helper.setTextColor(R.id.item_enterprise_dzwl_tv,mContext.getResources().getColor(R.color.status_bar_color));
            helper.setVisible(R.id.icon_iv,false);
        }
    }


    public void setSelectedPos(int pos) {
        this.selectPos = pos;
    }
}
