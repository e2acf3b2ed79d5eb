/*
 * Shows a paged, pull-to-refresh list of videos, six per page, fetched through WisdomModel.
 * Results arrive in jetDataOnUiThread or handleAbnormalOnUiThread, and each posts a message to
 * MyHandler. The handler replaces the rows on page 1, appends them on later pages, or ends or
 * fails the load-more. The page field is shared by the listeners, initData and the handler.
 * Players are released on pause, and the back key goes to the player first.
 */
package com.beldatix.android.base.business.wisdomclass;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.jzvd.Jzvd;

import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseActivity;
import com.beldatix.android.base.util.base.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrilia.mvvmcommon.util.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WisdomActivity extends BaseActivity<WisdomModel> {

    /**
     * Holds only the page last returned by the model; jetDataOnUiThread replaces it each time, and
     * the rows themselves live in the adapter.
     */
    private List<WisdomDataBean> list = new ArrayList<>();
    private RecycleViewAdapter adapter;
    /**
     * A 1-based page number, raised before each load-more and lowered by one when that load fails.
     */
    private int page = 1;
    private SwipeRefreshLayout swipeRefreshLayout;
    private MyHandler myHandler;
    /**
     * Message codes for MyHandler; the data travels in the list field or, on failure, in the
     * message's bundle.
     */
    private static final int REQUEST_FAIL_MSG = 0;
    private static final int REQUEST_FAV_LIST_SUCCESS = 1;
    private RecyclerView wisdomRecyclerView;
    private View rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wisdom);
        initViews();
    }

    private void initViews() {
        initTitleBar("知识课堂", defaultLeftClickListener);
        myHandler = new MyHandler(this);
        swipeRefreshLayout = findViewById(R.id.wisdom_swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#2b7c36"));
        wisdomRecyclerView = findViewById(R.id.wisdom_RecyclerView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        // 设置为垂直布局，这也是默认的
        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        //设置Recyclerview的布局方式为网格布局
        wisdomRecyclerView.setHasFixedSize(true);
        wisdomRecyclerView.setLayoutManager(gridLayoutManager);
        // Adds 15 px on the left, right and bottom of every row, and 15 px above the first row
        // only.
        wisdomRecyclerView.addItemDecoration(new SpacesItemDecoration(15));
        adapter = new RecycleViewAdapter(list);

        wisdomRecyclerView.setAdapter(adapter);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh starts again from page 1, so the handler replaces the rows instead of
                // appending them.
                page = 1;
                initData(page);
                swipeRefreshLayout.setRefreshing(true);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request so the handler sees page > 1 and appends; a failed
                // request lowers it again.
                page++;
                initData(page);
            }
        });

        initData(page);
    }


    private void initData(int page) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("PageIndex", page);
        params.put("PageSize", 6);
        Panel.request(myModel(),params, WisdomService.SVC_WISDOM_LIST);
    }

    @Override
    public void jetDataOnUiThread(WisdomModel model, String operate) {
        super.jetDataOnUiThread(model, operate);
        if (operate.equals(WisdomService.SVC_WISDOM_LIST)) {
            dismissProgress();
            // Stored before the message is sent, because the handler reads the page from this
            // field and not from the message.
            list = model.WisdomDataBeans;
            Message msg = Message.obtain();
            msg.what = REQUEST_FAV_LIST_SUCCESS;
            myHandler.sendMessage(msg);
        }
    }

    @Override
    public void handleAbnormalOnUiThread(String operate, int errorCode, String error) {
        super.handleAbnormalOnUiThread(operate, errorCode, error);
        dismissProgress();
        Message msg = Message.obtain();
        msg.what = REQUEST_FAIL_MSG;
        Bundle bundle = new Bundle();
        bundle.putString("error",error);
        msg.setData(bundle);
        myHandler.sendMessage(msg);
    }

    private class MyHandler extends Handler {
        WeakReference<WisdomActivity> mFragment;

        MyHandler(WisdomActivity fragment) {
            mFragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // The activity may be gone by the time the message is handled; the message is then
            // dropped.
            WisdomActivity fragment = mFragment.get();
            if (fragment == null) {
                return;
            }
            switch (msg.what) {
                case REQUEST_FAIL_MSG:
                    String errorMessage = msg.getData().getString("error");
                    ToastUtils.show(WisdomActivity.this, errorMessage);
                    if (fragment.swipeRefreshLayout != null && fragment.swipeRefreshLayout.isRefreshing()) {
                        fragment.swipeRefreshLayout.setRefreshing(false);
                    }
                    // Lowering the page means the load-more retry, which raises it again, asks for
                    // the same page. A failed first page leaves page at 1.
                    if (fragment.page > 1) {
                        fragment.page--;
                        fragment.adapter.loadMoreFail();
                    }
                    break;
                case REQUEST_FAV_LIST_SUCCESS:
                    if (fragment.swipeRefreshLayout != null && fragment.swipeRefreshLayout.isRefreshing()) {
                        fragment.swipeRefreshLayout.setRefreshing(false);
                    }
                    // An empty or null page counts as the end of the data, even on page 1, so
                    // load-more stops.
                    if (fragment.list != null && !fragment.list.isEmpty()) {
                        // Example: after a refresh, page is 1 and the rows are replaced; after two
                        // load-mores, page is 3 and those rows are appended.
                        if (fragment.page == 1) {
                            fragment.adapter.setNewData(fragment.list);
                        } else {
                            fragment.adapter.addData(fragment.list);
                            fragment.adapter.loadMoreComplete();
                        }
                    } else {
                        fragment.adapter.loadMoreEnd();
                    }
                    break;
            }
        }
    }

    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;
            // Add top margin only for the first item to avoid double space between items
            if (parent.getChildPosition(view) == 0)
                outRect.top = space;
        }
    }

    @Override
    public void onBackPressed() {
        // When Jzvd.backPress reports that the player took the key, the activity is not closed.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every player when the activity leaves the foreground, so playback does not go
        // on behind it.
        Jzvd.releaseAllVideos();
    }
}
