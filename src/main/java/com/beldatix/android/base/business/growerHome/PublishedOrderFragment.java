/*
 * Shows a paged list of published orders, fetched five at a time with Status 0, in a
 * pull-to-refresh RecyclerView that loads more rows when the user scrolls. onCreateView builds the
 * view once, and initViews wires the adapter and listeners and sends the first request; a refresh
 * resets page to 1 and a load-more raises it. Panel.request sends each request through this
 * fragment's Model, and the reply comes back under the method name "getdemandlist", either to
 * jetData, which replaces or appends rows, or to handleAbnormal, which undoes the page step. All
 * these paths share the page field, and replies read it to choose between replacing and appending.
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

/**
 * 已发布的订单
 */
public class PublishedOrderFragment extends BaseFragment<PublishedOrderFragment.Model> implements LazyFragmentPagerAdapter.Laziable {
    /** A model of its own: the status lists would otherwise share one and each show the others' replies. */
    public static class Model extends GrowerHomeModel {
    }

    /**
     * Cached root view; because it is kept, initViews and the first request run only once per
     * fragment instance, even when the pager asks for the view again.
     */
    private View mRootView;

    RecyclerView recycleViewRecords;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * jetData points this field at each reply's list, so after the first reply it holds the latest
     * page, not all the rows on screen.
     */
    private List<PublishedOrderEntity> publishedOrderEntityList = new ArrayList<>();
    private PublishedOrderAdapter publishedOrderAdapter;
    /**
     * 1-based index of the page last requested; jetData and handleAbnormal read it to tell a first
     * page from a follow-on page.
     */
    private int page=1;
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fg_grower_order, null);
            initViews(mRootView);
        }
        //缓存的rootView需要判断是否已经被加过parent， 如果有parent需要从parent删除，要不然会发生这个View已经有parent的错误。
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }

        return mRootView;
    }

    private void initViews(View mRootView) {
        recycleViewRecords=mRootView.findViewById(R.id.recycle_view_records);
        swipeRefreshLayout=mRootView.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.status_color));
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleViewRecords.setLayoutManager(linearLayoutManager);
        // Type 1 gives every row the "待报价" status label.
        publishedOrderAdapter=new PublishedOrderAdapter(1,publishedOrderEntityList);
        recycleViewRecords.setAdapter(publishedOrderAdapter);

        publishedOrderAdapter.setLoadMoreView(new CustomLoadMoreView());
        publishedOrderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request; a failed load steps it back in handleAbnormal.
                page++;
                getOrderList(page);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always goes back to page 1, so the reply replaces the whole list
                // instead of being appended.
                page=1;

                getOrderList(page);
                swipeRefreshLayout.setRefreshing(true);
            }
        });
        publishedOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent intent=new Intent();
                // The detail screen gets the clicked row's requirement order ID and job address
                // under the extras "id" and "address", started with request code 1.
                intent.putExtra("id",publishedOrderAdapter.getData().get(position).getRequirementOrderID());
                intent.putExtra("address",publishedOrderAdapter.getData().get(position).getJobAddress());
                intent.setClass(getActivity(), GrowersOrderDetailAc.class);
                startActivityForResult(intent,1);
            }
        });
        // The first page is requested here, with the spinner shown until jetData or handleAbnormal
        // clears it.
        swipeRefreshLayout.setRefreshing(true);
        getOrderList(page);

    }

    @Override
    public void jetData(Model model, String method) {
        super.jetData(model, method);
        // Only responses for the "getdemandlist" call are handled here; other methods are ignored.
        if (method.equals("getdemandlist")){
            // Replies may arrive off the main thread, so every adapter and view update is posted
            // to the UI thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    publishedOrderEntityList=model.publishedOrderEntityList;
                    if (swipeRefreshLayout.isRefreshing()){
                        swipeRefreshLayout.setRefreshing(false);

                    }
                    // A non-empty page 1 replaces the rows; a later page is appended and load-more
                    // is marked complete so the next scroll can ask again, e.g. page 2 with 5 rows
                    // takes the list from 5 to 10.
                    if (publishedOrderEntityList!=null&&!publishedOrderEntityList.isEmpty()){
                        if (page==1){
                            publishedOrderAdapter.setNewData(publishedOrderEntityList);
                        }else {
                            publishedOrderAdapter.addData(publishedOrderEntityList);
                            publishedOrderAdapter.loadMoreComplete();
                        }

                    }else {
                        // A null or empty reply ends paging: page 1 clears the list, and any page
                        // calls loadMoreEnd, so an empty page 3 leaves the 10 rows of pages 1 and
                        // 2 in place.
                        if (page==1){
                            publishedOrderAdapter.setNewData(new ArrayList<PublishedOrderEntity>());
                        }
                        publishedOrderAdapter.loadMoreEnd();
                    }
                    // The empty-state layout is set on every reply and is shown when the list has
                    // no rows.
                    View v = LayoutInflater.from(getActivity()).inflate(R.layout.base_empty, null);
                    publishedOrderAdapter.setEmptyView(v);

                }
            });

        }

    }

    @Override
    public void handleAbnormal(String method, int errorCode, String errorMessage) {
        super.handleAbnormal(method, errorCode, errorMessage);
        // The error text is shown for every failed call, not only the order list.
        ToastUtils.show(getActivity(),errorMessage);
        if (method.equals("getdemandlist")){
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (swipeRefreshLayout.isRefreshing()){
                        swipeRefreshLayout.setRefreshing(false);

                    }
                    // Only a failed follow-on page is rolled back: page 2 failing drops page to 1,
                    // so the next load-more asks for page 2 again; a failed page 1 leaves the rows
                    // and page as they were.
                    if (page>1){
                        page--;
                        publishedOrderAdapter.loadMoreFail();
                    }
                }
            });
        }
    }

    /**
     * 获取订单数据
     */
    private void getOrderList(int pageIndex) {
        // Every request sends Status 0, the given page index and a fixed page size of 5, and the
        // reply is routed back under the method name "getdemandlist".
        HashMap<String, Object> map=new HashMap<>();
        map.put("Status",0);
        map.put("PageIndex",pageIndex);
        map.put("PageSize",5);
        Panel.request(this.myModel(),map,"getdemandlist");
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
