/*
 * Supplies the two pieces the banner base class asks its subclasses for: a plain linear layout
 * manager in the orientation the base passes in, and a NormalRecyclerAdapter built over the
 * banner's strings and click listener.
 */
package com.beldatix.android.business.agrimachmonitor.machineryState.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

import com.beldatix.android.business.agrimachmonitor.machineryState.adapter.NormalRecyclerAdapter;

import java.util.List;

/**
 * The banner with a plain linear layout, one text row per page (item_enterprise_agri_mach_status).
 */
public class RecyclerViewBannerNormal extends RecyclerViewBannerBase<LinearLayoutManager, NormalRecyclerAdapter> {

    public RecyclerViewBannerNormal(Context context) {
        this(context, null);
    }

    public RecyclerViewBannerNormal(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewBannerNormal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected LinearLayoutManager getLayoutManager(Context context, int orientation) {
        // The false keeps items in normal order rather than reversed, so the first string is the
        // first page.
        return new LinearLayoutManager(context, orientation, false);
    }

    @Override
    protected NormalRecyclerAdapter getAdapter(Context context, List<String> list, OnBannerItemClickListener onBannerItemClickListener) {
        return new NormalRecyclerAdapter(context, list, onBannerItemClickListener);
    }
}
