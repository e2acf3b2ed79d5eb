/*
 * Lists the owner's unfinished orders five per page, with pull-to-refresh and load-more. Each page
 * is requested through the shared model, and jetData either replaces or appends the adapter's data
 * based on the page counter. A failed load-more undoes the counter step. Tapping a row opens
 * DriverOrderDetailAc, and an OK result from it reloads page 1. Tapping the phone field opens a
 * confirm dialog, then asks for CALL_PHONE, and calls the number only once the permission is
 * granted.
 */
package com.beldatix.android.base.business.ownersOrder;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.beldatix.android.base.business.ownersOrder.adapter.AllOrderAdapter;
import com.beldatix.android.base.service.entity.AgriculturalMachineryOrderEntity;
import com.beldatix.android.base.widget.CustomLoadMoreView;
import com.beldatix.android.base.widget.lazy.LazyFragmentPagerAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrilia.mvvmcommon.util.ToastUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 营主-未完工 订单
 */

public class UndoneOrderFragment extends BaseFragment<OwnersOrderModel> implements LazyFragmentPagerAdapter.Laziable {

    /**
     * One-based index of the last page requested. The refresh path resets it to 1, load-more
     * raises it, and a failed load-more lowers it again.
     */
    private int page = 1;
    RecyclerView recycleViewRecords;
    SwipeRefreshLayout swipeRefreshLayout;
    private AllOrderAdapter allOrderAdapter;
    private View mRootView;

