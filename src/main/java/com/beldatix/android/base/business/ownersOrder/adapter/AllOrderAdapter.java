/*
 * Binds each agricultural machinery order to one row of the item_all_order layout through
 * BaseQuickAdapter, which calls convert once per item being shown. Glide loads the head image in
 * the background, while the other fields are copied into text views, some with a unit or label
 * added.
 */
package com.beldatix.android.base.business.ownersOrder.adapter;

import android.support.annotation.Nullable;

import com.beldatix.android.base.R;
import com.beldatix.android.base.service.entity.AgriculturalMachineryOrderEntity;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AllOrderAdapter extends BaseQuickAdapter
<AgriculturalMachineryOrderEntity,BaseViewHolder>{



    public AllOrderAdapter(@Nullable List<AgriculturalMachineryOrderEntity> data) {
        super(R.layout.item_all_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AgriculturalMachineryOrderEntity item) {
        // The stored head image name is appended to a fixed upload base address, so a null name
        // becomes the text "null" in the path. A failed load shows default_icon instead.
        String headIcon = "http://203.0.113.10:8055/uploadimg/" + item.getHeadImg();
        Glide.with(mContext).load(headIcon)
                .error(R.drawable.default_icon)
                .into((CircleImageView) helper.getView(R.id.iv_item_all_order_head));//头像

        // Registering the phone view as a child click target sends its taps to the adapter's
        // item-child click listener, not to the row's item click listener.
        helper
                .setText(R.id.tv_item_all_order_name, item.getRealName())//姓名
                .setText(R.id.tv_item_all_order_time, item.getCreateDate())//时间
                .setText(R.id.tv_item_all_order_type, item.getJobType())//类型
                .setText(R.id.tv_item_all_order_address, item.getJobAddress())//地址
                .setText(R.id.tv_item_all_order_money, item.getExpectedCost() + "元/亩")//金额
                .setText(R.id.tv_item_all_order_number, "订单编号："+item.getOrderCode())//编号
                .setText(R.id.tv_item_all_order_start, item.getFromStart())//起点
                .setText(R.id.tv_job_number, item.getJobMuNum() + "亩地")//总亩数
                .setText(R.id.tv_my_order_price, "¥" + item.getMyOrderJobPrice() + "元/亩")//期望价
                .addOnClickListener(R.id.tv_order_call_telephone)
        ;
    }
}
