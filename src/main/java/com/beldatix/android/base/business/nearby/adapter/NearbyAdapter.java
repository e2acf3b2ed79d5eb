/*
 * Binds each NearbyEntity to an item_nearby row. convert picks the name to show, fills the text
 * views, registers the phone area as a child click target, and loads the machine picture through
 * GlideUtils with default_machine as the placeholder.
 */
package com.beldatix.android.base.business.nearby.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.beldatix.android.base.R;
import com.beldatix.android.base.service.entity.NearbyEntity;
import com.beldatix.android.base.util.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Rows of the nearby-owners list: the owner's machine picture, owner, machine, distance and a
 * phone button.
 */
public class NearbyAdapter extends BaseQuickAdapter<NearbyEntity, BaseViewHolder> {

    public NearbyAdapter(@Nullable List<NearbyEntity> data) {
        super(R.layout.item_nearby, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NearbyEntity item) {
        // The real name is used when it is non-empty; otherwise the nickname is used, even if it
        // is null or empty.
        String owner = !TextUtils.isEmpty(item.getRealName()) ? item.getRealName() : item.getNickName();
        // Null texts become empty strings. The distance keeps one decimal, so 2.36 shows as
        // "2.4km"; the format follows the default locale. Clicks on rl_telephone reach the
        // adapter's item-child click listener rather than the row's click listener.
        helper.setText(R.id.tv_nearby_owner, owner == null ? "" : owner)
                .setText(R.id.tv_nearby_machine, item.getName() == null ? "" : item.getName())
                .setText(R.id.tv_nearby_distance, String.format("%.1fkm", item.getDistance()))
                .addOnClickListener(R.id.rl_telephone);
        // mContext is the context BaseQuickAdapter holds.
        GlideUtils.loadImage(mContext, item.getPicUrl(),
                R.drawable.default_machine, (ImageView) helper.getView(R.id.iv_nearby_machine));
    }
}
