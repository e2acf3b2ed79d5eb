/*
 * Lays its adapter out with wheelSize/2 blank rows on each side, so the data item at the top list
 * position of the viewport is the one shown in the middle. Rows are restyled live while scrolling.
 * When scrolling stops, settle snaps to the nearest item and records it; if the item changed, it
 * refills the joined wheel from the map, and that wheel then refills its own joined wheel.
 * mCurrentPosition is the only record of the selection, and the measured height is always
 * wheelSize rows.
 */
package com.beldatix.android.base.widget.adapter.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.beldatix.android.base.widget.adapter.BaseWheelAdapter;

import java.util.HashMap;
import java.util.List;

/**
 * Picker wheel built on a ListView: wheelSize rows are visible and the middle one is the selected
 * item; when a turn stops the wheel settles on the nearest row. A wheel can drive a second one
 * (join/joinDatas): whenever its selection changes, the second wheel shows the list filed under
 * the selected item's text and starts at its top.
 */
public class WheelView<T> extends ListView {

    public enum Skin {
        Common, Holo, None
    }

    /**
     * Text colour and sizes (sp) of the rows; -1 keeps the default.
     */
    public static class WheelViewStyle {
        public int selectedTextColor = -1;
        public int selectedTextSize = -1;
        public int textSize = -1;
    }

    private static final int UNSELECTED_TEXT_COLOR = 0xFF999999;

