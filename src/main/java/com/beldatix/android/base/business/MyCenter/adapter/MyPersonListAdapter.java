/*
 * Binds EnterpriseHomeEntity items into item_person_list rows for a quick-adapter list, showing
 * each title and loading each background image into the row icon with Glide.
 */
package com.beldatix.android.base.business.MyCenter.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.beldatix.android.base.R;
import com.beldatix.android.base.business.MyCenter.EnterpriseHomeEntity;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 *
 *  description : 个人分布列表
 */
public class MyPersonListAdapter extends BaseQuickAdapter<EnterpriseHomeEntity, BaseViewHolder> {
    public MyPersonListAdapter(@Nullable List<EnterpriseHomeEntity> data) {
        super(R.layout.item_person_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EnterpriseHomeEntity entity) {
        // 设置view的显示条目
        if (helper.getLayoutPosition() == 2) {
            // The extra view shows only at layout positions 2 and 5. getLayoutPosition is the
            // adapter-wide position, so header rows count toward it.
            helper.getView(R.id.view).setVisibility(View.VISIBLE);

        } else if (helper.getLayoutPosition() == 5) {
            helper.getView(R.id.view).setVisibility(View.VISIBLE);
        } else {
            // All other rows set it to GONE. This reset is needed because a recycled holder may
            // still have it visible.
            helper.getView(R.id.view).setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_item_person_content, entity.getTitle());
        Glide.with(mContext).load(entity.getBackground()).into((ImageView) helper.getView(R.id.iv_item_person_icon));
    }
}
