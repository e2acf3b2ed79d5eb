/*
 * Stacks a horizontal RecyclerView, snapped one page at a time, and a row of dots in a
 * FrameLayout. initBannerImageView copies the texts into mData, gets the subclass's adapter, jumps
 * to a middle position, builds one dot per entry and starts playTask on the main handler, which
 * moves one position forward every interval. A scroll listener sets currentIndex to the snapped
 * page whenever scrolling settles, so swipes by the user and automatic steps stay in step. Both
 * paths repaint the dots from currentIndex modulo the entry count. Playing stops on detach and
 * resumes on attach.
 */
package com.beldatix.android.business.agrimachmonitor.machineryState.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner that pages through a list of texts by itself, one page every few seconds, endlessly in
 * one direction (the adapter reports a practically unlimited count and wraps positions round the
 * list). Dots at the bottom show the current page unless turned off. Subclasses choose the layout
 * manager and the adapter.
 */
public abstract class RecyclerViewBannerBase<L extends RecyclerView.LayoutManager, A extends RecyclerView.Adapter> extends FrameLayout {

    /**
     * Reports a tap on the page showing entry position of the list.
     */
    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Milliseconds between automatic pages, and also before the first one.
     */
    private static final int AUTO_PLAY_INTERVAL = 3000;

    protected RecyclerView mRecyclerView;
    protected L mLayoutManager;
    protected A adapter;
    protected final List<String> mData = new ArrayList<>();
    /**
     * Adapter position of the page shown; the dots use it modulo the entry count.
     */
    protected int currentIndex;

    private final LinearLayout indicatorContainer;
    private boolean showIndicator = true;
    private boolean playing;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            // A stopped banner, or one with a single entry, ends the loop by not posting again.
            if (!playing || mData.size() < 2) {
                return;
            }
            // The position moves before the scroll starts, so the dots show the target page at
            // once.
            currentIndex++;
            mRecyclerView.smoothScrollToPosition(currentIndex);
            refreshIndicator();
            handler.postDelayed(this, AUTO_PLAY_INTERVAL);
        }
    };

    public RecyclerViewBannerBase(Context context) {
        this(context, null);
    }

    public RecyclerViewBannerBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewBannerBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRecyclerView = new RecyclerView(context);
        final PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(mRecyclerView);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only a settled scroll counts, so the index follows the page that actually
                // snapped, including after a swipe by the user.
                if (newState != RecyclerView.SCROLL_STATE_IDLE || recyclerView.getLayoutManager() == null) {
                    return;
                }
                View snapView = snapHelper.findSnapView(recyclerView.getLayoutManager());
                if (snapView != null) {
                    int position = recyclerView.getChildAdapterPosition(snapView);
                    if (position != RecyclerView.NO_POSITION) {
                        currentIndex = position;
                        refreshIndicator();
                    }
                }
            }
        });
        // Called from this constructor, so a subclass's implementation runs before the subclass's
        // own fields are set and must not rely on them.
        mLayoutManager = getLayoutManager(context, LinearLayout.HORIZONTAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indicatorContainer = new LinearLayout(context);
        indicatorContainer.setOrientation(LinearLayout.HORIZONTAL);
        indicatorContainer.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM;
        // The dots sit 4 dp above the bottom, drawn over the pages.
        lp.bottomMargin = dp(4);
        addView(indicatorContainer, lp);
    }

    protected abstract L getLayoutManager(Context context, int orientation);

    protected abstract A getAdapter(Context context, List<String> list, OnBannerItemClickListener onBannerItemClickListener);

    public void setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
        indicatorContainer.setVisibility(showIndicator ? VISIBLE : GONE);
    }

    /**
     * Shows the given texts (replacing earlier ones) and starts paging when there are two or more.
     */
    public void initBannerImageView(List<String> newList, OnBannerItemClickListener onBannerItemClickListener) {
        // The pending step is stopped first so the old loop does not scroll the new adapter.
        setPlaying(false);
        mData.clear();
        if (newList != null) {
            mData.addAll(newList);
        }
        // An empty or null list clears the pages and dots and leaves playing off.
        if (mData.isEmpty()) {
            mRecyclerView.setAdapter(null);
            indicatorContainer.removeAllViews();
            return;
        }
        adapter = getAdapter(getContext(), mData, onBannerItemClickListener);
        mRecyclerView.setAdapter(adapter);
        // Start in the middle of the endless range, on a position that shows entry 0.
        currentIndex = (Integer.MAX_VALUE / 2) - ((Integer.MAX_VALUE / 2) % mData.size());
        mRecyclerView.scrollToPosition(currentIndex);
        buildIndicator();
        setPlaying(true);
    }

    protected synchronized void setPlaying(boolean play) {
        // Removing before posting keeps at most one pending step, so repeated calls never speed up
        // paging. Fewer than two entries never play.
        handler.removeCallbacks(playTask);
        playing = play && mData.size() > 1;
        if (playing) {
            handler.postDelayed(playTask, AUTO_PLAY_INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setPlaying(false);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // setPlaying still refuses to play a single entry.
        if (!mData.isEmpty()) {
            setPlaying(true);
        }
    }

    private void buildIndicator() {
        indicatorContainer.removeAllViews();
        // A single entry gets no dots, and refreshIndicator then does nothing.
        if (mData.size() < 2) {
            return;
        }
        for (int i = 0; i < mData.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            indicatorContainer.addView(dot, lp);
        }
        refreshIndicator();
        // Applies showIndicator again, since setShowIndicator may have run before any dots
        // existed.
        indicatorContainer.setVisibility(showIndicator ? VISIBLE : GONE);
    }

    private void refreshIndicator() {
        int count = indicatorContainer.getChildCount();
        if (count == 0) {
            return;
        }
        // For example, with 4 dots and currentIndex 1073741822, dot 2 is white.
        int selected = currentIndex % count;
        for (int i = 0; i < count; i++) {
            // Each refresh gives every dot a new oval drawable.
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == selected ? Color.WHITE : Color.GRAY);
            indicatorContainer.getChildAt(i).setBackground(d);
        }
    }

    private int dp(int value) {
        // Rounds to the nearest pixel; 6 dp at density 2.75 is 16.5, which becomes 17.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
