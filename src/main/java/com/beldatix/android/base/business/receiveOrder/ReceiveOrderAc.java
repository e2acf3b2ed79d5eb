/*
 * Shows a paged, pull-to-refresh list of orders where each row can open its detail, open a quote
 * detail, start a phone call or toggle a favorite. Every server call goes through Panel.request
 * with this screen's model, a parameter map and one of the ReceiveOrderService method constants.
 * Results arrive in jetDataOnUiThread and failures in handleAbnormalOnUiThread, and both branch on
 * that same constant. The page field is shared by the request side and the result side, so a
 * result is treated as a first page or an appended page by page's value when it arrives. The
 * position field likewise carries the tapped row from a favorite click to its result.
 */
package com.beldatix.android.base.business.receiveOrder;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseActivity;
import com.beldatix.android.base.business.receiveOrder.adapter.ReceiveOrderAdapter;
import com.beldatix.android.base.service.entity.DriverHomeOrderListEntity;
import com.beldatix.android.base.widget.CustomLoadMoreView;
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
 * Describe:车主接单列表
 **/
public class ReceiveOrderAc extends BaseActivity<ReceiveOrderModel> {
    private Activity activity;
    private ReceiveOrderAdapter driverHomeOrderAdapter;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * 1-based index of the last requested page. It is incremented before a load-more request,
     * reset to 1 on refresh, and rolled back by one in handleAbnormalOnUiThread when a later page
     * fails.
     */
    private int page = 1;
    /**
     * Starts empty and is the list given to the adapter at construction. jetDataOnUiThread later
     * replaces this reference with the model's latest page.
     */
    private List<DriverHomeOrderListEntity> driverHomeOrderListEntityList = new ArrayList<>();
    /**
     * Number of the row last tapped for calling. CallPhone reads this field rather than a
     * parameter, because it runs later from the permission callback.
     */
    private String telephone;
    /**
     * Row index of the last favorite toggle, saved so the asynchronous favorite result can update
     * the same row. Only one index is kept, so a second toggle before the first result arrives
     * overwrites it.
     */
    private int position;

    public int getPo() {
        return position;
    }

