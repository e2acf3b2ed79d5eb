/*
 * Shows the user's collected new items in a two-column grid, six per page, with pull-to-refresh
 * and paged load-more. initViews wires the adapter and listeners once and sends the first request.
 * getOrderList and cancelFavorite send named requests through Panel. The list reply comes back in
 * jetData, or in handleAbnormal on failure, and both match it by method name. The page field is
 * shared by all of these: refresh resets it to 1, load-more raises it before the request, and the
 * reply handlers read it to choose between replacing and appending rows.
 */
package com.beldatix.android.base.business.collection;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseApplication;
import com.beldatix.android.base.base.BaseFragment;
import com.beldatix.android.base.service.entity.NewCollectionEntity;
import com.beldatix.android.base.widget.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewCollectionFragment extends BaseFragment<CollectionModel> {
    private View rootView;
    private RecyclerView recycleViewNew;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Number of the page last requested, starting at 1. It changes before the reply arrives, so
     * jetData decides between replace and append by the page that was asked for.
     */
    private int page = 1;
    private NewCollectionAdapter newCollectionAdapter;
    /**
     * Backing list given to the adapter at construction. jetData later points this field at each
     * reply's list, which is then passed to setNewData or addData.
     */
    private List<NewCollectionEntity> newCollectionEntities = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in a field, so a later call reuses it and skips initViews.
        // That stops listeners from being added twice and the first request from being sent again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fg_new_collection, null);
            initViews(rootView);
        }
        // A reused view may still be attached to its old container, and a view that has a parent
        // cannot be added to another one, so it is detached before it is returned.
        ViewGroup viewgroup = (ViewGroup) rootView.getParent();
        if (viewgroup != null) {
            viewgroup.removeView(rootView);
        }
        return rootView;
    }

    private void initViews(View rootView) {
        recycleViewNew = (RecyclerView) rootView.findViewById(R.id.recycle_view_new);
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.status_color));
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        manager.setOrientation(OrientationHelper.VERTICAL);
        recycleViewNew.setLayoutManager(manager);
        newCollectionAdapter = new NewCollectionAdapter(newCollectionEntities);
        recycleViewNew.setAdapter(newCollectionAdapter);
        newCollectionAdapter.setLoadMoreView(new CustomLoadMoreView());
        // The adapter shows this view whenever its data is empty, for instance after a first page
        // with no rows.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.base_empty, null);
        TextView tv_content = (TextView) emptyView.findViewById(R.id.tv_content);
        tv_content.setText("暂无收藏新品");
        newCollectionAdapter.setEmptyView(emptyView);
        newCollectionAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the request. If the request fails, handleAbnormal
                // steps it back, so the retry asks for the same page: page 3 fails, drops to 2,
                // and the retry asks for 3 again.
                page++;
                getOrderList(page);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes jetData replace the list instead of appending to it.
                page = 1;
                getOrderList(page);
                swipeRefreshLayout.setRefreshing(true);
            }
        });
        newCollectionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if (id == R.id.ll_content) {
                    // The id is read before adapter.remove, because removing shifts later rows up
                    // and the same position would then point at the next item. The row is dropped
                    // at once, without waiting for the cancel reply.
                    cancelFavorite(String.valueOf(newCollectionAdapter.getData().get(position).getId()));
                    adapter.remove(position);
                } else if (id == R.id.iv_image) {
                    HashMap<String, Object> param = new HashMap<>();
                    // The item id goes out as machId, together with page 7, in the move event to
                    // the common H5 route.
                    param.put("page", 7);
                    param.put("machId", newCollectionAdapter.getData().get(position).getId());
                    BaseApplication.getInstance()
                            .postMoveEvent(false, "/common/common_h5", false, true, param, getActivity());
                }
            }
        });
        // The first page is requested only after every listener is in place.
        getOrderList(page);
    }

    private void cancelFavorite(String FavoriteContentNo) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("favoritetype", 2);
        param.put("favoritecontentno", FavoriteContentNo);
        Panel.request(myModel(), param, "canclemyfavorite");
    }

    private void getOrderList(int page) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("favoritetype", 2);
        param.put("PageIndex", page);
        // Six rows per page. Load-more asks for PageIndex 2, 3 and so on with this same size.
        param.put("PageSize", 6);
        Panel.request(myModel(), param, "getmyfavoritedetaillist");
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void jetData(final CollectionModel model, String method) {
        super.jetData(model, method);
        if (method.equals("getmyfavoritedetaillist")) {
            // Views are changed inside runOnUiThread, so the refresh spinner and the adapter are
            // only touched on the UI thread, whatever thread delivers the reply.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (swipeRefreshLayout.isRefreshing())
                        swipeRefreshLayout.setRefreshing(false);
                    newCollectionEntities = model.newCollectionEntityList;
                    if (newCollectionEntities != null && !newCollectionEntities.isEmpty()) {
                        if (page == 1) {
                            newCollectionAdapter.setNewData(newCollectionEntities);
                        } else {
                            newCollectionAdapter.addData(newCollectionEntities);
                            newCollectionAdapter.loadMoreComplete();
                        }
                    } else {
                        // A null or empty reply ends paging. On page 1 the adapter first gets a
                        // fresh empty list, so the empty view replaces any rows left from before.
                        if (page == 1) {
                            newCollectionAdapter.setNewData(new ArrayList<NewCollectionEntity>());
                        }
                        newCollectionAdapter.loadMoreEnd();
                    }
                }
            });
        }
    }

    @Override
    public void handleAbnormal(String method, int code, String reason) {
        super.handleAbnormal(method, code, reason);
        if ("getmyfavoritedetaillist".equals(method)) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (swipeRefreshLayout.isRefreshing())
                        swipeRefreshLayout.setRefreshing(false);
                    // Only a failed load-more rolls the page back and shows the retry footer. A
                    // failed page-1 load just stops the spinner and keeps the current rows.
                    if (page > 1) {
                        page--;
                        newCollectionAdapter.loadMoreFail();
                    }
                }
            });
        }
    }
}
