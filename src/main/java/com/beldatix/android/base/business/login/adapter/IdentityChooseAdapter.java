/*
 * Adapter that binds a list of LevelItem entries to a fixed row layout, showing only each item's
 * name. Whatever layout id the caller passes, the super call always uses the same built-in row
 * layout.
 */
package com.beldatix.android.base.business.login.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.beldatix.android.base.R;
import com.beldatix.android.base.service.entity.LevelItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class IdentityChooseAdapter extends BaseQuickAdapter<LevelItem, BaseViewHolder> {
    public IdentityChooseAdapter(@LayoutRes int layoutResId, @Nullable List<LevelItem> data) {
        super(R.layout.zhuce_list_child_item1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LevelItem item) {
        // Only the name is bound; the item's other fields never reach the row.
        helper.setText(R.id.tv_content, item.name);
    }
}