    /**
     * Holds the last tapped phone number. CallPhone reads it later, after the asynchronous
     * permission callback.
     */
    private String teltphone;
    /**
     * Starts empty for the adapter and is replaced by the list from each reply.
     */
    private List<AgriculturalMachineryOrderEntity> agriculturalMachineryOrderEntityList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is cached, so setup and the first request happen only on the first call.
        // Later calls detach the cached view from its old parent, because a view that still has a
        // parent cannot be added again.
        if (null == mRootView) {
            mRootView = inflater.inflate(R.layout.fg_maintain, null);
            initViews(mRootView);
            initData();
        }
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        return mRootView;
    }

    private void initData() {
        LinearLayoutManager lin = new LinearLayoutManager(getActivity());
        lin.setOrientation(LinearLayoutManager.VERTICAL);
        recycleViewRecords.setLayoutManager(lin);
        allOrderAdapter = new AllOrderAdapter(agriculturalMachineryOrderEntityList);
        allOrderAdapter.setLoadMoreView(new CustomLoadMoreView());
        allOrderAdapter.openLoadAnimation();
        recycleViewRecords.setAdapter(allOrderAdapter);
        // item点击
        allOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // Passes the row's RequirementOrderID as the "id" extra that DriverOrderDetailAc
                // reads. Request code 2 is matched in onActivityResult.
                intent.putExtra("id", allOrderAdapter.getData().get(position).getRequirementOrderID());
                intent.setClass(getActivity(), DriverOrderDetailAc.class);
                startActivityForResult(intent, 2);
            }
        });

        //item子布局点击
        allOrderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                // Of the row's child views, only the call button is handled.
                if (id == R.id.tv_order_call_telephone) {
                    teltphone = allOrderAdapter.getData().get(position).getPhone();
                    setTelephone(teltphone);
                }
            }
        });

        //监听加载
        allOrderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The counter is raised before the request. If it fails, handleAbnormal steps it
                // back, so page 2 failing returns it to 1 and the next load-more asks for 2 again.
                page++;
                getOrderList(page);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh starts again from page 1.
                onRefreshing();
                swipeRefreshLayout.setRefreshing(true);
            }
        });
        // The first load asks for page 1 and shows the spinner until a reply or an error clears
        // it.
        getOrderList(page);
        swipeRefreshLayout.setRefreshing(true);

    }

    private void onRefreshing() {
        page = 1;
        getOrderList(page);
    }

    @Override
    public void jetData(final OwnersOrderModel model, String method) {
        super.jetData(model, method);
        if (method.equals(OwnersOrderService.GETORDERSMYLIST)) {
            // The reply callback is not assumed to run on the UI thread, so adapter and view
            // changes are posted to it.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    agriculturalMachineryOrderEntityList = model.machineryOrderEntityList;
                    // Only an empty page ends load-more. With 7 orders, page 1 brings 5, page 2
                    // brings 2, and page 3 comes back empty, which calls loadMoreEnd. When page 1
                    // itself is empty, the list is cleared first.
                    if (agriculturalMachineryOrderEntityList == null || agriculturalMachineryOrderEntityList.isEmpty()) {
                        if (page == 1) {
                            allOrderAdapter.setNewData(new ArrayList<AgriculturalMachineryOrderEntity>());
                        }
                        allOrderAdapter.loadMoreEnd();
                    } else {
                        // Page 1 replaces the adapter data, so a refresh drops stale rows. Later
                        // pages are appended and end the loading state.
                        if (page == 1) {
                            allOrderAdapter.setNewData(agriculturalMachineryOrderEntityList);
                        } else {
                            allOrderAdapter.addData(agriculturalMachineryOrderEntityList);
                            allOrderAdapter.loadMoreComplete();
                        }
                    }
                    // The empty view is rebuilt after every reply. The adapter shows it whenever
                    // its data is empty.
                    View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.base_empty, null);
                    TextView tvcontent = (TextView) emptyView.findViewById(R.id.tv_content);
                    tvcontent.setText("暂无订单");
                    allOrderAdapter.setEmptyView(emptyView);

                }
            });
        }
    }

    @Override
    public void handleAbnormal(String method, final int errorCode, final String errorMessage) {
        super.handleAbnormal(method, errorCode, errorMessage);
        if (method.equals(OwnersOrderService.GETORDERSMYLIST)) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    // Only a load-more failure has a counter step to undo; a failed page 1 just
                    // stops the spinner.
                    if (page > 1) {
                        page--;
                        allOrderAdapter.loadMoreFail();
                    }
                    ToastUtils.show(getActivity(), errorMessage);
                }
            });
        }
    }

    private void initViews(View mRootView) {

        recycleViewRecords = mRootView.findViewById(R.id.recycle_view_records);
        swipeRefreshLayout = mRootView.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.status_color));
    }

    /**
     * 获取订单列表
     *
     * @param page
     */
    private void getOrderList(int page) {
        HashMap<String, Object> params = new HashMap<>();
        // Keys match the list call's @Convention args. The page size of 5 drives the paging shown
        // in jetData.
        params.put("Type", 3);
        params.put("PageIndex", page);
        params.put("pageSize", 5);
        Panel.request(myModel(), params, OwnersOrderService.GETORDERSMYLIST);
    }

    /**
     * 拨打电话确认弹窗
     */
    private void setTelephone(String teltphone) {

        // Builds a confirm dialog that shows the number before any call is placed.
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_kefu, null);

        final Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        TextView tv_confirm = (TextView) inflate.findViewById(R.id.tv_confirm);
        TextView tv_cancel = (TextView) inflate.findViewById(R.id.tv_cancel);
        TextView tv_dialog_content = (TextView) inflate.findViewById(R.id.tv_dialog_content);
        tv_dialog_content.setText(teltphone);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The dialog is closed before asking for CALL_PHONE. Request code 100 is the one
                // the listener checks. A rationale dialog is shown when the system asks for one.
                AndPermission.with(getActivity())
                        .requestCode(100)
                        .permission(Manifest.permission.CALL_PHONE)
                        .callback(listener)
                        .rationale(new RationaleListener() {
                            @Override
                            public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                                AndPermission.rationaleDialog(getActivity(), rationale).show();
                            }
                        })
                        .start();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(inflate);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Receives the permission result; both branches act only for request code 100.
     */
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            if (requestCode == 100) {
                CallPhone();
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            if (requestCode == 100) {
                // The settings dialog with code 400 appears only when the permission is denied for
                // good. An ordinary denial does nothing.
                if (AndPermission.hasAlwaysDeniedPermission(getActivity(), deniedPermissions)) {
                    // 用默认的提示语。
                    AndPermission.defaultSettingDialog(getActivity(), 400).show();
                }
            }
        }
    };

    private void CallPhone() {
        // ACTION_CALL places the call directly rather than opening the dialer, which is why it is
        // reached only after CALL_PHONE is granted.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + teltphone));
        startActivity(intent);
    }

    @Override
    public boolean onBackPressed() {
        // Returning false leaves the back press to the host activity.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is the detail screen, which returns OK after the order was changed
        // through the quote screen, so the list reloads from page 1.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            onRefreshing();
        }
    }
}
