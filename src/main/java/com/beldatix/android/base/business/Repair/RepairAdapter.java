/*
 * Binds each repair record to a row titled with product name and code. The row holds a nested list
 * of the record's faults, and clicking a fault opens RepairDetailAc with that fault's maintenance
 * order number.
 */
package com.beldatix.android.base.business.Repair;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.beldatix.android.base.R;
import com.beldatix.android.base.service.entity.RepairEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrilia.mvvmcommon.app.XRouter;

import java.util.HashMap;
import java.util.List;

public class RepairAdapter extends BaseQuickAdapter<RepairEntity, BaseViewHolder> {

    public RepairAdapter(@Nullable List<RepairEntity> data) {
        super(R.layout.item_repair, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final RepairEntity item) {
        helper.setText(R.id.tv_records, item.getProductName() + "-" + item.getCode());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        RecyclerView mRecyclerView = helper.getView(R.id.item_recycle);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        RecordsAdapter adapter = new RecordsAdapter(item.getFaultList());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("id", item.getFaultList().get(position).getMaintainOrderNo());
                // The cast requires the adapter's context to be an Activity. The id key matches
                // what RepairDetailAc reads from its extras.
                XRouter.xNext((Activity) mContext, RepairDetailAc.class, hashMap, Integer.MIN_VALUE);
            }
        });
        mRecyclerView.setAdapter(adapter);
    }
}
