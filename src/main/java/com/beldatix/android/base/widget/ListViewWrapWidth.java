/*
 * Replaces a width spec that is not exact with the measured width of the widest adapter row plus
 * horizontal padding, capped by an AT_MOST limit. ListView then measures as usual with that exact
 * width.
 */
package com.beldatix.android.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView that, when its width is wrap_content, is as wide as its widest row (for drop-down
 * pop-ups).
 */
public class ListViewWrapWidth extends ListView {

    public ListViewWrapWidth(Context context) {
        super(context);
    }

    public ListViewWrapWidth(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewWrapWidth(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            int width = widestRow();
            // Zero means there is no adapter, or no rows and no padding; the original spec then
            // goes to ListView unchanged.
            if (width > 0) {
                int max = MeasureSpec.getSize(widthMeasureSpec);
                // UNSPECIFIED carries no cap, so only AT_MOST limits the width; rows 400px wide
                // under AT_MOST 300 give 300.
                if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST && max > 0) {
                    width = Math.min(width, max);
                }
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int widestRow() {
        ListAdapter adapter = getAdapter();
        if (adapter == null) {
            return 0;
        }
        int widest = 0;
        View row = null;
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < adapter.getCount(); i++) {
            // The same view is handed back as convertView for every row, so the adapter can reuse
            // it instead of inflating one per row.
            row = adapter.getView(i, row, this);
            // A row inflated without a parent has no layout params; wrap_content is given so the
            // row measures at its natural size.
            if (row.getLayoutParams() == null) {
                row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            row.measure(unspecified, unspecified);
            widest = Math.max(widest, row.getMeasuredWidth());
        }
        return widest + getPaddingLeft() + getPaddingRight();
    }
}
