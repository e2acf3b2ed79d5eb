/*
 * Adapter for a single-choice list of registration types, where each row shows a LevelItem's name
 * and image. The caller records the chosen row with setSelectPos, and convert paints that row grey
 * and every other row white.
 */
package com.beldatix.android.base.business.login.adapter;

import android.support.annotation.Nullable;

import com.beldatix.android.base.R;
import com.beldatix.android.base.service.entity.LevelItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RegisterSelectTypeAdapter extends BaseQuickAdapter<LevelItem, BaseViewHolder> {

    /**
     * Adapter position of the highlighted row; -1 matches no position, so no row is highlighted
     * until a selection is set.
     */
    private int selectPos = -1;

    public RegisterSelectTypeAdapter(@Nullable List<LevelItem> data) {
        super(R.layout.item_register_select_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LevelItem item) {
        helper.setText(R.id.role_type_tv, item.name);
        helper.setBackgroundRes(R.id.role_type_iv, item.image);

        // The colour is set in both branches because recycled holders keep their old background,
        // so a row that was grey must be reset to white.
        if (selectPos == helper.getAdapterPosition()) {
            helper.setBackgroundColor(R.id.item_root_ll, 0xffCACACA);
        } else {
            helper.setBackgroundColor(R.id.item_root_ll, 0xffffffff);
        }
    }

    /**
     * Only stores the index. The caller must refresh the adapter afterwards, for example with
     * notifyDataSetChanged, or rows already on screen keep their old colours.
     */
    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }
}
