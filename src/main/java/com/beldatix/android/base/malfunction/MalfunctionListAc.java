/*
 * onCreate reads code, shows the spinner and loads page 1 through Panel.request on the model.
 * Replies arrive in jetDataOnUiThread under GETFAULTLIST; page 1 replaces the list and later pages
 * are appended. page is the shared state: load-more raises it before asking, pull-to-refresh
 * resets it to 1, and a failed later page lowers it again, so the next attempt asks for the same
 * page. A page shorter than five rows does not end loading; only an empty page does.
 */
package com.beldatix.android.base.malfunction;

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
import com.beldatix.android.base.malfunction.adapter.MalfunctionListAdapter;
import com.beldatix.android.base.service.entity.MalfunctionListEntity;
import com.beldatix.android.base.widget.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrilia.mvvmcommon.app.XRouter;
import com.garrilia.mvvmcommon.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Faults of one machine (extra "code"), five per page; a relieved fault opens
 * MalfunctionDetailActivity, an unrelieved one UnSolveFaultDetailActivity.
 */
public class MalfunctionListAc extends BaseActivity<MalfunctionModel> {
    private Activity activity;
    private RecyclerView recycleView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private MalfunctionListAdapter mAdapter;
    /**
     * Reassigned to each reply's page in jetDataOnUiThread.
     */
    private List<MalfunctionListEntity> malfunctionListEntityList = new ArrayList<>();
    private String code;
    /**
     * 1-based index of the last page requested.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_malfunction_list);
        activity = this;
        initView();
        code = getIntent().getStringExtra("code");
        // The spinner is shown by hand because this first load does not come from a pull.
        swipeRefreshLayout.setRefreshing(true);
        getFaultList(page);
    }

    private void initView() {
        initTitleBar(getString(R.string.fault_list), defaultLeftClickListener);
        recycleView = (RecyclerView) findViewById(R.id.recycle_view_fault_list);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#2b7c36"));
        LinearLayoutManager lin = new LinearLayoutManager(activity);
        lin.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(lin);
        mAdapter = new MalfunctionListAdapter(malfunctionListEntityList);
        // Inflated without a parent; the adapter shows it whenever its data is empty.
        View v = LayoutInflater.from(activity).inflate(R.layout.base_empty, null);
        ((TextView) v.findViewById(R.id.tv_content)).setText("暂无故障记录");
        mAdapter.setEmptyView(v);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        recycleView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request and lowered again in handleAbnormalOnUiThread if that
                // page fails.
                page++;
                getFaultList(page);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the reply replace the list instead of appending to it.
                page = 1;
                getFaultList(page);
                swipeRefreshLayout.setRefreshing(true);
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's data, since the position refers to what the adapter
                // shows.
                MalfunctionListEntity entity = mAdapter.getData().get(position);
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("faultRecordId", entity.getId());
                // The relieve flag alone decides which detail screen opens; both get the record
                // id.
                if (entity.getIsRelieve()) {
                    XRouter.xNext(activity, MalfunctionDetailActivity.class, hashMap, Integer.MIN_VALUE);
                } else {
                    XRouter.xNext(activity, UnSolveFaultDetailActivity.class, hashMap, Integer.MIN_VALUE);
                }
            }
        });
    }

    private void getFaultList(int pageIndex) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("Code", code);
        params.put("PageIndex", pageIndex);
        // Five rows per page.
        params.put("PageSize", 5);
        Panel.request(myModel(), params, MalfunctionService.GETFAULTLIST);
    }

    @Override
    public void jetDataOnUiThread(MalfunctionModel model, String flag) {
        super.jetDataOnUiThread(model, flag);
        if (flag.equals(MalfunctionService.GETFAULTLIST)) {
            // Ends the spinner for both the first load and pull-to-refresh.
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
            malfunctionListEntityList = model.malfunctionListEntityList;
            // An empty or null page clears the list only on page 1, which shows the empty view,
            // and always ends load-more; so an empty page 3 keeps pages 1 and 2 and shows the end
            // footer.
            if (malfunctionListEntityList == null || malfunctionListEntityList.isEmpty()) {
                if (page == 1) {
                    mAdapter.setNewData(new ArrayList<MalfunctionListEntity>());
                }
                mAdapter.loadMoreEnd();
            } else if (page == 1) {
                mAdapter.setNewData(malfunctionListEntityList);
            } else {
                // Later pages are appended, and loadMoreComplete lets the next scroll to the
                // bottom trigger another request.
                mAdapter.addData(malfunctionListEntityList);
                mAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void handleAbnormalOnUiThread(String flag, int code, String message) {
        super.handleAbnormalOnUiThread(flag, code, message);
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // Only a failed later page is rolled back; when page 3 fails, page goes back to 2, so the
        // next load-more asks for page 3 again. A page 1 failure only ends the spinner and shows
        // the toast.
        if (MalfunctionService.GETFAULTLIST.equals(flag) && page > 1) {
            page--;
            mAdapter.loadMoreFail();
        }
        // The server message is shown for every failed request, whatever its flag.
        ToastUtils.show(activity, message);
    }
}
