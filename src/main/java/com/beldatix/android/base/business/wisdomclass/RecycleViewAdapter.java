/*
 * Binds WisdomDataBean items into rows of the item_videoview layout. Each row's JzvdStd player is
 * set up with the item's video URL and title. A text view shows the creation date. Glide loads the
 * item's cover image into the player's thumbnail view.
 */
package com.beldatix.android.base.business.wisdomclass;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import cn.jzvd.JzvdStd;

import com.beldatix.android.base.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RecycleViewAdapter extends BaseQuickAdapter<WisdomDataBean,RecycleViewAdapter.MyViewHolder> {
    public RecycleViewAdapter(@Nullable List<WisdomDataBean> data) {
        super(R.layout.item_videoview, data);
    }

    @Override
    protected void convert(MyViewHolder holder, WisdomDataBean item) {
        holder.jzvdStd.setUp(item.getVideoURL(),item.getTitle());
        // The view named as a title shows the creation date; the title itself goes to the player
        // in setUp above.
        holder.jzvdStdTitle.setText(item.getCreateDate());
        Glide.with(holder.jzvdStd.getContext()).load(item.getCoverURL())
                .into(holder.jzvdStd.thumbImageView);
    }

    class MyViewHolder extends BaseViewHolder {
        JzvdStd jzvdStd;
        TextView jzvdStdTitle;

        public MyViewHolder(View itemView) {
            super(itemView);
            jzvdStd = itemView.findViewById(R.id.videoplayer);
            jzvdStdTitle = itemView.findViewById(R.id.wisdom_title);
        }
    }
}
