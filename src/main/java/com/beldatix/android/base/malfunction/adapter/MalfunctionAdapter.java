/*
 * Binds a two-level list. Level-0 rows show a maintenance entity's name and picture and, when
 * tapped, open MalfunctionListAc with that entity's code. Level-1 rows show a fault item's trouble
 * code, occurrence time and resolved state. The view type of each item picks both the layout
 * registered in the constructor and the branch taken in convert.
 */
package com.beldatix.android.base.malfunction.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.beldatix.android.base.R;
import com.beldatix.android.base.malfunction.MalfunctionListAc;
import com.beldatix.android.base.service.entity.FaultItemBean;
import com.beldatix.android.base.service.entity.MaintenanceListEntity;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class MalfunctionAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {


    /**
     * These values are the view types. Each item's type must match the class convert casts it to,
     * MaintenanceListEntity for 0 and FaultItemBean for 1, or a ClassCastException follows.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    public MalfunctionAdapter(@Nullable List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_malfunction_list);
        addItemType(TYPE_LEVEL_1, R.layout.item_expandable_malfunction);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                MaintenanceListEntity maintenanceListEntity = (MaintenanceListEntity) item;
                helper.setText(R.id.tv_item_malfunction_name, maintenanceListEntity.getName());
                Glide.with(mContext).load(maintenanceListEntity.getPicUrl()).into((ImageView) helper.getView(R.id.iv_item_malfunction_head));
                // A new listener is set on each bind, so a recycled row always opens the code of
                // the entity it now holds.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, MalfunctionListAc.class);
                        intent.putExtra("code",maintenanceListEntity.getCode());
                        mContext.startActivity(intent);
                    }
                });
                break;
            case TYPE_LEVEL_1:
                FaultItemBean faultListBean = (FaultItemBean) item;
                // The click on rl_fault is not handled here; the library routes it to the
                // adapter's item-child click listener set by the owner.
                helper.setText(R.id.item_title,faultListBean.getTroubleCode())
                        .setText(R.id.tv_item_time,"发生时间："+((FaultItemBean) item).getCreateDate())
                        .addOnClickListener(R.id.rl_fault); //设置点击条目

                if(faultListBean.isRelieve()){
                    helper.setText(R.id.tv_malfunction,"已解除");
                }else{
                    helper.setText(R.id.tv_malfunction,"未解除");
                }
                break;
        }
    }


}