    public void setPo(int position) {
        this.position = position;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_receive_order);
        activity = this;
        // initView must run first, since initData uses recyclerView and swipeRefreshLayout, which
        // stay null until findViewById fills them.
        initView();
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.status_color));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        driverHomeOrderAdapter = new ReceiveOrderAdapter(driverHomeOrderListEntityList);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Shown by the adapter whenever it holds no rows, for example after a first page comes
        // back empty.
        View emptyView = LayoutInflater.from(activity).inflate(R.layout.base_empty, null);
        driverHomeOrderAdapter.setEmptyView(emptyView);
        driverHomeOrderAdapter.setLoadMoreView(new CustomLoadMoreView());
        driverHomeOrderAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recyclerView.setAdapter(driverHomeOrderAdapter);

        //上拉加载更多
        driverHomeOrderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advance before requesting. If this page fails, handleAbnormalOnUiThread
                // decrements page again so the next scroll asks for the same page.
                page++;
                getList(page);
            }
        });

        //下拉刷新
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reset to 1 so the result replaces the list through setNewData instead of being
                // appended.
                page = 1;
                getList(page);
                swipeRefreshLayout.setRefreshing(true);
            }
        });
        driverHomeOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // position indexes the adapter's current data, so the id is taken from the row as
                // displayed.
                intent.putExtra("id", driverHomeOrderAdapter.getData().get(position).getRequirementOrderID());
                intent.setClass(activity, NeedOrderDetailAc.class);
                startActivity(intent);
            }
        });
        driverHomeOrderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child clicks are told apart by the clicked view's id; ids with no branch here
                // are ignored.
                int id = view.getId();
                //车主报价详情
                if (id == R.id.rl_quote) {
                    Intent intent = new Intent();
                    intent.putExtra("RequirementOrderID", driverHomeOrderAdapter.getData().get(position).getRequirementOrderID());
                    intent.setClass(activity, QuoteDetailActivity.class);
                    startActivity(intent);
                } else if (id == R.id.rl_driver_telephone) {
                    // Also stored in the field, because CallPhone later dials the field value and
                    // not this local copy.
                    telephone = String.valueOf(driverHomeOrderAdapter.getData().get(position).getUserPhone());
                    setTelephone(telephone);
                } else if (id == R.id.rl_driver_collection) {
                    // Saved before the request so the result handler knows which row to flip. The
                    // row's current isIsCollection flag picks cancel or add.
                    setPo(position);
                    if (driverHomeOrderAdapter.getData().get(position).isIsCollection()) {
                        cancleFavorite(driverHomeOrderAdapter.getData().get(position).getRequirementOrderID());
                    } else {
                        addFavorite(driverHomeOrderAdapter.getData().get(position).getRequirementOrderID());
                    }
                }
            }
        });
        // First load on creation, with page still at 1, so the result fills the list through
        // setNewData.
        getList(page);
    }

    //拨打电话
    private void setTelephone(String telephone) {
        // Only shows a confirm dialog with the number. The call starts only after Confirm is
        // pressed and CALL_PHONE is granted.
        LayoutInflater inflater = LayoutInflater.from(activity);
        View v = inflater.inflate(R.layout.dialog_kefu, null);
        final Dialog dialog = new Dialog(activity, R.style.dialog);
        final TextView tv_confirm = v.findViewById(R.id.tv_confirm);
        final TextView tv_cancel = v.findViewById(R.id.tv_cancel);
        final TextView tv_dialog_content = v.findViewById(R.id.tv_dialog_content);
        tv_dialog_content.setText(telephone);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Requests CALL_PHONE with request code 100, the same code that listener checks,
                // so the two must change together. The rationale listener shows the library's
                // explanation dialog when the system asks for one.
                AndPermission.with(activity)
                        .requestCode(100)
                        .permission(Manifest.permission.CALL_PHONE)
                        .callback(listener)
                        .rationale(new RationaleListener() {
                            @Override
                            public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                                AndPermission.rationaleDialog(activity, rationale).show();
                            }
                        })
                        .start();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(v);
        // Cancelable, so back or an outside tap dismisses it the same way Cancel does.
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Builds an ACTION_CALL intent for the stored number and starts it only when CALL_PHONE is
     * granted. Otherwise it returns without a message, so it is reached only from the permission
     * success callback.
     */
    private void CallPhone() {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + telephone));
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(intent);
    }

    /**
     * Receives the CALL_PHONE outcome. Success with code 100 dials. A failure shows the settings
     * dialog, with 400 as its request code, only when the permission is permanently denied; a
     * plain denial does nothing.
     */
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            // 权限申请成功回调。

            // 这里的requestCode就是申请时设置的requestCode。
            // 和onActivityResult()的requestCode一样，用来区分多个不同的请求。
            if (requestCode == 100) {
                CallPhone();
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            // 权限申请失败回调。
            if (requestCode == 100) {
                if (AndPermission.hasAlwaysDeniedPermission(activity, deniedPermissions)) {
                    // 这里使用一个Dialog展示没有这些权限应用程序无法继续运行，让用户去应用程序设置以重新授权。
                    AndPermission.defaultSettingDialog(activity, 400).show();
                }
            }
        }
    };

    /**
     * 添加收藏
     */
    private void addFavorite(String FavoriteContentNo) {
        // The keys match the args names that ReceiveOrderService declares for ADDMYFAVORITE,
        // including the mixed-case FavoriteContentNo.
        HashMap<String, Object> params = new HashMap<>();
        params.put("favoritetype", 1);
        params.put("FavoriteContentNo", FavoriteContentNo);
        Panel.request(myModel(), params, ReceiveOrderService.ADDMYFAVORITE);
    }

    /**
     * 取消收藏
     */
    private void cancleFavorite(String FavoriteContentNo) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("favoritetype", 1);
        // This key is lowercase, matching the CANCLEMYFAVORITE args in the service, unlike the key
        // addFavorite sends.
        params.put("favoritecontentno", FavoriteContentNo);
        Panel.request(myModel(), params, ReceiveOrderService.CANCLEMYFAVORITE);
    }

    /**
     * 车主货源列表
     */
    private void getList(int page) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("Type", 0);
        params.put("PageIndex", page);
        // A page shorter than 5 rows is still appended and keeps load-more open. Load-more ends
        // only when a page comes back empty.
        params.put("PageSize", 5);
        Panel.request(myModel(), params, ReceiveOrderService.GETORDERSLIST);
    }

    @Override
    public void jetDataOnUiThread(ReceiveOrderModel myModel, String method) {
        super.jetDataOnUiThread(myModel, method);
        if (method.equals(ReceiveOrderService.GETORDERSLIST)) {
            // Stops the spinner whether a refresh or the initial load triggered this request.
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
            driverHomeOrderListEntityList = myModel.driverHomeOrderListEntityList;
            if (driverHomeOrderListEntityList != null && !driverHomeOrderListEntityList.isEmpty()) {
                // page keeps its value until the result arrives. For example, after two scrolls
                // page is 3, so the rows are appended and load-more is re-armed.
                if (page == 1) {
                    driverHomeOrderAdapter.setNewData(driverHomeOrderListEntityList);
                } else {
                    driverHomeOrderAdapter.addData(driverHomeOrderListEntityList);
                    driverHomeOrderAdapter.loadMoreComplete();
                }
            } else {
                // An empty first page clears the old rows so the empty view shows. Any empty page
                // then ends load-more.
                if (page == 1) {
                    driverHomeOrderAdapter.setNewData(new ArrayList<DriverHomeOrderListEntity>());
                }
                driverHomeOrderAdapter.loadMoreEnd();
            }
        } else if (method.equals(ReceiveOrderService.ADDMYFAVORITE)) {
            // Flips the flag locally on the row saved by setPo and redraws only that row, without
            // reloading the list. The RegisterCode stored by the model is not read.
            driverHomeOrderAdapter.getData().get(getPo()).setIsCollection(true);
            driverHomeOrderAdapter.notifyItemChanged(getPo());
        } else if (method.equals(ReceiveOrderService.CANCLEMYFAVORITE)) {
            driverHomeOrderAdapter.getData().get(getPo()).setIsCollection(false);
            driverHomeOrderAdapter.notifyItemChanged(getPo());
        }

    }

    @Override
    public void handleAbnormalOnUiThread(String method, int code, String msg) {
        super.handleAbnormalOnUiThread(method, code, msg);
        // Every failed request, of any kind, shows the server message as a toast.
        ToastUtils.show(activity, msg);
        if (method.equals(ReceiveOrderService.GETORDERSLIST)) {
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
            // Only a load-more failure rolls page back: a failed page 3 returns it to 2, and the
            // next load-more asks for 3 again. A failed refresh stays at 1, and a failed favorite
            // leaves the row's flag unchanged.
            if (page > 1) {
                page--;
                driverHomeOrderAdapter.loadMoreFail();
            }
        }
    }

    private void initView() {
        initTitleBar(getString(R.string.receive_order), defaultLeftClickListener);
        recyclerView = findViewById(R.id.recyclerView);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
    }


}
