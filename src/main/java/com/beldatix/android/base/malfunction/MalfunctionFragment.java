package com.beldatix.android.base.malfunction;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseFragment;
import com.beldatix.android.base.malfunction.adapter.MalfunctionAdapter;
import com.beldatix.android.base.service.entity.FaultItemBean;
import com.beldatix.android.base.service.entity.MaintenanceListEntity;
import com.beldatix.android.base.widget.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.garrilia.mvvmcommon.app.XRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lists fault records grouped under their parent entries, five per page, with pull-to-refresh and
 * load-more. Both gestures call getOwnerFaultList with the shared page field. MalfunctionModel
 * fills maintenanceListEntityList, and jetData flattens each entry's fault list into sub items
 * before replacing or appending the adapter data. handleAbnormal rolls page back after a failed
 * load-more so the next scroll retries it. Tapping a fault row opens MalfunctionDetailActivity
 * with that record's id.
 */
public class MalfunctionFragment extends BaseFragment<MalfunctionModel> {
    private RecyclerView recycleViewNew;
    private MalfunctionAdapter malfunctionAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * A 1-based page index shared by refresh, load-more and the response handlers, which read it
     * to decide whether to replace or append.
     */
    private int page = 1;
    private List<MultiItemEntity> multiItemEntities = new ArrayList<>();
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached, so views are bound only once even when the fragment's view
        // is created again.
        if(rootView == null) {
            rootView = inflater.inflate(R.layout.fg_new_collection, null);
            initViews(rootView);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A cached view may still be attached to its previous container, and Android throws if a
        // view that has a parent is added again, so it is detached first.
        if(parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    private void initData() {
        // 设置颜色渐变
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.status_color));
        LinearLayoutManager lin = new LinearLayoutManager(getActivity());
        lin.setOrientation(LinearLayoutManager.VERTICAL);
        malfunctionAdapter = new MalfunctionAdapter(multiItemEntities);
        malfunctionAdapter.setLoadMoreView(new CustomLoadMoreView());
        malfunctionAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recycleViewNew.setAdapter(malfunctionAdapter);
        recycleViewNew.setLayoutManager(lin);
        // The first page loads right away with the refresh spinner on; jetData or handleAbnormal
        // turns it off.
        getOwnerFaultList(page);
        swipeRefreshLayout.setRefreshing(true);
        malfunctionAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {


                // Advance before requesting, e.g. page 2 becomes 3; a failure undoes this in
                // handleAbnormal.
                page ++;
                getOwnerFaultList(page);

            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reset to 1 so the response replaces the list instead of appending to it.
                page = 1;
                getOwnerFaultList(page);
                swipeRefreshLayout.setRefreshing(true);
            }
        });

        malfunctionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                // Only taps on the rl_fault child open details; the cast assumes that row holds a
                // FaultItemBean.
                if (id == R.id.rl_fault) {
                    FaultItemBean faultListBean = (FaultItemBean) malfunctionAdapter.getData().get(position);
                    HashMap<String, Object> hashMap = new HashMap<>();
                    // This key is read back by MalfunctionDetailActivity.initData.
                    hashMap.put("faultRecordId", faultListBean.getId());
                    XRouter.xNext(getActivity(), MalfunctionDetailActivity.class, hashMap, Integer.MIN_VALUE);
                }
            }
        });

    }


    private void getOwnerFaultList(final int page) {
        HashMap<String,Object> params = new HashMap<>();
        // These keys match the argument names declared for getfaultmachinelist in
        // MalfunctionService.
        params.put("DefaultNum",3);

        params.put("PageIndex",page);
        // Fixed page size of 5 items per request.
        params.put("PageSize",5);
        Panel.request(myModel(),params,MalfunctionService.GETFAULTMACHINELIST);
    }

    @Override
    public void jetData(final MalfunctionModel model, String flag) {
        super.jetData(model, flag);
        if (flag.equals(MalfunctionService.GETFAULTMACHINELIST)){


            // Adapter and spinner updates are posted with runOnUiThread so they happen on the UI
            // thread, whatever thread delivers jetData.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    List<MultiItemEntity> res = new ArrayList<>();
                    if (model.maintenanceListEntityList != null) {
                        for (int i = 0; i < model.maintenanceListEntityList.size(); i++) {
                            MaintenanceListEntity maintenanceListEntity = model.maintenanceListEntityList.get(i);
                            // Each fault becomes a sub item of its entry so expandAll can show it
                            // beneath the entry; getFaultList must not return null.
                            for (int j = 0; j < maintenanceListEntity.getFaultList().size(); j++) {
                                FaultItemBean faultListBean = maintenanceListEntity.getFaultList().get(j);
                                maintenanceListEntity.addSubItem(faultListBean);
                            }
                            res.add(maintenanceListEntity);
                        }
                    }
                    // A null or empty list ends load-more and leaves the current data as it is,
                    // whatever the page.
                    if ((model.maintenanceListEntityList == null || model.maintenanceListEntityList.isEmpty()) == true) {
                        malfunctionAdapter.loadMoreEnd();
                    } else {
                        // This reads the field page, not getOwnerFaultList's parameter: page 1
                        // replaces the data, while later pages append it and re-enable load-more.
                        if (page == 1) {
                            malfunctionAdapter.setNewData(res);
                        } else {
                            malfunctionAdapter.addData(res);
                            malfunctionAdapter.loadMoreComplete();
                        }
                        // Expanding after every update shows the newly added fault sub items.
                        malfunctionAdapter.expandAll();
                    }
                    View v = LayoutInflater.from(getActivity()).inflate(R.layout.base_empty, null);
                    ((TextView) v.findViewById(R.id.tv_content)).setText("暂无故障记录");
                    // The empty view shows only while the adapter has no rows.
                    malfunctionAdapter.setEmptyView(v);
                }
            });


        }
    }

    @Override
    public void handleAbnormal(String flag, int rspCode, String rspMsg) {
        super.handleAbnormal(flag, rspCode, rspMsg);
        if (flag.equals(MalfunctionService.GETFAULTMACHINELIST)) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if(swipeRefreshLayout.isRefreshing()){
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    // Undo the load-more increment, e.g. a failed page 3 goes back to 2, so the
                    // next scroll requests 3 again; a failed page 1 only stops the spinner.
                    if (page > 1) {
                        page--;
                        malfunctionAdapter.loadMoreFail();
                    }

                    View v = LayoutInflater.from(getActivity()).inflate(R.layout.base_empty, null);
                    ((TextView) v.findViewById(R.id.tv_content)).setText("暂无故障记录");
                    malfunctionAdapter.setEmptyView(v);
                }
            });

        }
    }


    private void initViews(View rootView) {
        recycleViewNew = (RecyclerView) rootView.findViewById(R.id.recycle_view_new);
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);

        // initData later sets the color scheme again from status_color.
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#2b7c36"));
    }


    @Override
    public boolean onBackPressed() {
        return false;
    }
}
