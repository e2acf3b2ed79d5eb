/*
 * Shows a list of speed labels, one per row of item_play_speed_select. Each string goes into
 * item_play_speed_tv and is printed to standard output as it binds.
 */
package com.beldatix.business.logisticsmonitor.adapter;

import android.support.annotation.Nullable;

import com.beldatix.android.base.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PlaySpeedSelectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PlaySpeedSelectAdapter(@Nullable List<String> data) {
        super(R.layout.item_play_speed_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String value) {
        helper.setText(R.id.item_play_speed_tv, value);
        System.out.println(".." + value);
    }
}
