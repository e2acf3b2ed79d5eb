/*
 * Renders the filter choices of the nearby-service screen as grid rows with a label and an icon,
 * and paints one row, the selected one, gray. The activity moves the selection with setSelectedPos
 * and then rebinds every row.
 */
package com.beldatix.android.base.business.peripheralInformation;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.beldatix.android.base.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PeripheralInformationAdapter extends
        BaseQuickAdapter<PeripheralInformationBean, BaseViewHolder> {

    /**
     * Starts at 0, so the first item is highlighted before any click.
     */
    private int selectPos = 0;

    public PeripheralInformationAdapter(
            @Nullable List<PeripheralInformationBean> data) {
        super(R.layout.item_peripheral_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PeripheralInformationBean item) {
        helper.setText(R.id.item_enterprise_dzwl_tv, item.getHintName());
        if (selectPos == helper.getLayoutPosition()) {
            helper.setBackgroundColor(R.id.mach_layout_ll,
                    mContext.getResources().getColor(R.color.gray_16));
        } else {
            helper.setBackgroundColor(R.id.mach_layout_ll, mContext
                    .getResources().getColor(R.color.white));
        }
        Glide.with(mContext).load(item.getHintIcon())
                .into((ImageView) helper.getView(R.id.icon_iv));

    }

    /**
     * Only stores the index. Rows keep their old colors until the caller triggers a rebind such as
     * notifyDataSetChanged.
     */
    public void setSelectedPos(int Pos) {
        selectPos = Pos;
    }

}
