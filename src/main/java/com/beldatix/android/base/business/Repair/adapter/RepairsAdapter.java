/*
 * Shows the photos and videos picked from the album for a repair report. Each cell has a thumbnail
 * loaded from the local path, a duration label shown only for videos, and a delete button. Taps on
 * that button are reported to the adapter's child-click listener. The layout passed in by the
 * caller must contain all the view ids used here.
 */
package com.beldatix.android.base.business.Repair.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.beldatix.android.base.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.util.AlbumUtils;

import java.util.List;

public class RepairsAdapter extends BaseQuickAdapter<AlbumFile,BaseViewHolder> {

    public RepairsAdapter(@LayoutRes int layoutResId, @Nullable List<AlbumFile> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlbumFile item) {
        Glide.with(mContext).load(item.getPath()).into((ImageView) helper.getView(R.id.it_item_repairs));
        // Visibility is set in both branches because views are recycled, and without GONE for
        // images, a cell reused from a video would keep its old duration. Media types other than
        // these two change neither the label's visibility nor its text.
        switch (item.getMediaType()) {
            case AlbumFile.TYPE_IMAGE: {//图片
                helper.getView(R.id.tv_video_time).setVisibility(View.GONE);
                break;
            }
            case AlbumFile.TYPE_VIDEO: {//视频
                helper.getView(R.id.tv_video_time).setVisibility(View.VISIBLE);
                // The item's duration is converted to display text by AlbumUtils.convertDuration.
                helper.setText(R.id.tv_video_time, AlbumUtils.convertDuration(item.getDuration()));
                break;
            }
        }
        // Registering this id sends taps on the delete button to the OnItemChildClickListener
        // rather than the row click, and the owning screen decides which item to remove.
        helper.addOnClickListener(R.id.iv_item_repairs_delete);
    }
}
