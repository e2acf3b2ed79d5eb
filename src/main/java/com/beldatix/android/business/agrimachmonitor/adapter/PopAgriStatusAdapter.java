/*
 * Shows plain strings in am_item_pop_agri_status rows and marks the row at selectPos by showing
 * its icon_iv, hiding it on every other row. The constructor sets the starting selection; later
 * changes go through setSelectedPos followed by an adapter refresh.
 */
package com.beldatix.android.business.agrimachmonitor.adapter;

import android.support.annotation.Nullable;

import com.beldatix.android.base.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PopAgriStatusAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private int selectPos = 0;

    public PopAgriStatusAdapter(@Nullable List<String> data, int selectPos) {
        super(R.layout.am_item_pop_agri_status, data);
        this.selectPos = selectPos;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.item_enterprise_dzwl_tv,item);

        if (selectPos == helper.getLayoutPosition()){
            helper.setTextColor(R.id.item_enterprise_dzwl_tv,mContext.getResources().getColor(R.color.status_bar_color));
            // setVisible switches between visible and invisible, so the icon keeps its space and
            // row text stays aligned.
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
