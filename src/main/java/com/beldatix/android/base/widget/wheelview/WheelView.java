/*
 * Draws a vertical picker wheel over a WheelViewAdapter. rebuildItems asks the adapter for a
 * window of rows around currentItem and stacks them in a private LinearLayout. That layout is
 * never added as a child, so this view measures, lays out and draws it by hand. Touch moves go to
 * doScroll, which adds to scrollingOffset and moves currentItem each time a whole row height has
 * passed, then rebuilds the window and tells changing listeners. On release, a fling or a tap
 * starts the Scroller, and scrollStep replays its motion through doScroll frame by frame; justify
 * then animates the leftover offset back to zero, and finishScrolling reports the end of the turn.
 */
package com.beldatix.android.base.widget.wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.beldatix.android.base.widget.wheelview.adapter.WheelViewAdapter;

import java.util.LinkedList;
import java.util.List;

/**
 * Vertical picker wheel: shows visibleItems rows of its adapter with the current item in the
 * middle. Dragging or flinging turns it; when it stops it settles on the nearest row. Changing
 * listeners hear every change of the current item, scrolling listeners the start and end of a turn.
 */
public class WheelView extends View {

    /**
     * Rows shown at once, the current one included; onMeasure makes the wheel this many row
     * heights tall.
     */
    private static final int DEF_VISIBLE_ITEMS = 5;
    /**
     * Length in milliseconds of the tap-to-row and settle animations.
     */
    private static final int SETTLE_DURATION = 300;

    private WheelViewAdapter viewAdapter;
    private int currentItem = 0;
    private int visibleItems = DEF_VISIBLE_ITEMS;
    /**
     * Cached row height in pixels; 0 means unknown. onMeasure clears it so it is read again from
     * the first row.
     */
    private int itemHeight = 0;

    /** Pixels the wheel is turned past the current item (positive: dragged down). */
    private int scrollingOffset;
    /**
     * Set by startScrolling and cleared by finishScrolling, so scrolling listeners hear exactly
     * one start and one end per turn.
     */
    private boolean isScrollingPerformed;

    /** The rows built for the current window of items, laid out one under another. */
    private LinearLayout itemsLayout;
    /**
     * Adapter index of the first row in itemsLayout. It can be negative near the start, where
     * empty rows fill in; onDraw uses it to find the current row.
     */
    private int firstItem;

    private final List<OnWheelChangedListener> changingListeners = new LinkedList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new LinkedList<>();

    private final Scroller scroller;
    /**
     * Obtained on the first touch event of a gesture and recycled at up or cancel.
     */
    private VelocityTracker velocityTracker;
    /**
     * Y of the last move that actually scrolled, so each move scrolls by the distance since then.
     */
    private float lastTouchY;
    /**
     * Scroller y at the previous frame. It is reset to 0 before every fling or startScroll,
     * because both start the scroller at y 0.
     */
    private int lastScrollerY;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private final Paint linePaint = new Paint();

