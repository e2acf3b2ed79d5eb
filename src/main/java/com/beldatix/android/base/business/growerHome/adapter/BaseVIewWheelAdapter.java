/*
 * Supplies wheel rows for a list of strings. The constructor stores the context and hands the list
 * to BaseWheelAdapter through setData. bindView inflates item_wheel only when no row is recycled,
 * and it caches the TextView in the row's tag so reused rows skip findViewById.
 */
package com.beldatix.android.base.business.growerHome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldatix.android.base.R;
import com.beldatix.android.base.widget.adapter.BaseWheelAdapter;

import java.util.List;

/**
 * Wheel adapter for plain texts: one item_wheel row (tv_content) per string of the wheel's list.
 */
public class BaseVIewWheelAdapter extends BaseWheelAdapter<String> {

    /**
     * Used only to get a LayoutInflater for new rows.
     */
    protected final Context mContext;

    public BaseVIewWheelAdapter(Context context, List<String> list) {
        this.mContext = context;
        setData(list);
    }

    @Override
    protected View bindView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated without a parent, so the root layout params of item_wheel are not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_wheel, null);
            viewHolder.textView = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // mList comes from the base class and holds the list passed to setData. List.get throws
        // for a position outside it.
        viewHolder.textView.setText(mList.get(position));
        return convertView;
    }

    /**
     * Row holder shared by the wheel adapters of this package.
     */
    static class ViewHolder {
        TextView textView;
    }
}
