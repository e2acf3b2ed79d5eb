/*
 * Binds each FindDataBean to one row of the xp_item4 layout. The creation date and title go into
 * text views. The thumbnail URL is handed to GlideUtils together with a default drawable. Clicks
 * on the row container and on the photo are registered as separate child clicks.
 */
package com.beldatix.android.base.business.find.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldatix.android.base.R;
import com.beldatix.android.base.service.entity.FindDataBean;
import com.beldatix.android.base.util.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * @function 发现数据处理类
 */

public class FindAdapter extends BaseQuickAdapter<FindDataBean, BaseViewHolder> {
    public FindAdapter(@Nullable List<FindDataBean> data) {
        // The layout id fixes which views convert can look up. The list may be null, and the
        // adapter is the only holder of the rows.
        super(R.layout.xp_item4, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FindDataBean item) {
        helper.setText(R.id.news_time, item.getCreateDate());
        // Both ids go through BaseQuickAdapter's child-click mechanism, so the adapter's owner
        // receives them in one child-click listener and tells them apart by view id.
        helper.addOnClickListener(R.id.ll_find);
        helper.addOnClickListener(R.id.news_photo);
        TextView textView =  helper.getView(R.id.news_desc);
        textView.setText(item.getTitle());
        ImageView imageView = helper.getView(R.id.news_photo);
        GlideUtils.loadImage(mContext, item.getThumbnailUrl(),R.drawable.default_machine, imageView);

    }
}
