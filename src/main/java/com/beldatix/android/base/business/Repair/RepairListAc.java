/*
 * Lists the repair records of one piece of equipment, whose code arrives in the intent extras from
 * RepairAc. Pages of five come from getrepairlistforequipment. Pull-to-refresh resets to page 1
 * and replaces rows, load-more raises the page and appends, and a failed later page steps the
 * counter back. Tapping a row opens RepairDetailAc with that row's maintenance order number.
 */
package com.beldatix.android.base.business.Repair;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseActivity;
import com.beldatix.android.base.service.entity.RepairListEntity;
import com.beldatix.android.base.widget.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrilia.mvvmcommon.app.XRouter;
import com.garrilia.mvvmcommon.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RepairListAc extends BaseActivity<RepairModel> {
    private Activity activity;
    private RecyclerView recycle_view_repair_list;
    private RepairListAdapter mAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * One-based page index. The callbacks read it to choose between replacing and appending.
     */
    private int page = 1;
    /**
     * Equipment code from the extras, sent again with every page request.
     */
    private String code;
    private List<RepairListEntity> repairListEntityList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_repair_list);
        activity = this;
        initView();
    }

    private void initView() {
        initTitleBar(getString(R.string.repair), defaultLeftClickListener);
        recycle_view_repair_list = (RecyclerView) findViewById(R.id.recycle_view_repair_list);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            // Expects the extras to hold a string map under this class's simple name, with the
            // equipment code at key code, which RepairAc puts there.
            HashMap<String, String> hashMap = (HashMap<String, String>) bundle.get(RepairListAc.class.getSimpleName());
            code = hashMap.get("code");
            // The first page is requested here, before the adapter and listeners below are set up.
            getRepairList(code, page);
        }
        LinearLayoutManager lin = new LinearLayoutManager(activity);
        lin.setOrientation(LinearLayoutManager.VERTICAL);
        mAdapter = new RepairListAdapter(repairListEntityList);
        recycle_view_repair_list.setLayoutManager(lin);
        View v = LayoutInflater.from(activity).inflate(R.layout.base_empty, null);
        ((TextView) v.findViewById(R.id.tv_content)).setText("暂无报修记录");
        mAdapter.setEmptyView(v);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.openLoadAnimation(1);
        recycle_view_repair_list.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised first so the callback treats the reply as a later page and appends it.
                page++;
                getRepairList(code, page);
            }
        });
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#2b7c36"));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getRepairList(code, page);
                // Keeps the spinner on until a success or error callback turns it off.
                swipeRefreshLayout.setRefreshing(true);
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("id", mAdapter.getData().get(position).getMaintainOrderNo());
                XRouter.xNext(activity, RepairDetailAc.class, hashMap, Integer.MIN_VALUE);
            }
        });
    }

    /**
     * The parameters shadow the fields, and callers pass the fields themselves. PageSize is fixed
     * at 5.
     */
    private void getRepairList(String code, int page) {
        HashMap<String, Object> HashMap = new HashMap<>();
        HashMap.put("Code", code);
        HashMap.put("PageIndex", page);
        HashMap.put("PageSize", 5);
        Panel.request(myModel(), HashMap, "getrepairlistforequipment");
    }

    @Override
    public void jetDataOnUiThread(RepairModel model, String fun) {
        super.jetDataOnUiThread(model, fun);
        // The spinner is stopped on any successful reply, before fun is checked.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (fun.equals("getrepairlistforequipment")) {
            repairListEntityList = model.repairListEntityList;
            // An empty or missing page ends loading more, and the no-more footer is shown whatever
            // the row count.
            if (repairListEntityList == null || repairListEntityList.isEmpty()) {
                mAdapter.loadMoreEnd();
            } else {
                // Page 1 replaces all rows, which is how a refresh drops old data. Later pages
                // append and reset the footer for the next load.
                if (page == 1) {
                    mAdapter.setNewData(repairListEntityList);
                } else {
                    mAdapter.addData(repairListEntityList);
                    mAdapter.loadMoreComplete();
                }
            }
        }
    }

    @Override
    public void handleAbnormalOnUiThread(String fun, int code, String description) {
        super.handleAbnormalOnUiThread(fun, code, description);
        // Any failed request stops the refresh spinner.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // If page 3 fails, page goes back to 2 and the footer offers a retry that requests page 3
        // again. A failed first page keeps page at 1.
        if (fun.equals("getrepairlistforequipment") && page > 1) {
            page--;
            mAdapter.loadMoreFail();
        }
        // The error description from the failed request is shown for every failure, not only list
        // requests.
        ToastUtils.show(activity, description);
    }
}
