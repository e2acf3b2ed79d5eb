/*
 * Supplies text rows to WheelView. Subclasses give the item count and getItemText. getItem
 * inflates a row or reuses convertView, finds its text view, fills it and records it. getEmptyItem
 * blanks the filler rows beyond either end. Data set observers are only kept in a list here.
 */
package com.beldatix.android.base.widget.wheelview.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Text rows for a WheelView, inflated from a layout: the row at the current item gets the large
 * text size, the others the small one. Every text view handed out is kept (getTestViews) so the
 * caller can re-size them when the selection moves.
 */
public abstract class AbstractWheelTextAdapter1 implements WheelViewAdapter {

    private static final int DEFAULT_TEXT_COLOR = 0xFF585858;

    protected Context context;
    protected LayoutInflater inflater;
    protected int itemResourceId;
    protected int itemTextResourceId;

    /**
     * Fixed at construction, so getItem gives the large size to this index wherever the wheel is
     * turned.
     */
    private final int currentIndex;
    private final int maxsize;
    private final int minsize;
    /**
     * Every text view getItem has filled, each one once. Views are never removed, and getTestViews
     * returns this live list itself.
     */
    private final ArrayList<View> arrayList = new ArrayList<>();
    /**
     * Created on the first registration.
     */
    private List<DataSetObserver> datasetObservers;

    /**
     * @param itemResource     layout of a row
     * @param itemTextResource id of the row's text view (0: the row itself is the text view)
     * @param currentItem      the item shown in the large size
     * @param maxsize          text size of the current item
     * @param minsize          text size of the other items
     */
    protected AbstractWheelTextAdapter1(Context context, int itemResource, int itemTextResource, int currentItem,
                                        int maxsize, int minsize) {
        this.context = context;
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
        this.currentIndex = currentItem;
        this.maxsize = maxsize;
        this.minsize = minsize;
        this.inflater = LayoutInflater.from(context);
    }

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    public ArrayList<View> getTestViews() {
        return arrayList;
    }

    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // Out-of-range indexes return null; WheelView then puts a plain View in their place.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        if (convertView == null) {
            convertView = inflater.inflate(itemResourceId, parent, false);
        }
        // A row without a matching text view is returned unchanged and not recorded.
        TextView textView = getTextView(convertView, itemTextResourceId);
        if (textView != null) {
            // Recycled rows bring back text views already listed, so contains keeps each one only
            // once. It is a linear search.
            if (!arrayList.contains(textView)) {
                arrayList.add(textView);
            }
            CharSequence text = getItemText(index);
            textView.setText(text == null ? "" : text);
            textView.setTextColor(DEFAULT_TEXT_COLOR);
            // setTextSize with a single argument uses scaled sp units.
            textView.setTextSize(index == currentIndex ? maxsize : minsize);
        }
        return convertView;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(itemResourceId, parent, false);
        }
        TextView textView = getTextView(convertView, itemTextResourceId);
        if (textView != null) {
            textView.setText("");
            // A transparent color hides any text a recycled row still holds.
            textView.setTextColor(Color.TRANSPARENT);
        }
        return convertView;
    }

    /**
     * An id of 0 means the row itself must be a TextView; otherwise the view with that id must be
     * one. If neither holds, the result is null.
     */
    private TextView getTextView(View view, int textResource) {
        if (textResource == 0 && view instanceof TextView) {
            return (TextView) view;
        }
        if (textResource != 0) {
            View text = view.findViewById(textResource);
            if (text instanceof TextView) {
                return (TextView) text;
            }
        }
        return null;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        if (datasetObservers == null) {
            datasetObservers = new LinkedList<>();
        }
        datasetObservers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (datasetObservers != null) {
            datasetObservers.remove(observer);
        }
    }
}
