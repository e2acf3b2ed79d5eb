/*
 * Screen listing nearby owners in a paged list with pull-to-refresh, load-more and a search box.
 * On view creation it starts a one-shot location fix, and the callback stores the coordinates and
 * sends the first page request. Refresh, search and load-more reuse those coordinates along with
 * the shared page and searchString fields. Results come back through jetData and errors through
 * handleAbnormal, both on the UI thread. Tapping a row's phone area opens a confirm dialog, asks
 * for CALL_PHONE with request code 100, and places the call once the permission is granted.
 */
package com.beldatix.android.base.business.nearby;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseFragment;
import com.beldatix.android.base.business.nearby.adapter.NearbyAdapter;
import com.beldatix.android.base.service.entity.NearbyEntity;
import com.beldatix.android.base.widget.CustomLoadMoreView;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.arlib.floatingsearchview.FloatingSearchView;
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrilia.mvvmcommon.util.ToastUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NearbyFragment extends BaseFragment<NearbyModel> implements  AMapLocationListener {

    /**
     * The root view is cached so the layout is inflated and looked up only once for the fragment's
     * lifetime, even when its view is recreated.
     */
    private View mRootView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recycleViewRecords;
    private List<NearbyEntity> srRecDataBeanArrayList = new ArrayList<>();
    private NearbyAdapter srRecAdapter;
    private FloatingSearchView floatingSearchView;
    /**
     * Page numbers start at 1. Load-more adds one, refresh and search reset it to 1, and a failed
     * later page rolls it back by one.
     */
    private int page = 1;
    /**
     * Both stay 0.0 until the first location callback, which is also what sends the first request.
     */
    private double Lat, Lng;
    private String telephone;
    /**
     * Holds the last submitted query, so refresh and load-more keep filtering by it.
     */
    private String searchString = "";
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_nearby, null);
            initViews(mRootView);
        }
        // The cached view may still be attached to the container it had before. Adding a view that
        // already has a parent throws, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if(parent != null){
            parent.removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs every time the view is created, so listeners, the adapter and a new location client
        // are set up again on each return to this screen.
        initView();
    }

    private void initViews(View mRootView) {
        initTitleBar(mRootView,getString(R.string.nearby));
        swipeRefreshLayout = (SwipeRefreshLayout) mRootView.findViewById(R.id.swipeRefreshLayout);
        recycleViewRecords = (RecyclerView) mRootView.findViewById(R.id.recycle_view_records);
        floatingSearchView = (FloatingSearchView) mRootView.findViewById(R.id.floating_search_view);
    }

    /**
     * 开始定位
     */
    public void startLocation() {
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    /**
     * Builds a client that reports one fix to this fragment through onLocationChanged. It must run
     * before startLocation, which uses locationClient.
     */
    private void initLocation() {
        // 初始化定位
        locationClient = new AMapLocationClient(getActivity());
        // 初始化定位参数
        locationOption = getDefaultOption();
        // 设置是否只定位一次
        locationOption.setOnceLocation(true);
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(this);
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        // High-accuracy mode with Wi-Fi scanning on. The protocol setter is called on the class,
        // so it is not tied to the returned option object.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        // 设置定位模式为高精度模式
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置定位协议为HTTP
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        // 设置是否开启Wi-Fi扫描
        mOption.setWifiScan(true);
        return mOption;
    }

    protected void initView() {
        initLocation();
        startLocation();
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.maincolor));
        //设置布局管理器
        LinearLayoutManager lin = new LinearLayoutManager(getActivity());
        lin.setOrientation(LinearLayoutManager.VERTICAL);
        recycleViewRecords.setLayoutManager(lin);
        srRecAdapter = new NearbyAdapter(srRecDataBeanArrayList);
        recycleViewRecords.setAdapter(srRecAdapter);

        srRecAdapter.setLoadMoreView(new CustomLoadMoreView());
        srRecAdapter.openLoadAnimation();

        /* item子项的点击事件 */
        srRecAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.rl_telephone) {
                    // The number is read from the adapter's current data at the tapped position
                    // and kept in the field, because CallPhone dials from that field after the
                    // permission result arrives.
                    telephone = String.valueOf(srRecAdapter.getData().get(position).getPhone());
                    setTelephone(telephone);
                }
            }
        });

        /* 上拉加载更多 */
        srRecAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the request is sent. If that request fails,
                // handleAbnormal lowers it again.
                page += 1;
                getOrderList(searchString, page);
            }
        });
        /*  下拉刷新 */
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes jetData replace the list instead of appending to it.
                page = 1;
                getOrderList(searchString, page);
                swipeRefreshLayout.setRefreshing(true);
            }
        });
        floatingSearchView.setOnSearchListener(new FloatingSearchView.OnSearchListener() {
            @Override
            public void onSuggestionClicked(SearchSuggestion searchSuggestion) {
            }

            @Override
            public void onSearchAction(String currentQuery) {
                // A new search starts again from page 1 and stores the query for later paging. The
                // progress spinner is hidden in jetData.
                page = 1;
                searchString = currentQuery;
                getOrderList(searchString, page);
                floatingSearchView.showProgress();
            }
        });
    }

    /**
     * Shows the number in a dialog. Confirm closes it and asks for CALL_PHONE with request code
     * 100, the only code the listener handles. The rationale dialog appears when the user has
     * refused the permission before.
     */
    private void setTelephone(String telephone) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_kefu, null);
        final Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_dialog_content = (TextView) view.findViewById(R.id.tv_dialog_content);
        tv_dialog_content.setText(telephone);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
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
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Checks the permission again before dialling and returns without any message if it is not
     * granted.
     */
    private void CallPhone() {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + telephone));
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(intent);
    }

    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            switch (requestCode) {
                case 100: {
                    CallPhone();
                }
                break;
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            switch (requestCode) {
                case 100: {
                    // The settings dialog is offered only when the denial is permanent. A plain
                    // denial does nothing, so the next tap asks again.
                    if (AndPermission.hasAlwaysDeniedPermission(getActivity(), deniedPermissions)) {
                        AndPermission.defaultSettingDialog(getActivity(), 400).show();
                    }
                }
                break;
            }
        }
    };

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Runs for every method's success, so the method name is checked first. The UI work is posted
     * to the UI thread because it touches views and the adapter.
     */
    @Override
    public void jetData(NearbyModel model, String method) {
        super.jetData(model, method);
        if (method.equals("getNearbyProductList")) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    if (floatingSearchView != null) {
                        floatingSearchView.hideProgress();
                    }
                    // The field is replaced by the model's list instead of being filled in place.
                    // On later pages the adapter receives that list through addData.
                    srRecDataBeanArrayList = model.nearbyEntityList;
                    //判断数据的情况
                    if (srRecDataBeanArrayList == null || srRecDataBeanArrayList.isEmpty()) {
                        // An empty or null result clears the list only on page 1. On any page,
                        // loadMoreEnd stops further load-more calls.
                        if (page == 1) {
                            srRecAdapter.setNewData(srRecDataBeanArrayList);
                        }
                        srRecAdapter.loadMoreEnd();

                    } else {
                        // Page 1 replaces the adapter data. Later pages append to it and reset the
                        // load-more footer so the next scroll can ask again.
                        if (page == 1) {
                            srRecAdapter.setNewData(srRecDataBeanArrayList);
                        } else {
                            //添加数据
                            srRecAdapter.addData(srRecDataBeanArrayList);
                            srRecAdapter.loadMoreComplete();
                        }
                    }
                    // The location client is released after the first response. Later requests
                    // reuse the stored Lat and Lng, and nulling the field makes this block skip on
                    // later responses.
                    if (locationClient != null) {
                        locationClient.stopLocation();
                        locationClient.onDestroy();
                    }
                    locationClient = null;
                    // The empty view is set on every response. The adapter shows it only when its
                    // data is empty.
                    View v = LayoutInflater.from(getActivity()).inflate(R.layout.base_empty, null);
                    TextView tvContent = (TextView) v.findViewById(R.id.tv_content);
                    tvContent.setText("没有搜寻到附近的机主");
                    srRecAdapter.setEmptyView(v);
                }
            });
        }
    }

    @Override
    public void handleAbnormal(String method, final int errorCode, final String errorMessage) {
        super.handleAbnormal(method, errorCode, errorMessage);
        if (method.equals("getNearbyProductList")) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    if (page > 1) {
                        page -= 1;
                        srRecAdapter.loadMoreFail();
                    }
                    ToastUtils.show(getActivity(), errorMessage);
                }
            });
        }
    }

    private void getOrderList(String SearchKey, int p) {
        HashMap<String, Object> params = new HashMap<>();

        params.put("Key", SearchKey);
        params.put("PageIndex", p);
        params.put("pageSize", 8);
        params.put("Lat", Lat);
        params.put("Lng", Lng);
        params.put("Scope", 1000);
        Panel.request(myModel(), params, "getNearbyProductList");

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // The location is set up as one-shot, so this normally runs once. It sends the first
        // request using the current query and page.
        Lat = aMapLocation.getLatitude();
        Lng = aMapLocation.getLongitude();
        getOrderList(searchString, page);
    }
}