    private int mWheelSize = 3;
    /**
     * Height of one row, measured once from the adapter's first row and reused after that; it is 0
     * until then.
     */
    private int mItemHeight;
    private int mCurrentPosition;
    private List<T> mWheelData;
    private BaseWheelAdapter<T> mWheelAdapter;
    private Skin mSkin = Skin.None;
    private WheelViewStyle mStyle = new WheelViewStyle();
    /**
     * The wheel that is refilled when this one's selection changes; its list is looked up in
     * mJoinMap under String.valueOf of the selected item.
     */
    private WheelView mJoinWheelView;
    private HashMap<String, ? extends List<?>> mJoinMap;
    private final Paint mLinePaint = new Paint();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDivider(null);
        setDividerHeight(0);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setSelector(android.R.color.transparent);
        mLinePaint.setColor(Color.rgb(0x83, 0xcd, 0xe6));
        mLinePaint.setStrokeWidth(getResources().getDisplayMetrics().density * 2);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only the idle state settles, so the snap happens once per gesture, after any
                // fling has ended.
                if (scrollState == SCROLL_STATE_IDLE) {
                    settle();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Runs on every scroll step, so the highlight follows the row nearest the middle
                // while the wheel moves.
                refreshRows(centerPosition());
            }
        });
    }

    public void setWheelAdapter(BaseWheelAdapter<T> adapter) {
        mWheelAdapter = adapter;
        // The wheel size reaches the adapter before setAdapter, so the blank rows are counted from
        // the start; data set earlier is handed over too.
        mWheelAdapter.setWheelSize(mWheelSize);
        if (mWheelData != null) {
            mWheelAdapter.setData(mWheelData);
        }
        super.setAdapter(adapter);
    }

    public void setWheelSize(int wheelSize) {
        mWheelSize = wheelSize;
        if (mWheelAdapter != null) {
            mWheelAdapter.setWheelSize(wheelSize);
        }
        requestLayout();
    }

    public void setSkin(Skin skin) {
        mSkin = skin;
        invalidate();
    }

    public void setStyle(WheelViewStyle style) {
        mStyle = style;
        refreshRows(mCurrentPosition);
    }

    public void setWheelData(List<T> list) {
        mWheelData = list;
        if (mWheelAdapter != null) {
            mWheelAdapter.setData(list);
        }
        // Keeps the old selection when it still fits, otherwise clamps it: item 7 with a new
        // 5-item list becomes 4, and an empty list gives 0.
        selectItem(Math.max(0, Math.min(mCurrentPosition, size() - 1)));
    }

    /**
     * The selected item: an index into the wheel's data.
     */
    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    /**
     * The selected item, as getCurrentPosition.
     */
    public int getSelection() {
        return mCurrentPosition;
    }

    public void join(WheelView wheelView) {
        mJoinWheelView = wheelView;
    }

    public void joinDatas(HashMap<String, ? extends List<?>> map) {
        mJoinMap = map;
    }

    private int size() {
        return mWheelData == null ? 0 : mWheelData.size();
    }

    private void selectItem(final int position) {
        mCurrentPosition = position;
        // ListView.setSelection puts list position p at the top, and with the blank rows that puts
        // data item p in the middle. With wheel size 3 and p = 2, rows 2, 3 and 4 show, and row 3
        // is item 2.
        setSelection(position);
        // Restyling is posted because the rows for the new selection exist only after the next
        // layout.
        post(new Runnable() {
            @Override
            public void run() {
                refreshRows(mCurrentPosition);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void resetDataFromTop(List<?> list) {
        // A null list, when the map has no entry for the key, leaves the wheel empty because the
        // adapter turns null into an empty list.
        mWheelData = (List<T>) list;
        if (mWheelAdapter != null) {
            mWheelAdapter.setData(mWheelData);
        }
        selectItem(0);
        if (mJoinWheelView != null && mJoinMap != null && size() > 0) {
            // Cascades down the chain: the joined wheel in turn refills its own joined wheel from
            // its first item.
            mJoinWheelView.resetDataFromTop(mJoinMap.get(String.valueOf(mWheelData.get(0))));
        }
    }

    /**
     * Index of the data item whose row is nearest the middle of the wheel.
     */
    private int centerPosition() {
        View first = getChildAt(0);
        if (first == null || first.getHeight() == 0) {
            return mCurrentPosition;
        }
        int position = getFirstVisiblePosition();
        // With 80px rows, a first child whose top is at -50 is more than half gone, so the next
        // row is nearer the middle.
        if (-first.getTop() > first.getHeight() / 2) {
            position++;
        }
        // Clamped so a blank row in the middle never gives an index outside the data; an empty
        // list still gives 0.
        return Math.max(0, Math.min(position, size() - 1));
    }

    private void settle() {
        int position = centerPosition();
        setSelection(position);
        if (position != mCurrentPosition) {
            mCurrentPosition = position;
            // The joined wheel is refilled only when the selection really changed, so snapping
            // back to the same item keeps the joined wheel's choice.
            if (mJoinWheelView != null && mJoinMap != null && size() > 0) {
                mJoinWheelView.resetDataFromTop(mJoinMap.get(String.valueOf(mWheelData.get(position))));
            }
        }
        refreshRows(mCurrentPosition);
    }

    /**
     * Shows the row of the given item in the selected style and the other rows in the plain one.
     */
    private void refreshRows(int selected) {
        int padding = mWheelSize / 2;
        for (int i = 0; i < getChildCount(); i++) {
            TextView text = findText(getChildAt(i));
            if (text == null) {
                continue;
            }
            // Child i is list position first + i, and subtracting the padding gives that row's
            // data index; with first 4 and padding 2, child 2 is item 4.
            boolean isSelected = getFirstVisiblePosition() + i - padding == selected;
            if (isSelected) {
                text.setTextColor(mStyle.selectedTextColor != -1 ? mStyle.selectedTextColor : Color.BLACK);
                if (mStyle.selectedTextSize != -1) {
                    text.setTextSize(mStyle.selectedTextSize);
                }
            } else {
                text.setTextColor(UNSELECTED_TEXT_COLOR);
                if (mStyle.textSize != -1) {
                    text.setTextSize(mStyle.textSize);
                }
            }
        }
    }

    /**
     * Depth-first search that returns the first TextView in a row, so styling also works when a
     * row wraps its text in layouts.
     */
    private TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView text = findText(group.getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With data, row 0 is a copy of item 0's view and so has the real row height. With no data
        // it is a plain View that may measure 0, which keeps the 40dp fallback and tries again on
        // the next pass.
        if (mItemHeight == 0 && mWheelAdapter != null && mWheelAdapter.getCount() > 0) {
            View row = mWheelAdapter.getView(0, null, this);
            if (row.getLayoutParams() == null) {
                row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            row.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            mItemHeight = row.getMeasuredHeight();
        }
        int itemHeight = mItemHeight > 0 ? mItemHeight : (int) (40 * getResources().getDisplayMetrics().density);
        // Whatever the parent asks for, the height is wheelSize rows; 5 rows of 40dp give 200dp.
        setMeasuredDimension(getMeasuredWidth(), itemHeight * mWheelSize);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mSkin == Skin.Holo && mWheelSize > 0) {
            float h = getHeight() / (float) mWheelSize;
            // The lines frame the middle row; with size 5 on 500px the rows are 100px and the
            // lines fall at 200 and 300.
            float top = h * (mWheelSize / 2);
            canvas.drawLine(0, top, getWidth(), top, mLinePaint);
            canvas.drawLine(0, top + h, getWidth(), top + h, mLinePaint);
        }
    }
}
