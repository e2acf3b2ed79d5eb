/*
 * Shows a statistics web page in a WebView and filters it from four native filter bars: region,
 * machine status, machine type and date range. onCreate builds the views, requests the machine
 * types and loads the page with the stored unit id. The types arrive later in jetDataOnUiThread
 * and are grouped into machTypeMap and machTypeNameList for the type popup. Each popup, and the
 * city dialog, writes its choice into the activity's filter fields and then calls
 * doFilterDataAction, which passes all five current filter values to the page's JavaScript in one
 * call. Popups are built on first tap and reused afterwards.
 */
package com.beldatix.android.business.agrimachmonitor;

import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseFragmentActivity;
import com.beldatix.android.base.citylist.SelectCityDialog;
import com.beldatix.android.base.util.SharePreferenceUtil;
import com.beldatix.android.business.agrimachmonitor.entity.AgriType;
import com.beldatix.android.business.agrimachmonitor.widget.AgriStatusPopWindow;
import com.beldatix.android.business.agrimachmonitor.widget.AgriTypePopWindow;
import com.beldatix.android.business.agrimachmonitor.widget.DateFilterPopWindow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

/**
 * 数据统计页面，通过WebView展示统计数据
 */
public class DataStatisticActivity extends BaseFragmentActivity<DataStatisticModel> implements View.OnClickListener {

    private WebView webView;

    /**
     * The four tappable filter bars; each is routed through onClick to its own dialog or popup.
     */
    private LinearLayout mFilterAreaLl, mFilterStatusLl, mFilterTypeLl, mFilterDateLl;

    private DateFilterPopWindow dateFilterPopWindow;//日期选择框
    private AgriStatusPopWindow agriStatusPopWindow;//状态筛选
    private AgriTypePopWindow agriTypePopWindow;    //机械类型筛选
    private FragmentManager fragmentManager;

    /**
     * Hold the codes from the city dialog's codeArr, not display names, and are passed back into
     * the dialog so it reopens on the current selection.
     */
    private String province = "aaaaaa";
    private String city = "";
    private String area = "";

