/*
 * Supplies the child work types of a PushWorkTypeEntity to a wheel picker, one text row per entry
 * showing its type. The constructor keeps the activity for inflating rows and hands the list to
 * the base adapter through setData.
 */
package com.beldatix.android.base.business.growerHome.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldatix.android.base.R;
import com.beldatix.android.base.service.entity.PushWorkTypeEntity;
import com.beldatix.android.base.widget.adapter.BaseWheelAdapter;

import java.util.List;

public class PushWorkChildAdapter extends BaseWheelAdapter<PushWorkTypeEntity.ChildListBean> {
    private Context mContext;

    public PushWorkChildAdapter(Activity context, List<PushWorkTypeEntity.ChildListBean> list) {
        this.mContext = context;
        setData(list);
    }

    @Override
    protected View bindView(int position, View convertView, ViewGroup parent) {
        BaseVIewWheelAdapter.ViewHolder viewHolder;
        // A new row is inflated only when no recycled view is given; the holder kept in the view's
        // tag lets reused rows skip findViewById.
        if (convertView == null) {
            viewHolder = new BaseVIewWheelAdapter.ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_wheel, null);
            viewHolder.textView = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (BaseVIewWheelAdapter.ViewHolder) convertView.getTag();
        }
        // Reads the entry at position from the base adapter's mList, so position must lie within
        // that list.
        viewHolder.textView.setText(mList.get(position).getType());

        return convertView;
    }


    static class ViewHolder {
        TextView textView;

    }
}
