/*
 * Shows a single-column paged feed of FindDataBean cards, six per request, with pull-to-refresh
 * and load-more. Tapping a card navigates to the common H5 route with that card's title and
 * content URL. initView builds the list once and sends the first request. jetData stores the
 * reply, and handleAbnormal forwards any failure; each posts a message to MyHandler, which applies
 * the result on the main thread. The page field is shared by the listeners and the handler:
 * refresh sets it to 1, load-more raises it first, and a failed load-more steps it back.
 */
package com.beldatix.android.base.business.find;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseFragment;
import com.beldatix.android.base.business.find.adapter.FindAdapter;
import com.beldatix.android.base.service.entity.FindDataBean;
import com.beldatix.android.base.widget.CustomLoadMoreView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrilia.datacollection.aop.annotation.DataCollector;
import com.garrilia.mvvmcommon.util.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 发现
 */
public class FindFragment extends BaseFragment<FindModel> {
    private RecyclerView findRecyclerView;
    /**
     * Holds only the latest reply, not the adapter's full data. jetData overwrites it, and the
     * handler either replaces the adapter's data with it or appends it.
     */
    private List<FindDataBean> list = new ArrayList<>();
    private List<FindDataBean> listTemp = new ArrayList<>();
    private FindAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Page last requested, starting at 1. It is read by MyHandler to choose between replace and
     * append.
     */
    private int page = 1;
    private View rootView;
    private static final int REQUEST_FAIL_MSG = 0;
    private static final int REQUEST_FAV_LIST_SUCCESS = 1;
    /**
     * Created in initView, which runs from onCreateView on the main thread, so its messages are
     * handled on that thread.
     */
    private MyHandler myHandler;
    private int FavoriteContentNo;
    private String title;
    private String url;

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void initViewport(HashMap hashMap, FindModel VO) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and set up only once; later calls reuse it, so listeners and the
        // first request are not repeated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_find, null);
            initView();
        }
        // A reused view can still sit in its previous container, and a view with a parent cannot
        // be added elsewhere, so it is detached first.
        ViewGroup viewgroup = (ViewGroup) rootView.getParent();
        if (viewgroup != null) {
            viewgroup.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTitleBar(view, "消息");
    }

    @Override
    @DataCollector(method = "onResume", page = "FindFragment")
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        myHandler = new MyHandler(this);
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#2b7c36"));
        findRecyclerView = rootView.findViewById(R.id.find_RecyclerView);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 1);
        manager.setOrientation(OrientationHelper.VERTICAL);
        findRecyclerView.setLayoutManager(manager);
        adapter = new FindAdapter(list);
        findRecyclerView.setAdapter(adapter);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        findRecyclerView.setHasFixedSize(true);
        // Puts 15 pixels around each row; SpacesItemDecoration explains the spacing.
        findRecyclerView.addItemDecoration(new SpacesItemDecoration(15));
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_discovery, null);
        initHead(headView);
        // With the header added, adapter position 0 is the header, so the decoration's top gap
        // goes to the header rather than to the first card.
        adapter.addHeaderView(headView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                int id = view.getId();
                // The card body and its photo open the same page. The title and URL come from the
                // tapped item's data.
                if (id == R.id.ll_find || id == R.id.news_photo) {
                    ARouter.getInstance().build("/common/common_h5")
                        .withInt("page", 10)
                        .withString("title", ((FindDataBean) adapter.getData().get(position)).getTitle())
                        .withString("url", ((FindDataBean) adapter.getData().get(position)).getContentUrl())
                        .navigation();
                }
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the handler replace the adapter's data instead of
                // appending.
                page = 1;
                initData(page);
                swipeRefreshLayout.setRefreshing(true);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request. On failure the handler lowers it again, so page 3
                // failing returns to 2 and the retry asks for 3 once more.
                page++;
                initData(page);
            }
        });
        // The first page is requested only after all listeners are attached.
        initData(page);
    }

    private void addFavorite(int FavoriteContentNo) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("favoritetype", 2);
        param.put("FavoriteContentNo", FavoriteContentNo);
        Panel.request(myModel(), param, "addmyfavorite");
    }

    private void cancelFavorite(int FavoriteContentNo) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("favoritetype", 2);
        param.put("favoritecontentno", FavoriteContentNo);
        Panel.request(myModel(), param, "canclemyfavorite");
    }

    private void initHead(View headView) {
    }

    /**
     * 获取信息列表
     */
    private void initData(int page) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("PageIndex", page);
        param.put("PageSize", 6);
        // FindService.SVC_FAV_LIST is the name FindModel checks before filling findDataBeans, and
        // the one jetData checks before posting the success message.
        Panel.request(myModel(), param, FindService.SVC_FAV_LIST);
    }

    @Override
    public void jetData(final FindModel model, String method) {
        super.jetData(model, method);
        if (method.equals(FindService.SVC_FAV_LIST)) {
            // The reply is only stored here. MyHandler pushes it into the adapter, so the adapter
            // changes only on the main thread.
            list = model.findDataBeans;
            Message msg = Message.obtain();
            msg.what = REQUEST_FAV_LIST_SUCCESS;
            myHandler.sendMessage(msg);
        }
    }

    @Override
    public void handleAbnormal(String method, int code, String reason) {
        super.handleAbnormal(method, code, reason);
        // Every failure reaches this path, whatever method failed. The reason text travels in the
        // message Bundle under "error" and is shown as a toast.
        Message msg = Message.obtain();
        msg.what = REQUEST_FAIL_MSG;
        Bundle bundle = new Bundle();
        bundle.putString("error", reason);
        msg.setData(bundle);
        myHandler.sendMessage(msg);
    }

    private static class MyHandler extends Handler {
        /**
         * A weak reference, so a queued message does not keep a destroyed fragment alive. Once the
         * fragment has been collected, handleMessage does nothing.
         */
        WeakReference<FindFragment> mFragment;

        MyHandler(FindFragment fragment) {
            mFragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            FindFragment fragment = mFragment.get();
            if (fragment != null) {
                switch (msg.what) {
                    case REQUEST_FAIL_MSG:
                        String error = msg.getData().getString("error");
                        ToastUtils.show(fragment.getActivity(), error);
                        if (fragment.swipeRefreshLayout != null && fragment.swipeRefreshLayout.isRefreshing())
                            fragment.swipeRefreshLayout.setRefreshing(false);
                        // Only a failed load-more rolls the page back and shows the retry footer;
                        // a failed first page just stops the spinner.
                        if (fragment.page > 1) {
                            fragment.page--;
                            fragment.adapter.loadMoreFail();
                        }
                        break;
                    case REQUEST_FAV_LIST_SUCCESS:
                        if (fragment.swipeRefreshLayout != null && fragment.swipeRefreshLayout.isRefreshing())
                            fragment.swipeRefreshLayout.setRefreshing(false);
                        // A null or empty reply ends paging, and the adapter keeps whatever rows
                        // it already shows, on page 1 as well.
                        if (fragment.list != null && !fragment.list.isEmpty()) {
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
    }

    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Every item gets space on its left, right and bottom, and only position 0 also gets
            // space on top. With 15, the gap between two rows is 15 rather than 30, and the list
            // still starts 15 below its top edge.
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;
            if (parent.getChildPosition(view) == 0) {
                outRect.top = space;
            }
        }
    }

}
