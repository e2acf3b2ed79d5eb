/*
 * Shows the shipments under way for all dealers or one chosen dealer, and opens a shipment's trail
 * when it is tapped. At start it asks once for the dealer list, used only to fill the title-bar
 * popup, and loads the shipments for shopCode, which begins as "" for every dealer. Picking a
 * dealer sets shopCode and the title text and reloads the shipments. The nested
 * LogisticsMonitorService performs both requests: each posts a JSON body to its request URL and
 * parses the reply into an array of beans, which LogisticsMonitorModel hands back to
 * jetDataOnUiThread.
 */
package com.beldatix.business.logisticsmonitor.entity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.PopupWindow;

import com.alibaba.android.arouter.launcher.ARouter;
import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseActivity;
import com.beldatix.android.base.pageredirect.PageDefine;
import com.beldatix.android.base.service.BaseRequest;
import com.beldatix.android.base.widget.ListViewWrapWidth;
import com.beldatix.business.logisticsmonitor.adapter.LogisticsMonitorAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.garrilia.baselib.net.NetResponse;
import com.garrilia.baselib.net.NetworkAccess;
import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.annotation.Convention;
import com.garrilia.mvvmcore.service.ServiceMediator;
import com.garrilia.mvvmcore.service.Swapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 物流监控: the shipments on their way, for all dealers or for the one picked in the title bar's
 * dealer list. Tapping a shipment opens its trail.
 */
public class LogisticsMonitorActivity extends BaseActivity<LogisticsMonitorModel> {

    /**
     * Both the starting title-bar text and the first entry of the dealer popup, which stands for
     * every dealer.
     */
    private static final String ALL_DEALERS = "全部经销商";

