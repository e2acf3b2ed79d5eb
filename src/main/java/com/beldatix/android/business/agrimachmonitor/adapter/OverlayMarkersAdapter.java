/*
 * Lists map MarkerOptions by title, one am_item_overlay_markers row per marker, in the order of
 * the list passed in.
 */
package com.beldatix.android.business.agrimachmonitor.adapter;

import android.support.annotation.Nullable;

import com.beldatix.android.base.R;
import com.amap.api.maps.model.MarkerOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class OverlayMarkersAdapter extends BaseQuickAdapter<MarkerOptions, BaseViewHolder> {
    public OverlayMarkersAdapter(@Nullable ArrayList<MarkerOptions> data) {
        super(R.layout.am_item_overlay_markers, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarkerOptions item) {
        // Only the title is shown; the marker's position, icon and other options are not read
        // here.
        helper.setText(R.id.overlay_marker_tv,item.getTitle());

    }
}
