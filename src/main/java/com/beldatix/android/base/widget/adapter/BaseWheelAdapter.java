/*
 * Maps list positions to data indexes by subtracting getPadding, and answers null items and
 * invisible rows for the blank positions on either side. Any change to the data or the wheel size
 * notifies the list, so it rebuilds its rows.
 */
package com.beldatix.android.base.widget.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a com.beldatix.android.base.widget.adapter.widget.WheelView. Besides the data rows it
 * hands out wheelSize/2 blank rows before and after them, so the first and the last item can
 * stand in the middle of the wheel.
 */
public abstract class BaseWheelAdapter<T> extends BaseAdapter {

    /**
     * Never null, because setData turns null into an empty list.
     */
    protected List<T> mList = new ArrayList<>();
    /**
     * The default of 1 gives no blank rows until the wheel sets its size.
     */
    private int mWheelSize = 1;

    public final void setData(List<T> list) {
        mList = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    public final void setWheelSize(int wheelSize) {
        mWheelSize = wheelSize;
        notifyDataSetChanged();
    }

    /**
     * Number of blank rows before the data rows.
     */
    public final int getPadding() {
        return mWheelSize / 2;
    }

    @Override
    public final int getCount() {
        // 10 items on a wheel of size 5 give 2 + 10 + 2 = 14 rows.
        return mList.size() + getPadding() * 2;
    }

    @Override
    public final T getItem(int position) {
        int index = position - getPadding();
        return index >= 0 && index < mList.size() ? mList.get(index) : null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    /**
     * With no data the blank rows are plain views, a kind of their own, so a list view never hands
     * one of them to bindView for re-use.
     */
    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    @Override
    public final int getItemViewType(int position) {
        return mList.isEmpty() ? 1 : 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        int index = position - getPadding();
        boolean blank = index < 0 || index >= mList.size();
        View view;
        if (blank) {
            if (mList.isEmpty()) {
                view = convertView != null ? convertView : new View(parent.getContext());
            } else {
                // Blank rows next to data are real row views of item 0 made invisible, so they
                // take the same height as data rows and the middle row stays centred.
                view = bindView(0, convertView, parent);
            }
            // Visibility is set on every call because a recycled view may arrive visible or
            // invisible.
            view.setVisibility(View.INVISIBLE);
        } else {
            view = bindView(index, convertView, parent);
            view.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * The row view of the item at position (an index into the data).
     */
    protected abstract View bindView(int position, View convertView, ViewGroup parent);
}
