/*
 * Shows the media attached to a repair detail, one cell per MediaListBean. The media type string
 * decides whether the cell shows a video marker or loads an uploaded image by its relative name.
 */
package com.beldatix.android.base.business.Repair.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.beldatix.android.base.R;
import com.beldatix.android.base.service.entity.MediaListBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RepairDetailAdapter extends BaseQuickAdapter<MediaListBean,BaseViewHolder> {

    public RepairDetailAdapter(@Nullable List<MediaListBean> data) {
        super(R.layout.item_repair_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaListBean item) {
        // A "file" item is given no picture to load and shows the video overlay instead.
        if (item.getMediaType().equals("file")){
            Glide.with(mContext).load((String) null).into((ImageView) helper.getView(R.id.iv_item_repairs));
            helper.getView(R.id.iv_item_repairs_video).setVisibility(View.VISIBLE);
        } else if (item.getMediaType().equals("image")){
            // For images, the relative ImgUrl is appended to the upload base path, a failed load
            // falls back to default_machine, and the video overlay is hidden because cells are
            // recycled.
            Glide.with(mContext).load("http://203.0.113.10:8055/uploadimg/"+item.getImgUrl()).error(R.drawable.default_machine).into((ImageView) helper.getView(R.id.iv_item_repairs));
            helper.getView(R.id.iv_item_repairs_video).setVisibility(View.GONE);
        }
    }
}
