/*
 * Plain ListView adapter over a list of filter labels: each row shows the label text and, for each
 * of nine known labels, shows a matching filter icon. Rows are recycled through a ViewHolder
 * stored as the view tag, so findViewById runs only when a row is first inflated. The list is held
 * by reference, so changes to it show up after notifyDataSetChanged.
 */
package com.beldatix.android.business.agrimachmonitor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldatix.android.base.R;

import java.util.ArrayList;

/**
 * 筛选选项
 */
public class PopUpSelectAgriMachAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Label strings in display order; the row position indexes straight into this list, so
     * getCount, getItem and getView all need it to be non-null.
     */
    private ArrayList<String> groups;
    private LayoutInflater mLayoutInflater;

    public PopUpSelectAgriMachAdapter(Context context, ArrayList<String> groups) {
        this.mContext = context;
        this.groups = groups;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Object getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the list order stays the
        // same.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if(convertView == null){
            viewHolder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_select_agri_mach_pop, null);
            viewHolder.item_enterprise_dzwl_tv = convertView.findViewById(R.id.item_enterprise_dzwl_tv);
            viewHolder.icon_iv = convertView.findViewById(R.id.icon_iv);
            convertView.setTag(viewHolder);
        }else{
            // The tag is set only in the branch above, so every convertView handed back here is a
            // row this adapter inflated and already carries a ViewHolder.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        String filterName = groups.get(position);
        viewHolder.item_enterprise_dzwl_tv.setText(filterName);
        // Matching uses exact equals on the label, so a label with extra spaces or different
        // wording gets no icon assigned here; for example, the first label in this chain gets
        // nj_normal_filter_icon.
        if("全部".equals(filterName)){
            viewHolder.icon_iv.setVisibility(View.VISIBLE);
            viewHolder.icon_iv.setBackgroundResource(R.drawable.nj_normal_filter_icon);
        }else  if("未出售".equals(filterName)){
            viewHolder.icon_iv.setVisibility(View.VISIBLE);
            viewHolder.icon_iv.setBackgroundResource(R.drawable.nj_unselled_filter_icon);
        }else  if("报废".equals(filterName)){
            viewHolder.icon_iv.setVisibility(View.VISIBLE);
            viewHolder.icon_iv.setBackgroundResource(R.drawable.nj_abuse_filter_icon);
        }else  if("失联".equals(filterName)){
            viewHolder.icon_iv.setVisibility(View.VISIBLE);
            viewHolder.icon_iv.setBackgroundResource(R.drawable.nj_lost_filter_icon);
        }else  if("维修中".equals(filterName)){
            viewHolder.icon_iv.setVisibility(View.VISIBLE);
            viewHolder.icon_iv.setBackgroundResource(R.drawable.nj_fixing_filter_icon);
        }else  if("故障".equals(filterName)){
            viewHolder.icon_iv.setVisibility(View.VISIBLE);
            viewHolder.icon_iv.setBackgroundResource(R.drawable.nj_fault_filter_icon);
        }else  if("报警".equals(filterName)){
            viewHolder.icon_iv.setVisibility(View.VISIBLE);
            viewHolder.icon_iv.setBackgroundResource(R.drawable.nj_warning_filter_icon);
        }else  if("作业中".equals(filterName)){
            viewHolder.icon_iv.setVisibility(View.VISIBLE);
            viewHolder.icon_iv.setBackgroundResource(R.drawable.nj_working_filter_icon);
        }else  if("已出售".equals(filterName)){
            viewHolder.icon_iv.setVisibility(View.VISIBLE);
            viewHolder.icon_iv.setBackgroundResource(R.drawable.nj_sold_filter_icon);
        }
        return convertView;
    }


    /**
     * Caches the row's text and icon views so getView skips findViewById on recycled rows.
     */
    static class ViewHolder {
        TextView item_enterprise_dzwl_tv;
        ImageView icon_iv;
    }
}
