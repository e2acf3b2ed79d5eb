/*
 * Binds each favorited machine to an item_new_collection row: the model name, a suggested price
 * range, a favorite icon chosen from isIsCollection, and a picture loaded from the upload path
 * with a default placeholder. Taps on the content area and on the image are registered as child
 * clicks for the host fragment.
 */
package com.beldatix.android.base.business.collection;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.beldatix.android.base.R;
import com.beldatix.android.base.service.entity.NewCollectionEntity;
import com.beldatix.android.base.util.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NewCollectionAdapter extends BaseQuickAdapter<NewCollectionEntity, BaseViewHolder> {



    public NewCollectionAdapter(@Nullable List<NewCollectionEntity> data) {
        super(R.layout.item_new_collection, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewCollectionEntity item) {
        // The price reads ¥low~high, so 1200 and 1500 become ¥1200~1500.
        helper.setText(R.id.tv_machine_name, item.getVersion())
                .setText(R.id.tv_machine_price, "¥" + item.getSuggestLowestPrice() + "~" + item.getSuggestHighestPrice())
                .addOnClickListener(R.id.ll_content)
                .addOnClickListener(R.id.iv_image);
        if (item.isIsCollection()) {
            helper.setBackgroundRes(R.id.iv_icon, R.drawable.cancle_collection);
        }else {
            helper.setBackgroundRes(R.id.iv_icon, R.drawable.add_collection);
        }
        // The picture name is appended to a fixed upload base URL, with default_machine as the
        // placeholder.
        GlideUtils.loadImage(mContext, "http://203.0.113.10:8055/uploadimg/" + item.getPicUrl(), R.drawable.default_machine,
                (ImageView) helper.getView(R.id.iv_image));
    }
}
