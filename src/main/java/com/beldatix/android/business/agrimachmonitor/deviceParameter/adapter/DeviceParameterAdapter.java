/*
 * List adapter that binds each DeviceParameterBean to one sbcs_item1 row, showing its key and
 * value.
 */
package com.beldatix.android.business.agrimachmonitor.deviceParameter.adapter;

import android.support.annotation.Nullable;

import com.beldatix.android.base.R;
import com.beldatix.android.base.service.entity.DeviceParameterBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.List;

public class DeviceParameterAdapter extends BaseQuickAdapter<DeviceParameterBean, BaseViewHolder> {


    public DeviceParameterAdapter(int layoutResId, @Nullable List<DeviceParameterBean> data) {
        super(R.layout.sbcs_item1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceParameterBean item) {
        // The key text is written only when the key is non-empty.
        if (!StringUtils.isEmpty(item.getKey())) {
            helper.setText(R.id.sbcs_key, item.getKey());
        }
        // An empty value is shown as the placeholder 暂无数据, so the value column of a bound row
        // always gets some text.
        if (!StringUtils.isEmpty(item.getValue())) {
            helper.setText(R.id.sbcs_value, item.getValue());
        }else{
            helper.setText(R.id.sbcs_value, "暂无数据");
        }
    }
}
