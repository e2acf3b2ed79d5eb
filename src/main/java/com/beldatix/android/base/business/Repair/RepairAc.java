/*
 * Shows a paged list of repair records with pull-to-refresh and two totals in the header. Each
 * request goes through Panel.request with an API name, and that same name comes back as fun in
 * jetDataOnUiThread or handleAbnormalOnUiThread, where the RepairModel field filled for that name
 * is read. The page counter is shared by the refresh, load-more and callback code. Refresh resets
 * it to 1, load-more raises it before asking, and a failed later page steps it back.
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
import com.beldatix.android.base.service.entity.RepairEntity;
import com.beldatix.android.base.widget.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrilia.mvvmcommon.app.XRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RepairAc extends BaseActivity<RepairModel> {
    private Activity activity;
    TextView tvMaintenanceRecordsEquipment;
    TextView tvMaintenanceRecords;
    RecyclerView recycleViewRecords;
    SwipeRefreshLayout swipeRefreshLayout;


    /**
     * Starts empty and is the adapter's first data. Callbacks later reassign this field to the
     * page just returned, so it does not track what the adapter shows.
     */
    private List<RepairEntity> repairEntityList = new ArrayList<>();
    private RepairAdapter adapter;

    /**
     * One-based page index sent as PageIndex. Every list callback reads it to choose between
     * replacing and appending rows.
     */
    private int page = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_repair);
        activity = this;
        initView();
        init();
    }

    private void init() {
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#2b7c36"));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRefreshing();
                // Keeps the spinner on while the two requests run. Both success branches and the
                // error callback turn it off.
                swipeRefreshLayout.setRefreshing(true);
            }
        });

        LinearLayoutManager lin = new LinearLayoutManager(activity);
        lin.setOrientation(LinearLayoutManager.VERTICAL);

        recycleViewRecords.setLayoutManager(lin);
        adapter = new RepairAdapter(repairEntityList);
        // Footer shown while the next page loads and when loading ends or fails.
        adapter.setLoadMoreView(new CustomLoadMoreView());

        // The adapter shows this view whenever its data is empty, for example after a first page
        // with no records.
        View v = LayoutInflater.from(activity).inflate(R.layout.base_empty, null);
        ((TextView) v.findViewById(R.id.tv_content)).setText("暂无报修记录");
        adapter.setEmptyView(v);
        adapter.openLoadAnimation();

        recycleViewRecords.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                HashMap<String, String> hashMap = new HashMap<>();
                // Reads the row from the adapter's live data rather than repairEntityList, which
                // holds only the last page fetched. The device number becomes the code that
                // RepairListAc reads.
                hashMap.put("code", adapter.getData().get(position).getDeviceNo());
                XRouter.xNext(activity, RepairListAc.class, hashMap, Integer.MIN_VALUE);
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request so jetDataOnUiThread sees a page above 1 and appends.
                // handleAbnormalOnUiThread undoes it if the request fails.
                page++;
                getRecoedsList();
            }
        });
        // First load: page is still 1, so the list response replaces the adapter data.
        getRecoedsList();
        getRecoedsAll();
    }

    /**
     * Resets to the first page so the list response replaces rows instead of appending, and
     * reloads the totals as well.
     */
    private void onRefreshing() {
        page = 1;
        getRecoedsAll();
        getRecoedsList();
    }

    private void getRecoedsList() {
        HashMap<String, Object> HashMap = new HashMap<>();
        // Fixed values are sent with every page request. Only PageIndex follows the page field.
        HashMap.put("DefaultNum", 3);
        HashMap.put("PageIndex", page);
        HashMap.put("PageSize", 10);
        Panel.request(myModel(), HashMap, "getrepairlistbyownerid");
    }

    private void getRecoedsAll() {
        // Sends no parameters. The result fills the two totals in the header.
        Panel.request(myModel(), null, "getrepairtotlebyownerid");
    }


    private void initView() {
        tvMaintenanceRecordsEquipment = (TextView) findViewById(R.id.tv_maintenance_records_equipment);
        tvMaintenanceRecords = (TextView) findViewById(R.id.tv_maintenance_records);
        recycleViewRecords = (RecyclerView) findViewById(R.id.recycle_view_records);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);

        initTitleBar(getString(R.string.repair), defaultLeftClickListener);
    }

    /**
     * Runs after each successful request. fun is the API name given to Panel.request and selects
     * which RepairModel field holds the result.
     */
    @Override
    public void jetDataOnUiThread(RepairModel model, String fun) {
        super.jetDataOnUiThread(model, fun);
        if (fun.equals("getrepairlistbyownerid")) {
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
            // model.repairEntityList holds only the page just returned, not the whole list.
            repairEntityList = model.repairEntityList;
            if (repairEntityList == null || repairEntityList.isEmpty()) {
                // An empty page ends loading more. With fewer than 4 rows loaded,
                // loadMoreEnd(true) hides the end footer; otherwise the no-more footer is shown.
                // For example, 3 rows then an empty page hides it, and 12 rows then an empty page
                // shows it.
                if (adapter.getData().size() < 4) {
                    adapter.loadMoreEnd(true);
                } else {
                    adapter.loadMoreEnd();
                }
            } else {
                // Page 1 (first load or refresh) replaces all rows. Later pages are appended, and
                // the footer is reset so the next page can be requested.
                if (page == 1) {
                    adapter.setNewData(repairEntityList);
                } else {
                    adapter.addData(repairEntityList);
                    adapter.loadMoreComplete();
                }
            }
        } else if (fun.equals("getrepairtotlebyownerid")) {
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
            // Both header lines come from the summary object of the totals request, with each
            // count wrapped in fixed text.
            tvMaintenanceRecords.setText("共计" + String.valueOf(model.repairSummaryEntity.getRepairTotle()) + "次报修");
            tvMaintenanceRecordsEquipment.setText("共计" + String.valueOf(model.repairSummaryEntity.getEquipmentTotle()) + "台设备");
        }
    }

    /**
     * Any failed request stops the refresh spinner.
     */
    @Override
    public void handleAbnormalOnUiThread(String fun, int code, String description) {
        super.handleAbnormalOnUiThread(fun, code, description);
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (fun.equals("getrepairlistbyownerid")) {
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
            // Only a failed later page is rolled back. If page 2 fails, page returns to 1 and the
            // footer offers a retry that asks for page 2 again. A failed first page leaves page at
            // 1.
            if (page > 1) {
                page--;
                adapter.loadMoreFail();
            }
        }
    }
}