    /**
     * onChanged keeps the rows' layout and the partial turn; onInvalidated also drops the layout
     * and resets the offset.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            invalidateWheel(false);
        }

        @Override
        public void onInvalidated() {
            invalidateWheel(true);
        }
    };

    /**
     * One animation frame. The scroller counts positive y toward later items, while doScroll
     * treats positive delta as a drag down toward earlier ones, so the delta is lastScrollerY - y.
     * For example, y going from 0 to 30 gives delta -30 and turns the wheel toward later items.
     */
    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            // False means the animation had already ended before this frame, so only the settle or
            // finish step is left.
            if (!scroller.computeScrollOffset()) {
                if (scrollingOffset != 0) {
                    justify();
                } else {
                    finishScrolling();
                }
                return;
            }
            int y = scroller.getCurrY();
            int delta = lastScrollerY - y;
            lastScrollerY = y;
            if (delta != 0) {
                doScroll(delta);
            }
            // doScroll may force-finish the scroller at either end of the list, and that case also
            // lands here. Any leftover offset is settled; otherwise the next frame is posted.
            if (scroller.isFinished()) {
                if (scrollingOffset != 0) {
                    justify();
                } else {
                    finishScrolling();
                }
            } else {
                postOnAnimation(this);
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Fling thresholds come from the system configuration, scaled for density; the divider
        // lines are one dp wide.
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        linePaint.setColor(Color.rgb(0xcc, 0xcc, 0xcc));
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    /**
     * The window of rows and the measured height both depend on this count, so the rows are
     * rebuilt and a new layout is requested.
     */
    public void setVisibleItems(int count) {
        visibleItems = count;
        rebuildItems();
        requestLayout();
        invalidate();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    /**
     * Moves the data observer from the old adapter to the new one, so the old adapter's changes no
     * longer rebuild this wheel. The wheel goes back to item 0 without notifying changing
     * listeners, and cached rows are dropped. A null adapter leaves the wheel blank.
     */
    public void setViewAdapter(WheelViewAdapter adapter) {
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        currentItem = 0;
        invalidateWheel(true);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Makes the given item current; an index outside the adapter's items is ignored.
     */
    public void setCurrentItem(int index) {
        // Jumps without animation and discards any partial turn. Listeners are told before the
        // rows are rebuilt.
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        if (index < 0 || index >= viewAdapter.getItemsCount()) {
            return;
        }
        // Setting the item that is already current does nothing and notifies no one.
        if (index != currentItem) {
            scrollingOffset = 0;
            int old = currentItem;
            currentItem = index;
            notifyChangingListeners(old, currentItem);
            invalidateWheel(false);
        }
    }

    /**
     * Listeners are called synchronously, in the order they were added.
     */
    private void notifyChangingListeners(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    private void notifyScrollingListenersAboutStart() {
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingStarted(this);
        }
    }

    private void notifyScrollingListenersAboutEnd() {
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingFinished(this);
        }
    }

    /**
     * With clearCaches, the layout is thrown away, so rows are inflated fresh instead of recycled.
     * If the adapter shrank, the current item is clamped without notifying listeners. For example,
     * index 9 with 4 items left becomes 3, and with no items it becomes 0.
     */
    private void invalidateWheel(boolean clearCaches) {
        if (clearCaches) {
            itemsLayout = null;
            scrollingOffset = 0;
        }
        if (viewAdapter != null && currentItem >= viewAdapter.getItemsCount()) {
            currentItem = Math.max(0, viewAdapter.getItemsCount() - 1);
        }
        rebuildItems();
        requestLayout();
        invalidate();
    }

    /**
     * Builds the rows from visibleItems/2 above to visibleItems/2 below the current item (one more
     * on each side while turning).
     */
    private void rebuildItems() {
        // The layout is created once and then reused; only its rows are swapped.
        if (itemsLayout == null) {
            itemsLayout = new LinearLayout(getContext());
            itemsLayout.setOrientation(LinearLayout.VERTICAL);
        }
        // Rows of the previous window are handed back to the adapter for re-use.
        List<View> recycled = new LinkedList<>();
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            recycled.add(itemsLayout.getChildAt(i));
        }
        itemsLayout.removeAllViews();
        if (viewAdapter == null) {
            return;
        }
        // For visibleItems 5, half is 3, so rows run from current-3 to current+3. That is seven
        // rows, one beyond the visible five on each side, and the current row always sits at
        // layout index half.
        int half = visibleItems / 2 + 1;
        firstItem = currentItem - half;
        int count = viewAdapter.getItemsCount();
        // Recycled rows are handed out in order as convertView, so a row may come back for a
        // different index, or switch between a data row and an empty one.
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            View convertView = recycled.isEmpty() ? null : recycled.remove(0);
            View view;
            if (i >= 0 && i < count) {
                view = viewAdapter.getItem(i, convertView, itemsLayout);
            } else {
                view = viewAdapter.getEmptyItem(convertView, itemsLayout);
            }
            // A null from the adapter is replaced by a plain View, so the row count, and with it
            // the current row's place, stays fixed.
            if (view == null) {
                view = new View(getContext());
            }
            itemsLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Returns the cached height, then the first row's measured height, then 40 dp. The fallback is
     * not cached, so a later call tries the measured height again.
     */
    private int getItemHeight() {
        if (itemHeight != 0) {
            return itemHeight;
        }
        if (itemsLayout != null && itemsLayout.getChildCount() > 0) {
            View child = itemsLayout.getChildAt(0);
            if (child.getMeasuredHeight() > 0) {
                itemHeight = child.getMeasuredHeight();
                return itemHeight;
            }
        }
        return (int) (40 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (itemsLayout == null) {
            rebuildItems();
        }
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // Rows are measured with unlimited height so each takes its natural height. Their width is
        // the content width when the parent bounds it, and their natural width otherwise.
        itemsLayout.measure(
                widthMode == MeasureSpec.UNSPECIFIED ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                        : MeasureSpec.makeMeasureSpec(widthSize - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : itemsLayout.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        itemHeight = 0;
        // For example, 48 px rows with 5 visible items and no padding ask for 240 px, which
        // resolveSize then fits to the parent's limit.
        int height = getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    /**
     * itemsLayout is not a child of this view, so it must be measured and laid out here. Its top
     * stays at 0, and onDraw moves it into place.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (itemsLayout != null) {
            int w = r - l - getPaddingLeft() - getPaddingRight();
            itemsLayout.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            itemsLayout.layout(0, 0, w, itemsLayout.getMeasuredHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0 || itemsLayout == null) {
            return;
        }
        int h = getItemHeight();
        canvas.save();
        // The current item's row sits in the middle of the wheel, moved by the turn in progress.
        int top = (currentItem - firstItem) * h + (h - getHeight()) / 2;
        canvas.translate(getPaddingLeft(), -top + scrollingOffset);
        itemsLayout.draw(canvas);
        canvas.restore();

        // The two lines, one row height apart, frame the selection band around the middle.
        int center = getHeight() / 2;
        canvas.drawLine(0, center - h / 2f, getWidth(), center - h / 2f, linePaint);
        canvas.drawLine(0, center + h / 2f, getWidth(), center + h / 2f, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true keeps the whole gesture with the wheel; when it is disabled or empty, the
        // gesture is simply swallowed.
        if (!isEnabled() || viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return true;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                lastTouchY = event.getY();
                // Touching stops any running fling or settle. isScrollingPerformed stays set, so
                // releasing without moving still settles the interrupted turn.
                scroller.forceFinished(true);
                removeCallbacks(scrollStep);
                break;
            case MotionEvent.ACTION_MOVE:
                // The distance is truncated to whole pixels. lastTouchY only moves once at least
                // one pixel has passed, so slow sub-pixel moves add up.
                int distance = (int) (event.getY() - lastTouchY);
                if (distance != 0) {
                    startScrolling();
                    doScroll(distance);
                    lastTouchY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity is in pixels per second, capped at maxFlingVelocity.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float velocity = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (isScrollingPerformed && Math.abs(velocity) > minFlingVelocity) {
                    lastScrollerY = 0;
                    // The velocity is negated to match scrollStep's sign. The bounds are
                    // practically unlimited; doScroll stops the fling at either end of the list.
                    scroller.fling(0, 0, 0, (int) -velocity, 0, 0, -0x7FFFFFFF, 0x7FFFFFFF);
                    postOnAnimation(scrollStep);
                } else if (isScrollingPerformed) {
                    justify();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // A tap above or below the middle turns the wheel to the tapped row.
                    int items = (int) ((event.getY() - getHeight() / 2f + (event.getY() > getHeight() / 2f
                            ? getItemHeight() / 2f : -getItemHeight() / 2f)) / getItemHeight());
                    // For example, with height 240 and h 48, a tap at y 200 gives (80 + 24) / 48 =
                    // 2 rows down. A tap at y 130 gives 0, inside the band, and a tap at y 40
                    // gives -2.
                    if (items != 0) {
                        startScrolling();
                        lastScrollerY = 0;
                        scroller.startScroll(0, 0, 0, items * getItemHeight(), SETTLE_DURATION);
                        postOnAnimation(scrollStep);
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Safe to call on every move; listeners hear the start only once.
     */
    private void startScrolling() {
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            notifyScrollingListenersAboutStart();
        }
    }

    /**
     * Turns the wheel by delta pixels, moving the current item whenever a whole row has passed.
     */
    private void doScroll(int delta) {
        // For example, with h 48, currentItem 5 and offset 0, a delta of -100 gives count -2
        // (division truncates toward zero), so pos is 7 and the offset left is -4.
        scrollingOffset += delta;
        int h = getItemHeight();
        int count = scrollingOffset / h;
        int pos = currentItem - count;
        int itemCount = viewAdapter.getItemsCount();
        // At the ends, count becomes the rows actually moved. For example, with current 1, offset
        // 150 and h 48, pos becomes 0 and the offset 102, which the end limit then cuts to 24.
        if (pos < 0) {
            count = currentItem;
            pos = 0;
        } else if (pos >= itemCount) {
            count = currentItem - itemCount + 1;
            pos = itemCount - 1;
        }
        int offset = scrollingOffset;
        if (pos != currentItem) {
            int old = currentItem;
            currentItem = pos;
            // The window must follow the new current item before listeners run, and new rows need
            // a layout pass.
            rebuildItems();
            requestLayout();
            notifyChangingListeners(old, currentItem);
        }
        scrollingOffset = offset - count * h;
        // At either end the wheel can be pulled at most half a row past the last item.
        if ((currentItem == 0 && scrollingOffset > h / 2) || (currentItem == itemCount - 1 && scrollingOffset < -h / 2)) {
            scrollingOffset = scrollingOffset > 0 ? h / 2 : -h / 2;
            // Stopping the scroller ends a fling at the end of the list, so the next frame settles
            // instead.
            scroller.forceFinished(true);
        }
        invalidate();
    }

    /**
     * Settles the wheel on the nearest row.
     */
    private void justify() {
        int h = getItemHeight();
        int offset = scrollingOffset;
        // With h 48, an offset of 30 becomes -18, so the wheel rolls on to the previous row. An
        // offset of 10 stays 10 and rolls back to the current one.
        if (Math.abs(offset) > h / 2) {
            offset += offset < 0 ? h : -h;
        }
        // A zero remainder, or one of more than a row, ends the turn at once without animation.
        if (offset == 0 || Math.abs(offset) > h) {
            scrollingOffset = 0;
            finishScrolling();
            invalidate();
            return;
        }
        lastScrollerY = 0;
        // When this animation ends, scrollStep finds the offset at 0 and finishes the turn.
        scroller.startScroll(0, 0, 0, offset, SETTLE_DURATION);
        postOnAnimation(scrollStep);
    }

    private void finishScrolling() {
        // The end is reported only if a start was reported.
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
            notifyScrollingListenersAboutEnd();
        }
        invalidate();
    }
}
