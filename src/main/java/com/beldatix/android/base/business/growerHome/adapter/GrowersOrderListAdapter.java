/*
 * Binds each GetOwnerBean to a list row that shows the name, the job price per mu and a round head
 * image, which Glide loads from an upload path joined with the bean's head image name. The status
 * button is registered as a child click target. It is shown only for order status 0, and its text
 * follows the bean's select flag.
 */
package com.beldatix.android.base.business.growerHome.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.beldatix.android.base.R;
import com.beldatix.android.base.service.entity.GetOwnerBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class GrowersOrderListAdapter extends BaseQuickAdapter<GetOwnerBean, BaseViewHolder> {


    public GrowersOrderListAdapter(@Nullable List<GetOwnerBean> data) {
        super(R.layout.item_growers_order_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetOwnerBean item) {
        helper.setText(R.id.iv_item_growers_name,item.getRealName())
                .setText(R.id.tv_item_growers_price,item.getJobPrice()+"元/亩")
                .addOnClickListener(R.id.tv_item_all_order_status);
        Glide.with(mContext).load("http://203.0.113.10:8055/uploadimg/"+item.getHeadImg()).into((CircleImageView) helper.getView(R.id.iv_item_growers_head));
        // Every branch sets visibility explicitly because recycled rows would otherwise keep the
        // previous item's state; statuses 1, 2 and any unknown value hide the button.
        switch (item.getOrderStatus()){
            case 1:
                helper.getView(R.id.tv_item_all_order_status).setVisibility(View.GONE);
                break;
            case 2:
                helper.getView(R.id.tv_item_all_order_status).setVisibility(View.GONE);
                break;
            case 0://选他干活
                helper.getView(R.id.tv_item_all_order_status).setVisibility(View.VISIBLE);
                break;
            default:
                helper.getView(R.id.tv_item_all_order_status).setVisibility(View.GONE);
                break;
        }

        // The text is set even while the button is hidden, so a selected item reads "取 消" and an
        // unselected one "选他干活" whenever it is shown.
        if (item.isIsSelect()) {
            helper.setText(R.id.tv_item_all_order_status,"取 消");
        } else {
            helper.setText(R.id.tv_item_all_order_status,"选他干活");
        }
    }
}
