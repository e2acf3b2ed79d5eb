/*
 * Lists orders requested with Status 1 in pages of five, with pull-to-refresh and scroll-triggered
 * load-more over the "getdemandlist" call. The flow runs initViews, then getOrderList, then either
 * jetData or handleAbnormal. Pages replace or extend the adapter's rows depending on the shared
 * page counter. Only the status value and the adapter's constructor argument set it apart from
 * CompletedOrderlFragment.
 */
package com.beldatix.android.base.business.growerHome;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseFragment;
import com.beldatix.android.base.business.growerHome.adapter.PublishedOrderAdapter;
import com.beldatix.android.base.service.entity.PublishedOrderEntity;
import com.beldatix.android.base.widget.CustomLoadMoreView;
import com.beldatix.android.base.widget.lazy.LazyFragmentPagerAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrilia.mvvmcommon.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DealDoneOrderFragment extends BaseFragment<DealDoneOrderFragment.Model> implements LazyFragmentPagerAdapter.Laziable {
    /** A model of its own: the status lists would otherwise share one and each show the others' replies. */
    public static class Model extends GrowerHomeModel {
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    private View mRootView;
    private PublishedOrderAdapter publishedOrderAdapter;
    private List<PublishedOrderEntity> publishedOrderEntityList = new ArrayList<>();
    /**
     * Holds the last page index sent; jetData uses it to choose between replacing and appending,
     * and handleAbnormal to undo a failed load-more.
     */
    private int page = 1; //订单查询页数


    RecyclerView recycleViewRecords;

    SwipeRefreshLayout swipeRefreshLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is inflated once and cached. initViews and the first request therefore do
        // not repeat when the pager calls onCreateView again.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fg_grower_order, null);
            initViews(mRootView);
        }
        // 缓存的rootView需要判断是否已经被加过parent，
        // 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        return mRootView;
    }


    private void initViews(View mRootView) {
        recycleViewRecords = (RecyclerView) mRootView.findViewById(R.id.recycle_view_records);
        swipeRefreshLayout = (SwipeRefreshLayout) mRootView.findViewById(R.id.swipeRefreshLayout);
        //进度条的颜色
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.status_color));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        //设置布局管理器
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleViewRecords.setLayoutManager(linearLayoutManager);
        // The argument 2 is handed to PublishedOrderAdapter as is, and publishedOrderEntityList is
        // given as its starting rows.
        publishedOrderAdapter = new PublishedOrderAdapter(2,publishedOrderEntityList);
        recycleViewRecords.setAdapter(publishedOrderAdapter);
        publishedOrderAdapter.setLoadMoreView(new CustomLoadMoreView());
        // 设置 加载更多的监听
        publishedOrderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is incremented before the response arrives; a failed load-more steps
                // it back in handleAbnormal.
                page += 1;
                getOrderList(page);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the coming reply replace all rows instead of being appended
                // to them.
                page = 1;//刷新重置
                getOrderList(page);
                swipeRefreshLayout.setRefreshing(true);
            }
        });
        publishedOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The clicked row's order id and job address are passed as extras to the detail
                // screen.
                intent.putExtra("id", publishedOrderAdapter.getData().get(position).getRequirementOrderID());
                intent.putExtra("address", publishedOrderAdapter.getData().get(position).getJobAddress());
                intent.setClass(getActivity(), GrowersOrderDetailAc.class);
                startActivityForResult(intent, 1);
            }
        });
        // Starting with the spinner on lets the reply handlers end it with their isRefreshing
        // check.
        swipeRefreshLayout.setRefreshing(true);//自动加载数据加进度框
        /**进行初始加载网络*/
        getOrderList(page);
    }

    @Override
    public void jetData(final Model model, String method) {
        super.jetData(model, method);
        // Only replies to the list call are handled here, and the UI work is posted to the main
        // thread because the callback thread is not fixed.
        if (method.equals("getdemandlist")){
            /**获取订单列表*/
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The field is replaced by the reply's list, possibly null. It is not merged
                    // with earlier pages; the merging happens in the adapter.
                    publishedOrderEntityList =model.publishedOrderEntityList;
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    // A non-empty page 1 replaces the rows, and later pages are appended before
                    // loadMoreComplete re-arms the footer. For example, 12 orders load as 5, 5, 2,
                    // then an empty fourth page.
                    if (publishedOrderEntityList != null && !publishedOrderEntityList.isEmpty()) {
                        //处理数据
                        if (page == 1) {
                            publishedOrderAdapter.setNewData(publishedOrderEntityList);
                        } else {
                            publishedOrderAdapter.addData(publishedOrderEntityList);
                            publishedOrderAdapter.loadMoreComplete();  //完成本次加载
                        }
                    } else {
                        // A null or empty reply clears rows only when refreshing. The footer is
                        // always set to its end state, so scrolling stops asking for more.
                        if (page == 1) {
                            publishedOrderAdapter.setNewData(new ArrayList<PublishedOrderEntity>());
                        }
                        publishedOrderAdapter.loadMoreEnd();  //没有更多数据
                    }
                    // The empty view is set after every reply and shown by the adapter only when
                    // it has no rows.
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.base_empty, null);
                    publishedOrderAdapter.setEmptyView(view);
                }
            });
        }
    }

    /**
     * 处理所有异常情况.如网络连接异常
     *
     * @param method      异步请求方法
     * @param errCode     错误码
     * @param description 错误描述
     */
    @Override
    public void handleAbnormal(String method, int errCode, final String description) {
        super.handleAbnormal(method, errCode, description);
        // Every failure is toasted with the server description, whatever the method.
        ToastUtils.show(getActivity(), description);
        if (method.equals("getdemandlist")) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    // A load-more failure decrements page so a retry repeats the same index; with
                    // page at 1 the counter is left alone.
                    if (page > 1) {
                        page -= 1;
                        publishedOrderAdapter.loadMoreFail();
                    }
                }
            });
        }

    }


    /**
     * 获取订单列表
     */
    private void getOrderList(int pageIndex) {
        HashMap<String, Object> params = new HashMap<>();
        // Status 1 is the filter this tab sends; PageSize 5 is the page length the replace/append
        // logic works with.
        params.put("Status", 1);
        params.put("PageIndex", pageIndex);
        params.put("PageSize", 5);
        Panel.request(myModel(), params, "getdemandlist");
    }

}
