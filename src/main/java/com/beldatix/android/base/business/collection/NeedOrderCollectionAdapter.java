/*
 * Binds each favorited demand order to an item_need_order_collection row. It loads two images from
 * the upload path with placeholders, fills in the poster, dates, address, job type and price per
 * mu as text, and picks a favorite icon and a verified badge from the item's flags. Taps on the
 * phone, quote and favorite areas are registered as child clicks, so the hosting fragment handles
 * them by view id.
 */
package com.beldatix.android.base.business.collection;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.beldatix.android.base.R;
import com.beldatix.android.base.service.entity.NeedOrderCollectionEntity;
import com.beldatix.android.base.util.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NeedOrderCollectionAdapter extends BaseQuickAdapter<NeedOrderCollectionEntity, BaseViewHolder> {

    public NeedOrderCollectionAdapter(@Nullable List<NeedOrderCollectionEntity> data) {
        super(R.layout.item_need_order_collection, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NeedOrderCollectionEntity item) {
        // The stored image name is appended to a fixed upload base URL. bgorder and default_icon
        // are passed as the placeholder resources for the two images.
        GlideUtils.loadImage(mContext, "http://203.0.113.10:8055/uploadimg/" + item.getImageURLs(), R.drawable.bgorder,
                (ImageView) helper.getView(R.id.iv_driver_bg));
        GlideUtils.loadImage(mContext, "http://203.0.113.10:8055/uploadimg/" + item.getHeadImg(),
                R.drawable.default_icon, (ImageView) helper.getView(R.id.iv_driver_head));
        // iv_driver_time_detail is set twice in this chain and the later call wins. The row
        // therefore shows the days-until-start text: fromDay 3 gives 距作业开始3天, not the plan start
        // date.
        helper.setText(R.id.iv_driver_user_name, item.getCreateUser())
                .setText(R.id.tv_driver_date, item.getCreateDate() + "发布")
                .setText(R.id.iv_driver_time_detail, item.getPlanStartDate())
                .setText(R.id.tv_driver_address, item.getJobAddress())
                .setText(R.id.tv_driver_type, item.getJobType())
                .setText(R.id.iv_driver_time_detail, "距作业开始" + item.getFromDay() + "天")
                .setText(R.id.tv_driver_money, item.getExpectedCost() + "元/亩")
                .addOnClickListener(R.id.rl_driver_telephone)
                .addOnClickListener(R.id.rl_quote)//报价
                .addOnClickListener(R.id.rl_driver_collection)
                .addOnLongClickListener(R.id.rl_driver_collection);
        if (item.isIsCollection()) {
            helper.getView(R.id.iv_collection).setBackgroundResource(R.drawable.add_collection);
        } else {
            helper.getView(R.id.iv_collection).setBackgroundResource(R.drawable.cancle_collection);
        }
        if (item.isAuthentication()) {
            helper.setText(R.id.btn_driver_status, "已认证");
        } else {
            helper.setText(R.id.btn_driver_status, "未认证");
        }
    }
}
