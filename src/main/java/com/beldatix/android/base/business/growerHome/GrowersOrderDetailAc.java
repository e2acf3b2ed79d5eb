/*
 * Shows one work order's details and the owners listed on it, and lets the user choose or drop
 * owners and move the order along its states. onCreate binds the views, reads the order id and
 * address from the launching intent and requests the detail under the method name
 * "getorderdetail". Replies come back in jetDataOnUiThread, keyed by that method name. The detail
 * reply fills the text views, the owner list and the status button. Each action reply only
 * requests the detail again, so the screen is rebuilt from the server's answer rather than patched
 * locally.
 */
package com.beldatix.android.base.business.growerHome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseActivity;
import com.beldatix.android.base.business.growerHome.adapter.GrowersOrderListAdapter;
import com.beldatix.android.base.service.entity.GetOwnerBean;
import com.beldatix.android.base.service.entity.GrowersOrderDetailEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrilia.mvvmcommon.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Screen state is split between the views bound in initView and the last detail reply, which the
 * edit screen and the status switch both read.
 */
public class GrowersOrderDetailAc extends BaseActivity<GrowerHomeModel> implements View.OnClickListener {
    /**
     * Kept as the Context for the layout manager, toasts and the edit-screen intent.
     */
    private Activity activity;
    private GrowersOrderListAdapter growersAdapter;
    /**
     * Read from the intent extra "id". Every request on this screen sends it, so it must be set
     * before any request fires.
     */
    private String orderId;
    /**
     * Stays null until the first detail reply arrives. The edit icon that passes it on is only
     * added inside that reply's handling.
     */
    private GrowersOrderDetailEntity growersOrderDetailEntity;
    TextView tvGrowersDetailArea;
    TextView tvGrowersDetailUnitPrice;
    TextView tvGrowersDetailNumber;
    TextView tvGrowersDetailUnitDate;
    TextView tvGrowersDetailUnitAddress;
    TextView tvGrowersDetailRemarks;
    TextView tvGrowersDetailRemarksShow;
    TextView tvQuotaGrowers;
    RecyclerView recycleGrowersOrder;
    Button btnOrderStatus;
    private String address;
    /**
     * Starts empty so the adapter can be built before any reply. The detail reply replaces it with
     * the owner list from the server.
     */
    private List<GetOwnerBean> orderList = new ArrayList<>();
    TextView tvGrowersDetailTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initData, because initData writes to the address view and the
        // recycler, which are null until bound.
        setContentView(R.layout.ac_grower_order_detail);
        activity = this;
        initView();
        initData();
    }

    private void initData() {
        if (getIntent() != null) {
            orderId = getIntent().getStringExtra("id");
            address = getIntent().getStringExtra("address");
            // The address comes only from the intent and is never updated by the detail reply.
            tvGrowersDetailUnitAddress.setText("作业地点：" + address);
            getOrderDetail(orderId);
        }
        LinearLayoutManager lin = new LinearLayoutManager(activity);
        lin.setOrientation(LinearLayoutManager.VERTICAL);
        recycleGrowersOrder.setLayoutManager(lin);
        growersAdapter = new GrowersOrderListAdapter(orderList);
        recycleGrowersOrder.setAdapter(growersAdapter);
        // Only taps on the status view inside a row act. The row's selected flag toggles the
        // action: a selected owner is cancelled, any other owner is chosen.
        growersAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_item_all_order_status) {
                    if (growersAdapter.getData().get(position).isIsSelect()) {
                        cancelWorking(growersAdapter.getData().get(position).getUserId());
                    } else {
                        selectWorking(growersAdapter.getData().get(position).getUserId());
                    }
                }
            }
        });
    }

    /**
     * 选择农机手
     *
     * @param userId
     */
    private void selectWorking(int userId) {
        // This call keys the order as "OrderId", while every other request here uses
        // "RequirementOrderID".
        HashMap<String, Object> map = new HashMap<>();
        map.put("OrderId", orderId);
        map.put("OwnerId", userId);
        Panel.request(myModel(), map,
                "choiceownerjob");
    }
    /**
     * 取消农机手
     *
     * @param userId
     */
    private void cancelWorking(int userId) {
        HashMap<String, Object> map = new HashMap<>();
        // The reply to this request is handled by re-requesting the detail, which redraws the
        // row's selected state.
        map.put("RequirementOrderID", orderId);
        map.put("OwnerId", userId);
        Panel.request(myModel(), map,
                "cancelOwnerWorkLandowner");
    }
    /**
     * 获取订单详情
     *
     * @param RequirementOrderID
     */
    private void getOrderDetail(String RequirementOrderID) {
        // Also used after every action and after returning from the edit screen, as the single way
        // the screen refreshes.
        HashMap<String, String> map = new HashMap<>();
        map.put("RequirementOrderID", RequirementOrderID);
        Panel.request(myModel(), map,
                "getorderdetail");
    }

    @Override
    public void jetDataOnUiThread(GrowerHomeModel model, String method) {
        super.jetDataOnUiThread(model, method);
        // Handles the detail reply: it replaces the owner list, fills the remark, sets the button
        // and title bar by status, then writes the labelled fields.
        if (method.equals("getorderdetail")) {
            growersOrderDetailEntity = model.growersOrderDetailEntity;
            orderList = growersOrderDetailEntity.getGetOwner();
            growersAdapter.setNewData(orderList);
            tvGrowersDetailRemarksShow.setText(growersOrderDetailEntity.getRemark());
            // Status 0 shows the stop-recruiting label and adds the right-hand edit icon wired to
            // the right listener. Status 1 shows the finish-order label with no edit icon. Status
            // 2 and any other value hide the button.
            switch (growersOrderDetailEntity.getOrderStatus()) {
                case 0:
                    btnOrderStatus.setVisibility(View.VISIBLE);
                    btnOrderStatus.setText("停止招募");
                    initTitleBar(getString(R.string.detail_order), defaultLeftClickListener, right, R.drawable.back, R.drawable.change_order_icon);
                    break;
                case 1:
                    initTitleBar(getString(R.string.detail_order), defaultLeftClickListener);
                    btnOrderStatus.setVisibility(View.VISIBLE);
                    btnOrderStatus.setText("完成订单");
                    break;
                case 2:
                    initTitleBar(getString(R.string.detail_order), defaultLeftClickListener);
                    btnOrderStatus.setVisibility(View.GONE);
                    break;
                default:
                    initTitleBar(getString(R.string.detail_order), defaultLeftClickListener);
                    btnOrderStatus.setVisibility(View.GONE);
                    break;
            }
            String planStartDate = growersOrderDetailEntity.getPlanStartDate();
            String planEndDate = growersOrderDetailEntity.getPlanEndDate();
            // Keeps only the text before the first space of each plan value. A value made only of
            // spaces splits to an empty array, and the check below then skips the line.
            String[] splitStart = planStartDate.split(" ");
            String[] splitEnd = planEndDate.split(" ");
            if (splitStart.length > 0 && splitEnd.length > 0) {
                tvGrowersDetailUnitDate.setText("作业时间：".concat(splitStart[0]).concat("~").concat(splitEnd[0]));
            }
            // Each field is prefixed with its label and suffixed with its unit: machine count,
            // area in mu, and price per mu.
            tvGrowersDetailNumber.setText("需要农机数：".concat(String.valueOf(growersOrderDetailEntity.getNeedAgricultureCount())).concat("台"));
            tvGrowersDetailArea.setText("作业面积：".concat(String.valueOf(growersOrderDetailEntity.getJobMuNum())).concat("亩"));
            tvGrowersDetailUnitPrice.setText("作业单价：".concat(String.valueOf(growersOrderDetailEntity.getExpectedCost())).concat("元/亩"));
            tvGrowersDetailTitle.setText(String.valueOf(growersOrderDetailEntity.getJobType()));

        }else if (method.equals("choiceownerjob")){
            getOrderDetail(orderId);

        }else if (method.equals("cancelOwnerWorkLandowner")){
            getOrderDetail(orderId);
        }else if (method.equals("finishOrderByLandowner")){
            getOrderDetail(orderId);
        }else if (method.equals("stopOfferByLandowner")){
            getOrderDetail(orderId);
        }else if (method.equals("cancelOrderByLandowner")){
            getOrderDetail(orderId);
        }
    }


    @Override
    public void handleAbnormalOnUiThread(String method, int status, String data) {
        super.handleAbnormalOnUiThread(method, status, data);
        // The error text from the failed call is shown to the user as is.
        ToastUtils.show(activity, data);
    }

    private void initView() {
        tvGrowersDetailArea = findViewById(R.id.tv_growers_detail_area);
        tvGrowersDetailUnitPrice = findViewById(R.id.tv_growers_detail_unit_price);
        tvGrowersDetailNumber = findViewById(R.id.tv_growers_detail_number);
        tvGrowersDetailUnitDate = findViewById(R.id.tv_growers_detail_unit_date);
        tvGrowersDetailUnitAddress = findViewById(R.id.tv_growers_detail_unit_address);
        tvGrowersDetailRemarks = findViewById(R.id.tv_growers_detail_remarks);
        tvGrowersDetailRemarksShow = findViewById(R.id.tv_growers_detail_remarks_show);
        tvQuotaGrowers = findViewById(R.id.tv_quota_growers);
        recycleGrowersOrder = findViewById(R.id.recycle_growers_order);
        btnOrderStatus = findViewById(R.id.btn_order_status);
        // The activity itself handles the status button; see onClick.
        btnOrderStatus.setOnClickListener(GrowersOrderDetailAc.this);
        tvGrowersDetailTitle = findViewById(R.id.tv_growers_detail_title);
    }

    /**
     * Opens the edit screen with the current detail, id and address under request code 2, which
     * onActivityResult watches.
     */
    private View.OnClickListener right = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.putExtra("growersOrderDetailEntity", growersOrderDetailEntity);
            intent.putExtra("orderId", orderId);
            intent.putExtra("address", address);
            intent.setClass(activity, ModifyGrowersOrderAc.class);
            startActivityForResult(intent, 2);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes on request code 2 whatever the result code, so the detail is also reloaded
        // when the edit screen is simply closed.
        if (requestCode == 2) {
            getOrderDetail(orderId);
        }
    }

    /**
     * 完成订单
     *
     * @param orderId
     */
    private void completeOrder(String orderId) {
        HashMap<String, Object> map = new HashMap<>();
        // The reply leads to a detail refresh, which then sets the button from the new status.
        map.put("RequirementOrderID", orderId);
        Panel.request(myModel(), map,
                "finishOrderByLandowner");
    }

    /**
     * 停止招募
     *
     * @param orderId
     */
    private void stopOrder(String orderId) {
        HashMap<String, Object> map = new HashMap<>();
        // Sent when the button shows the status-0 label. The refreshed status then decides the
        // next label.
        map.put("RequirementOrderID", orderId);

        Panel.request(myModel(), map,
                "stopOfferByLandowner");

    }

    /**
     * 订单取消
     *
     * @param orderId
     */
    private void cancelOrder(String orderId) {
        HashMap<String, Object> map = new HashMap<>();
        // The reply is handled like the other actions, by refreshing the detail.
        map.put("RequirementOrderID", orderId);
        Panel.request(myModel(), map,
                "cancelOrderByLandowner");
    }

    @Override
    public void onClick(View view) {
        // Picks the action by comparing the button text with the exact labels set in
        // jetDataOnUiThread. Renaming a label in one place without the other leaves the button
        // doing nothing.
        if (view.getId() == R.id.btn_order_status) {
            if (btnOrderStatus.getText().toString().equals("停止招募")) {
                stopOrder(orderId);
            } else if (btnOrderStatus.getText().toString().equals("完成订单")) {
                completeOrder(orderId);
            } else if (btnOrderStatus.getText().toString().equals("取消订单")) {
                cancelOrder(orderId);
            }
        }
    }

}
