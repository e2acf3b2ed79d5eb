/*
 * Feeds the warning banner with text rows that repeat without end. getItemCount reports
 * Integer.MAX_VALUE, and each bind maps the adapter position back into the list with position %
 * size. Each row inflates item_enterprise_agri_mach_status and shows one string in item_status_tv.
 * Clicks on status_ll go to the optional OnBannerItemClickListener with the wrapped index.
 */
package com.beldatix.android.business.agrimachmonitor.machineryState.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldatix.android.base.R;
import com.beldatix.android.business.agrimachmonitor.machineryState.widget.RecyclerViewBannerBase;

import java.util.List;

public class NormalRecyclerAdapter extends RecyclerView.Adapter<NormalRecyclerAdapter.NormalHolder> {
    private Context context;
    private List<String> urlList;
    private RecyclerViewBannerBase.OnBannerItemClickListener onBannerItemClickListener; //item点击listener

    public NormalRecyclerAdapter(Context context, List<String> list, RecyclerViewBannerBase.OnBannerItemClickListener mOnBannerItemClickListener) {
        this.context = context;
        this.urlList = list;
        this.onBannerItemClickListener = mOnBannerItemClickListener;
    }

    @Override
    public NormalHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_enterprise_agri_mach_status, parent, false);
        NormalHolder holder = new NormalHolder(layoutView);
        return holder;
    }

    @Override
    public void onBindViewHolder(NormalHolder holder, final int position) {
        // Example: with 3 warnings, position 7 shows index 7 % 3 = 1; the list must be non-empty,
        // because % by zero throws ArithmeticException.
        holder.item_status_tv.setText(urlList.get(position % urlList.size()));
        holder.status_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onBannerItemClickListener) {
                    // position is captured when the row is bound, so the reported index matches
                    // the text shown; with a null listener, clicks are ignored.
                    onBannerItemClickListener.onItemClick(position % urlList.size());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Reporting the largest int lets the banner scroll as if endless; the real content length
        // is urlList.size().
        return Integer.MAX_VALUE;
    }


    class NormalHolder extends RecyclerView.ViewHolder {
        TextView item_status_tv;
        LinearLayout status_ll;

        NormalHolder(View itemView) {
            super(itemView);
            item_status_tv = itemView.findViewById(R.id.item_status_tv);
            status_ll = itemView.findViewById(R.id.status_ll);
        }
    }
}
