/*
 * Binds each EnterpriseHomeEntity to one item_enterprise_home view through BaseQuickAdapter.
 * convert is called for each position with a recycled holder and sets the title and the icon; desc
 * is never shown.
 */
package com.beldatix.android.base.business.home.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.beldatix.android.base.R;
import com.beldatix.android.base.business.MyCenter.EnterpriseHomeEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Tiles of the home grid: icon above title.
 */
public class EnterpriseHomeAdapter extends BaseQuickAdapter<EnterpriseHomeEntity, BaseViewHolder> {

    public EnterpriseHomeAdapter(@Nullable List<EnterpriseHomeEntity> data) {
        super(R.layout.item_enterprise_home, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EnterpriseHomeEntity item) {
        helper.setText(R.id.tv_enterprise_home_title, item.getTitle());
        ((ImageView) helper.getView(R.id.iv_enterprise_home_icon)).setImageResource(item.getBackground());
    }
}
