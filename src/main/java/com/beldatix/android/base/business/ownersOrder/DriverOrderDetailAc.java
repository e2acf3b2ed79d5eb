/*
 * Shows one order's details. It reads the order id from the launching intent's "id" extra and
 * requests the detail through the shared model. When the reply arrives, it fills the text views
 * and picks the title bar from the order's edit state. When that state is 0, the title bar's right
 * button opens QuoteDetailActivity for the order. An OK result from that screen is passed back to
 * this screen's caller, and this screen then closes. A failed detail request is shown as a toast.
 */
package com.beldatix.android.base.business.ownersOrder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseActivity;
import com.beldatix.android.base.business.receiveOrder.QuoteDetailActivity;
import com.beldatix.android.base.service.entity.NeedOrderEntity;
import com.garrilia.mvvmcommon.util.ToastUtils;

import java.util.HashMap;

public class DriverOrderDetailAc extends BaseActivity<OwnersOrderModel> {
    private TextView tvOrderNumber;
    private TextView tvWorkNumber;//亩数
    private TextView tvWorkPrice;
    private TextView tvWorkNeedMachineCount;
    private TextView tvWorkTime;
    private TextView tvDriverDetailName;
    private TextView tvDriverDetailType;
    private TextView tvDriverDetailMyOrderPrice;
    private TextView tvDriverDetailDistance;
    private TextView tvDriverDetailRemarks;
    /**
     * Holds the order id from the intent. It is sent in the detail request and passed to the quote
     * screen as "RequirementOrderID".
     */
    private String id_2;
    private NeedOrderEntity needOrderEntity;
    private int type;
    /**
     * Starts at 1, so the plain title bar is assumed until the reply gives the real edit state.
     */
    private int EditState=1;//为0时标题栏显示修改订单按钮
    /**
     * Holds the id of the loaded entity, set only after the detail reply arrives.
     */
    private String modifyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView runs before initData so the view fields are already set by the time the
        // request's reply handler writes to them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_driver_order);
        initView();
        initData();
    }

    private void initData() {
        // Sets the plain title bar first; jetDataOnUiThread may replace it with one that has an
        // edit button once the edit state is known.
        initTitleBar(getResources().getString(R.string.detail_order), defaultLeftClickListener);
        if (getIntent() != null) {
            id_2 = getIntent().getStringExtra("id");
            type= getIntent().getIntExtra("type",0);
            getOrderDetail(id_2);
        }
    }

    @Override
    public void handleAbnormalOnUiThread(String method, int errorCode, String errorMessage) {
        super.handleAbnormalOnUiThread(method, errorCode, errorMessage);
        // Toasts only errors from the detail request; the string matches
        // OwnersOrderService.GETORDERDETAILINFO.
        if (method.equals("GetOrderDetailInfo")) {
            ToastUtils.show(this, errorMessage);
        }
    }

    /**
     * Handles the title bar's right button, which is attached only when EditState is 0, so
     * needOrderEntity and modifyId are already filled when this runs.
     */
    private View.OnClickListener right = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent=new Intent();
            intent.putExtra("RequirementOrderID",id_2);
            intent.putExtra("modifyId",modifyId);
            intent.putExtra("type",1);
            intent.putExtra("needOrderEntity",needOrderEntity);
            intent.setClass(DriverOrderDetailAc.this,QuoteDetailActivity.class);
            // Request code 1 is checked in onActivityResult.
            startActivityForResult(intent,1);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the quote screen is passed up. This lets the list that opened
        // this screen with request code 2 reload itself.
        if (requestCode==1&&resultCode==Activity.RESULT_OK){
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void jetDataOnUiThread(OwnersOrderModel model, String method) {
        super.jetDataOnUiThread(model, method);
        if (method.equals("GetOrderDetailInfo")) {
             needOrderEntity = model.needOrderEntity;
            EditState=needOrderEntity.getEditState();
            // A value of 0 adds the edit button and its listener. A value of 1, or any other
            // value, keeps the title bar without it.
            switch (EditState){
                case 0:
                    initTitleBar(getResources().getString(R.string.detail_order), defaultLeftClickListener,right,R.drawable.back,R.drawable.change_order_icon);
                    break;
                case 1:
                    initTitleBar(getResources().getString(R.string.detail_order), defaultLeftClickListener);
                    break;
                    default:
                        initTitleBar(getResources().getString(R.string.detail_order), defaultLeftClickListener);

            }


            modifyId=String.valueOf(needOrderEntity.getId());
            tvDriverDetailName.setText(needOrderEntity.getCreateUser());
            tvWorkNumber.setText(String.valueOf(needOrderEntity.getJobMuNum()));
            // The number is joined to the unit before valueOf, so an expected cost of 30 shows as
            // "30元/亩".
            tvWorkPrice.setText(String.valueOf(needOrderEntity.getExpectedCost() + "元/亩"));
            tvWorkNeedMachineCount.setText(String.valueOf(needOrderEntity.getNeedAgricultureCount()) + "台");
            // Keeps only the text before the first space of each planned date. A value "D T" gives
            // "D", so the field reads "D~E".
            String[] startSplit = needOrderEntity.getPlanStartDate().split(" ");
            String[] endSplit = needOrderEntity.getPlanEndDate().split(" ");
            // split can return an empty array, for example when the date is a single space. The
            // check then skips the time field instead of indexing past the end.
            if (startSplit.length > 0 && endSplit.length > 0) {
                tvWorkTime.setText(startSplit[0] + "~" + endSplit[0]);
            }
            tvDriverDetailDistance.setText(String.valueOf(needOrderEntity.getJobAddress()));
            tvOrderNumber.setText("订单编号：" + needOrderEntity.getCode());
            tvDriverDetailRemarks.setText(needOrderEntity.getRemark());
            tvDriverDetailType.setText(needOrderEntity.getJobType());
            tvDriverDetailMyOrderPrice.setText("报价：" + needOrderEntity.getMyOrderJobPrice() + "元/亩");
        }
    }

    private void initView() {
        tvOrderNumber = (TextView) findViewById(R.id.tv_order_number);
        tvDriverDetailName = (TextView) findViewById(R.id.tv_driver_detail_name);
        tvDriverDetailType = (TextView) findViewById(R.id.tv_driver_detail_type);

        tvDriverDetailMyOrderPrice = (TextView) findViewById(R.id.tv_driver_detail_my_order_price);
        tvWorkPrice = (TextView) findViewById(R.id.tv_work_price);
        tvWorkNumber = (TextView) findViewById(R.id.tv_work_number);
        tvWorkNeedMachineCount = (TextView) findViewById(R.id.tv_work_need_machine_count);
        tvWorkTime = (TextView) findViewById(R.id.tv_work_time);
        tvDriverDetailDistance = (TextView) findViewById(R.id.tv_driver_detail_distance);
        tvDriverDetailRemarks = (TextView) findViewById(R.id.tv_driver_detail_remarks);
    }

    /**
     * 获取订单详情
     *
     * @param OrderID
     */
    private void getOrderDetail(String OrderID) {
        // The key "OrderId" must match the args name in GetOrderDetailInfo's @Convention, or the
        // value is not bound.
        HashMap<String, Object> params = new HashMap<>();
        params.put("OrderId", OrderID);
        Panel.request(myModel(), params, OwnersOrderService.GETORDERDETAILINFO);
    }
}