    private LogisticsMonitorAdapter adapter;
    /**
     * Filled once by the dealer list reply; the popup is built from it each time it opens, so
     * before that reply arrives it shows only the every-dealer entry.
     */
    private final List<DealersBean> dealers = new ArrayList<>();
    private PopupWindow dealerPopup;
    /** Code of the chosen dealer; "" means every dealer. */
    private String shopCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_monitor);
        initTitleBar("物流监控", defaultLeftClickListener, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDealerPopup(v);
            }
        }, ALL_DEALERS);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.logistics_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LogisticsMonitorAdapter(R.layout.item_logistics_monitor, new ArrayList<NewLogisticsMonitorBean>());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // The shipment's id is passed as the "id" extra, which LogisticsTrailActivity
                // reads to ask for its track.
                ARouter.getInstance().build(PageDefine.LOGISTICS_TRAIL)
                        .withString("id", adapter.getData().get(position).getId())
                        .navigation();
            }
        });
        recyclerView.setAdapter(adapter);

        // The dealer list is requested without a progress indicator, and its failures are not
        // shown to the user.
        Panel.request(myModel(), null, LogisticsMonitorService.GET_DEALERS_LIST);
        loadLogistics();
    }

    private void loadLogistics() {
        showProgress();
        HashMap<String, Object> map = new HashMap<>();
        // An empty ShopCode asks for the shipments of every dealer.
        map.put("ShopCode", shopCode);
        Panel.request(myModel(), map, LogisticsMonitorService.GET_LOGISTICS_MONITOR);
    }

    private void showDealerPopup(View anchor) {
        final List<String> names = new ArrayList<>();
        names.add(ALL_DEALERS);
        for (DealersBean dealer : dealers) {
            names.add(dealer.getName());
        }
        View content = LayoutInflater.from(this).inflate(R.layout.popup_enterprise_wlgl, null);
        ListViewWrapWidth listView = (ListViewWrapWidth) content.findViewById(R.id.jxs_rv);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        // A new popup is built on every tap so its list always matches the current dealers.
        dealerPopup = new PopupWindow(content, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // A background drawable together with focusable lets a tap outside the popup or the back
        // key dismiss it.
        dealerPopup.setBackgroundDrawable(new BitmapDrawable());
        dealerPopup.setFocusable(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 is the every-dealer entry, so dealer rows are shifted by one: with dealers
                // A and B, row 2 picks dealers.get(1), B, and its code.
                shopCode = position == 0 ? "" : dealers.get(position - 1).getCode();
                setTitleRightTextView(names.get(position));
                dealerPopup.dismiss();
                loadLogistics();
            }
        });
        dealerPopup.showAsDropDown(anchor, 0, 0);
    }

    @Override
    public void jetDataOnUiThread(LogisticsMonitorModel model, String method) {
        super.jetDataOnUiThread(model, method);
        if (method.equals(LogisticsMonitorService.GET_DEALERS_LIST)) {
            dealers.clear();
            if (model.dealersBean != null) {
                dealers.addAll(model.dealersBean);
            }
        } else if (method.equals(LogisticsMonitorService.GET_LOGISTICS_MONITOR)) {
            // The progress indicator belongs only to the shipment request, so it is hidden only on
            // that reply.
            dismissProgress();
            // A code 110 reply shows its description and leaves the current shipment rows on
            // screen.
            if (model.response != null && model.response.getCode() == 110) {
                showToast(model.response.getDescription());
                return;
            }
            List<NewLogisticsMonitorBean> list = model.logisticsMonitorBeans;
            // The adapter gets its own copy of the list, or an empty one for a missing list, so
            // later changes to the model's list do not touch the rows shown.
            adapter.setNewData(list == null ? new ArrayList<NewLogisticsMonitorBean>() : new ArrayList<>(list));
            if (list == null || list.isEmpty()) {
                showToast("暂无物流信息");
            }
        }
    }

    @Override
    public void handleAbnormalOnUiThread(String method, int errorCode, String errorMessage) {
        super.handleAbnormalOnUiThread(method, errorCode, errorMessage);
        // Errors of the dealer request are ignored here, matching the silent way that request was
        // sent.
        if (method.equals(LogisticsMonitorService.GET_LOGISTICS_MONITOR)) {
            dismissProgress();
            showToast(errorMessage);
        }
    }

    /**
     * The dealers (经销商) and the shipments of one dealer, or of all when ShopCode is "".
     */
    public static class LogisticsMonitorService extends ServiceMediator {

        public static final String GET_DEALERS_LIST = "getDealersList";
        public static final String GET_LOGISTICS_MONITOR = "getLogisticsMonitor";

        @Convention(args = {}, iret = DealersBean[].class, namespace = GET_DEALERS_LIST)
        private XResponse<DealersBean[]> getDealersList() {
            XResponse<DealersBean[]> response = new XResponse<>();
            response.setOperate(BaseRequest.ENTERPRISE_WLJK_JXS_LIST);
            NetResponse netResponse = NetworkAccess.httpRequest(BaseRequest.ENTERPRISE_WLJK_JXS_LIST, new JsonObject().toString());
            Swapper.fromNet(response, DealersBean[].class, netResponse);
            return response;
        }

        /**
         * The args name ShopCode matches the map key set in loadLogistics, through which the
         * chosen dealer code reaches this parameter.
         */
        @Convention(args = {"ShopCode"}, iret = NewLogisticsMonitorBean[].class, namespace = GET_LOGISTICS_MONITOR)
        private XResponse<NewLogisticsMonitorBean[]> getLogisticsMonitor(String ShopCode) {
            XResponse<NewLogisticsMonitorBean[]> response = new XResponse<>();
            response.setOperate(BaseRequest.ENTERPRISE_WLJK_SEARCH_LIST);
            JsonObject jsonObj = new JsonObject();
            jsonObj.addProperty("ShopCode", ShopCode);
            NetResponse netResponse = NetworkAccess.httpRequest(BaseRequest.ENTERPRISE_WLJK_SEARCH_LIST, jsonObj.toString());
            Swapper.fromNet(response, NewLogisticsMonitorBean[].class, netResponse);
            return response;
        }
    }
}
