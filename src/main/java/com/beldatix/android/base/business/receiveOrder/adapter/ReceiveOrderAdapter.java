/*
 * Binds each order entity to one row of the item_requisition layout. It loads the poster's head
 * image into a circular view and fills the text fields with labels built around the entity's
 * values. It also registers the phone, quote and collection areas as child click targets, which
 * reach the hosting screen through BaseQuickAdapter's child-click listener.
 */
package com.beldatix.android.base.business.receiveOrder.adapter;

import android.support.annotation.Nullable;

import com.beldatix.android.base.R;
import com.beldatix.android.base.service.entity.DriverHomeOrderListEntity;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ReceiveOrderAdapter extends BaseQuickAdapter<DriverHomeOrderListEntity, BaseViewHolder> {

    public ReceiveOrderAdapter(@Nullable List<DriverHomeOrderListEntity> data) {
        super(R.layout.item_requisition, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DriverHomeOrderListEntity item) {
        // The image address is a fixed upload path followed by the entity's head image name. If
        // Glide fails to load it, the row shows default_icon.
        Glide.with(mContext).load("http://203.0.113.10:8055/uploadimg/" + item.getHeadImg())
                .error(R.drawable.default_icon)
                .into((CircleImageView) helper.getView(R.id.iv_driver_head));
        helper.setText(R.id.tv_driver_user_name, item.getCreateUser())
                .setText(R.id.tv_driver_date, item.getCreateDate() + "发布")
                .setText(R.id.iv_driver_time_detail, "距离开始作业" + item.getFromDay() + "天")
                .setText(R.id.tv_driver_address, item.getJobAddress())
                .setText(R.id.tv_driver_type, item.getJobType())
                .setText(R.id.tv_driver_money, "¥" + item.getExpectedCost() + "元/亩")
                .addOnClickListener(R.id.rl_driver_telephone)
                .addOnClickListener(R.id.rl_quote)
                .addOnClickListener(R.id.rl_driver_collection);
        // Both branches set a background so that a recycled row never keeps the icon of the item
        // it showed before. The same holds for the status text below.
        if (item.isIsCollection()) {
            helper.getView(R.id.iv_driver_collection).setBackgroundResource(R.drawable.add_collection);
        } else {
            helper.getView(R.id.iv_driver_collection).setBackgroundResource(R.drawable.cancle_collection);
        }
        if (item.isAuthentication()) {
            helper.setText(R.id.btn_driver_status, "已认证");
        } else {
            helper.setText(R.id.btn_driver_status, "未认证");
        }


    }
}