    /**
     * regionCode is the value sent to the page; selectCity sets it together with cityLevel (0 to
     * 3), according to how deep the chosen region goes.
     */
    private String regionCode = "000000"; //地区编码
    private int cityLevel = 0;//默认全国
    private int agriStatus = 0;   //0-全部，1-未出售，2-已出售，3-报废，4-失联，5-维修中，6-故障，7-报警，8-作业中
    /**
     * The string sent to the page for the status at index agriStatus; both start on the "all"
     * entry.
     */
    private String agriStatusName = "all";
    /**
     * Row indexes from the type popup, -1 until a type is picked, and handed to the popup when it
     * is first built.
     */
    private int agriTypeLeft = -1, agriTyperight = -1;// 农机类型
    /**
     * Maps each type name to every AgriType carrying that name; machTypeNameList keeps the names
     * in first-seen order, which the HashMap keys do not.
     */
    private HashMap<String, List<AgriType>> machTypeMap = new HashMap<>(); // 获取到的所有类型
    private List<String> machTypeNameList = new ArrayList<>();
    private String selectedAgriTypeName;
    private String startTimeStr, endTimeStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initWebView because it assigns the webView field; the type
        // request runs asynchronously and does not wait for the page.
        setContentView(R.layout.activity_data_statistic);
        this.fragmentManager = getSupportFragmentManager();
        initView();
        getMachTypeAction();
        initWebView();
    }

    private void getMachTypeAction() {
        // The answer comes back under SVC_GET_AGRI_TYPE in jetDataOnUiThread on success or in
        // handleAbnormalOnUiThread on failure.
        Panel.request(myModel(), null, DataStatisticService.SVC_GET_AGRI_TYPE);
    }

    private void initView() {
        initTitleBar(getString(R.string.data_statistics_title), defaultLeftClickListener, this, this.getString(R.string.agriMachMonitor_title));
        this.webView = findViewById(R.id.webView);
        findViewById(R.id.bottom_line_view).setVisibility(View.GONE);
        mFilterAreaLl = findViewById(R.id.filter_area_ll);
        mFilterAreaLl.setOnClickListener(this);
        mFilterStatusLl = findViewById(R.id.filter_status_ll);
        mFilterStatusLl.setOnClickListener(this);
        mFilterTypeLl = findViewById(R.id.filter_type_ll);
        mFilterTypeLl.setOnClickListener(this);
        mFilterDateLl = findViewById(R.id.filter_date_ll);
        mFilterDateLl.setOnClickListener(this);
        // The default range spans 366 calendar days counting today, since getStartDate steps back
        // days - 1 = 365 days.
        startTimeStr = getStartDate(366);
        endTimeStr = getCurDate();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Both right-hand title views close the page.
        if (i == R.id.common_activity_title_right_tv) {
            this.finish();
        } else if (i == R.id.common_activity_title_Right_linLayout) {
            this.finish();
        } else if (i == R.id.filter_area_ll) {
            selectCity();
        } else if (i == R.id.filter_status_ll) {
            showAgriStatusPopup(v);
        } else if (i == R.id.filter_type_ll) {
            showAgriTypePopup(v);
        } else if (i == R.id.filter_date_ll) {
            showDateFilterPopup(v);
        }
    }

    private void initWebView() {
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
        webView.getSettings().setDomStorageEnabled(true);
        // JavaScript must stay enabled, otherwise the javascript: URLs built by doFilterDataAction
        // would not run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
        webView.setWebViewClient(new customWebViewClient());
        // Falls back to 0 when no unit id is stored; the id is the page's only query parameter.
        int UnitId = (int) SharePreferenceUtil.get(this,"UnitId",0);
        String loadUrl = "http://203.0.113.10:8002/wap/www/bi/monit/index.html" + "?unitId="+UnitId;
        webView.loadUrl(loadUrl);
    }


    @Override
    protected void onDestroy() {
        // The WebView is released before the base class tears down the activity.
        destroyWebView();
        super.onDestroy();
    }

    /**
     * 释放webView所占内存空间
     */
    private void destroyWebView() {
        // Stops loading and clears cache and history, then detaches the view from its parent
        // before destroy(); any exception is swallowed so teardown cannot abort onDestroy.
        try {
            this.webView.stopLoading();
            this.webView.clearCache(true);
            this.webView.clearHistory();
            ViewGroup viewGroup = (ViewGroup) this.webView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(this.webView);
            }
            webView.destroy();
            webView = null;
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the page's own history and closes the activity only when there is none.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            this.finish();
        }
    }

    private void selectCity() {
        SelectCityDialog mSelectCityDialog = new SelectCityDialog(this, R.style.dialog, 2, province, city, area);
        mSelectCityDialog.setAddresskListener(new SelectCityDialog.OnAddressCListener() {
            @Override
            public void onClick(String sProvince, String sCity, String sArea, String[] codeArr) {
                province = codeArr[0];
                city = codeArr[1];
                area = codeArr[2];
                // The codes are checked in order against the marker values: first code "aaaaaa"
                // means the whole country (level 0, "000000"); second code "bbbbbb" means a
                // province (level 1, the province code); third code "cccccc" means a city (level
                // 2, the city code); otherwise a district (level 3). For codes (P, "bbbbbb", X),
                // area is cleared and regionCode becomes P.
                if ("aaaaaa".equals(codeArr[0])) {
                    city = "";
                    area = "";
                    cityLevel = 0;
                    regionCode = "000000";
                } else if ("bbbbbb".equals(codeArr[1])) {
                    area = "";
                    cityLevel = 1;
                    regionCode = province;
                } else if ("cccccc".equals(codeArr[2])) {
                    cityLevel = 2;
                    regionCode = city;
                } else {
                    cityLevel = 3;
                    regionCode = area;
                }
                // Every confirmed region immediately refilters the page.
                doFilterDataAction();
            }
        });
        mSelectCityDialog.show();
    }

    public void showAgriStatusPopup(View view) {
        if (agriStatusPopWindow == null) {
            // The row order must match the numbering in the agriStatus field comment and the
            // switch below, since the clicked row index is used directly as the status.
            List<String> filterList = new ArrayList<>();
            filterList.add("全部");
            filterList.add("未出售");
            filterList.add("已出售");
            filterList.add("报废");
            filterList.add("失联");
            filterList.add("维修中");
            filterList.add("故障");
            filterList.add("报警");
            filterList.add("作业中");
            agriStatusPopWindow = new AgriStatusPopWindow(this, filterList, new AgriStatusPopWindow.ItemClickListener() {
                @Override
                public void clickItem(int pos) {
                    // Maps the row index to the name sent to the page; for example, the fifth row
                    // (pos 4) sends "lost".
                    agriStatus = pos;
                    switch (agriStatus) {
                        case 0:
                            agriStatusName = "all";
                            break;
                        case 1:
                            agriStatusName = "unSell";
                            break;
                        case 2:
                            agriStatusName = "sold";
                            break;
                        case 3:
                            agriStatusName = "dicard";
                            break;
                        case 4:
                            agriStatusName = "lost";
                            break;
                        case 5:
                            agriStatusName = "fixing";
                            break;
                        case 6:
                            agriStatusName = "fault";
                            break;
                        case 7:
                            agriStatusName = "warning";
                            break;
                        case 8:
                            agriStatusName = "working";
                            break;
                        default:
                            break;
                    }
                    doFilterDataAction();
                }
            }, agriStatus);
        }
        // A second tap on the bar closes the open popup instead of reopening it.
        if (agriStatusPopWindow.isShowing()) {
            agriStatusPopWindow.dismiss();
        } else {
            agriStatusPopWindow.showPopupWindow(view);
        }
    }

    public void showDateFilterPopup(View view) {
        if (dateFilterPopWindow == null) {
            dateFilterPopWindow = new DateFilterPopWindow(this, fragmentManager, new DateFilterPopWindow.ItemClickListener() {
                @Override
                public void daySelectListener(String startDate, String endDate) {
                    // The popup's date strings are passed to the page unchanged.
                    startTimeStr = startDate;
                    endTimeStr = endDate;
                    doFilterDataAction();
                }
            });
        }
        if (dateFilterPopWindow.isShowing()) {
            dateFilterPopWindow.dismiss();
        } else {
            dateFilterPopWindow.showPopupWindow(view);
        }
    }

    public void showAgriTypePopup(View view) {
        // When no types have loaded yet, because the first request is pending or failed, this tap
        // only shows progress and asks again; the user must tap once more after the data arrives.
        if (machTypeMap.size() == 0) {
            this.showProgress();
            this.getMachTypeAction();
            return;
        }
        if (agriTypePopWindow == null) {
            // Built once with the type data loaded at the moment of the first tap, plus the
            // current selection indexes.
            agriTypePopWindow = new AgriTypePopWindow(this, machTypeMap, machTypeNameList, new AgriTypePopWindow.ItemClickListener() {
                @Override
                public void clickItem(int left, int right, String typeName) {
                    agriTypeLeft = left;
                    agriTyperight = right;
                    selectedAgriTypeName = typeName;
                    doFilterDataAction();
                }
            }, agriTypeLeft, agriTyperight);
        }
        if (agriTypePopWindow.isShowing()) {
            agriTypePopWindow.dismiss();
        } else {
            agriTypePopWindow.showPopupWindow(view);
        }
    }

    private void doFilterDataAction() {
        // No type chosen (or the type filter reset) filters by no type.
        String typeName = selectedAgriTypeName == null ? "" : selectedAgriTypeName;
        // Passes region, status, type name, start date and end date as five single-quoted strings
        // in that order; with the defaults this reads doFilterByCondition('000000','all','',
        // start, end).
        String requestUrl = "javascript:doFilterByCondition('" + regionCode + "','" + agriStatusName + "','" + typeName + "','" + startTimeStr + "','" + endTimeStr + "')";
        // A javascript: URL runs the function inside the page already loaded instead of
        // navigating, so the page must have finished loading for the call to take effect.
        webView.loadUrl(requestUrl);
    }

    private String getStartDate(int days) {
        // Reads today's date in GMT+8, then clear() drops the time so the calendar is rebuilt at
        // midnight of that date before stepping back.
        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        int current_day = c.get(Calendar.DAY_OF_MONTH);
        int current_month = c.get(Calendar.MONTH);
        int current_year = c.get(Calendar.YEAR);
        c.clear();
        c.set(Calendar.MONTH, current_month);
        c.set(Calendar.DAY_OF_MONTH, current_day);
        c.set(Calendar.YEAR, current_year);
        // add() carries the subtraction across month and year boundaries.
        c.add(Calendar.DATE, -(days - 1));
        String mMonth = String.valueOf(c.get(Calendar.MONTH) + 1); // 起始日期的月份
        String mDay = String.valueOf(c.get(Calendar.DAY_OF_MONTH));// 起始日期的日期号码
        String mYear = String.valueOf(c.get(Calendar.YEAR));// 起始日期的年份
        // Month and day are not zero-padded, so a single-digit month is written with one digit,
        // unlike the "yyyy-MM-dd" output of getCurDate.
        String date = mYear + "-" + mMonth + "-" + mDay;
        return date;
    }

    /**
     * 获取当前日期
     */
    private String getCurDate() {
        Date date = new Date(System.currentTimeMillis());
        // Formats in the device's default time zone with zero-padded month and day.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(date);
    }

    @Override
    public void jetDataOnUiThread(DataStatisticModel model, String method) {
        super.jetDataOnUiThread(model, method);
        // Only the type request is handled here; every other method falls through to the base
        // class alone.
        if (method.equals(DataStatisticService.SVC_GET_AGRI_TYPE)) {
            List<AgriType> agriTypes = model.agriTypes;//获取所有的农机类型
            List<AgriType> tempList;
            // A null or empty result leaves the previously loaded types in place but still hides
            // the progress.
            if (agriTypes != null && agriTypes.size() > 0) {
                machTypeNameList.clear();
                machTypeMap.clear();
                for (int i = 0; i < agriTypes.size(); i++) {
                    // Groups entries by type name: types A(x), B(y), A(z) give {A:[x, z], B:[y]}
                    // and names [A, B].
                    if (machTypeMap.containsKey(agriTypes.get(i).getTypeName())) {
                        tempList = machTypeMap.get(agriTypes.get(i).getTypeName());
                        tempList.add(agriTypes.get(i));
                        machTypeMap.put(agriTypes.get(i).getTypeName(), tempList);
                    } else {
                        tempList = new ArrayList<>();
                        tempList.add(agriTypes.get(i));
                        machTypeMap.put(agriTypes.get(i).getTypeName(), tempList);
                        machTypeNameList.add(agriTypes.get(i).getTypeName());
                    }
                }
            }
            this.dismissProgress();
        }
    }

    @Override
    public void handleAbnormalOnUiThread(String method, int errorCode, String errorMessage) {
        super.handleAbnormalOnUiThread(method, errorCode, errorMessage);
        // Any failed request hides the progress and shows the server's message.
        this.dismissProgress();
        this.showToast(errorMessage);
    }

    //WebView加载web资源
    private class customWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hides the progress whenever a page finishes loading, including progress started
            // elsewhere in the activity.
            dismissProgress();
        }
    }
}
