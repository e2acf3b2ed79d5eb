/*
 * Shows one of several web pages in a WebView, picked by a numeric page code from the launching
 * intent. onCreate runs a fixed chain: it looks up the WebView and reads the intent extras into
 * fields, including any map passed under the class's simple name. initDataInfo then turns the page
 * code and those fields into a url and title, the title bar gets the title, and the WebView is
 * configured and loads the url. The back key walks WebView history before leaving the activity,
 * and onDestroy tears the WebView down. Pages 10 to 13 load whatever url and title the caller
 * supplies.
 */
package com.beldatix.servicestation;

import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseActivity;
import com.beldatix.android.base.service.AccountType;
import com.beldatix.android.base.service.ContextInfo;
import com.beldatix.android.base.util.SharePreferenceUtil;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.HashMap;

@Route(path = "/common/common_h5")
public class MainWebActivity extends BaseActivity {

    /**
     * Filled by the injector from the intent extra of the same name. When an intent is present,
     * getIntentData then overwrites it with the "page" extra, so the default 1 only holds until
     * then.
     */
    @Autowired
    int id = 1;
    /**
     * Only read for page code 6, where it becomes the FaultExpertID query value of the fault
     * detail url.
     */
    @Autowired
    int faultExpertID;
    @Autowired
    String productCode;

    /**
     * Target address and title bar text, both chosen by initDataInfo from the page code; a code
     * with no matching case leaves them null.
     */
    private String url, title;
    /**
     * Only filled from the "machId" extra for page 7, where it is appended as the id query value.
     */
    private int machId;

    private WebView webView;

    /**
     * Caller-supplied title and url, read from the extras for pages 10 to 13 and used unchanged.
     */
    private String findtitle,findurl;

    /**
     * Order matters here. initView must find the WebView before initWebView uses it. getIntentData
     * must set id and the extra-driven fields before initDataInfo reads them. initDataInfo must
     * pick the title before the title bar is built.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_page);
        initView();
        getIntentData();
        initDataInfo();
        initTitleBar(title, defaultLeftClickListener);
        initWebView();
    }

    /**
     * Configures the WebView found in initView, then loads the url chosen by initDataInfo, so it
     * has to run after both.
     */
    private void initWebView() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });


        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);//支持js脚本
        webView.getSettings().setAppCacheEnabled(true);//缓存
        webView.getSettings().setSupportZoom(true);//支持缩放
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setAllowFileAccess(true);// 允许访问文件
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); //不加载缓存内容
        // Mixed content mode only exists from Lollipop (API 21) on, hence the version guard.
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
        webView.loadUrl(url);
    }


    /**
     * Maps the page code to a url and title. Example: page 6 with faultExpertID 15 gives the fault
     * detail page with FaultExpertID=15. A code outside 1 to 13 matches nothing here, and so does
     * page 4 with a role other than the three handled.
     */
    private void initDataInfo() {
        // 根据页面编号选择地址和标题
        switch (id) {
            case 1:
                //知识课堂页
                url = "http://m.group-portal.example";
                title = "知识课堂";
                break;
            case 2:
                //新闻资讯页
                url = "http://www.news-portal.example/";
                title = "新闻资讯";
                break;
            case 3:
                url = "http://203.0.113.10:8059/";
                title = "智能设备检测";
                break;
            // The statistics page depends on the signed-in role held in ContextInfo. The dealer
            // and enterprise pages both pass ContextInfo.UnitId, but under different parameter
            // names (companyId and unitId).
            case 4:
                //首页数据统计
                switch (ContextInfo.usersRole) {
                    case AccountType.DEALER:
                        url = "http://203.0.113.10:8002/wap/www/bi/salehots/agency.html?companyId=" + ContextInfo.UnitId;
                        title = "统计分析";
                        break;
                    case AccountType.AGRICULTURAL_BUREAU:
                        url = "http://203.0.113.10:8002/wap/www/bi/salehots/inventory.html";
                        title = "统计分析";
                        break;
                    case AccountType.ENTERPRISE:
                        url = "http://203.0.113.10:8002/wap/www/bi/salehots/index.html?unitId=" + ContextInfo.UnitId;
                        title = "统计分析";
                        break;
                }
                break;
            case 5:
                title = "作业统计";
                //作业统计详情页面
                int userId = (int) SharePreferenceUtil.get(MainWebActivity.this, "id", 0);
                url = "http://203.0.113.10:8002/wap/www/bi/workcount/index.html?userId=" + userId;

                break;
            case 6:
                title = "故障详情";
                //故障详情页面
                url = "http://203.0.113.10:8002/wap/www/faultExpert/detail.html?FaultExpertID=" + faultExpertID;
                break;
            case 7:
                //农机属性
                url = "http://203.0.113.10:8002/wap/www/product/base/detail.html?id=" + machId;
                title = "农机详情";
                break;
            case 8:
                //用户协议
                url = "http://203.0.113.10:8002/wap/www/agreement/agreement.html";
                title = "用户协议";
                break;
            case 9:
                //首页统计
                url = "http://203.0.113.10:8053/h5.html";
                title = "作业统计";
                break;
            // Codes 10 to 13 all load the url and title the caller put into the "url" and "title"
            // extras.
            case 10:
                url = findurl;
                title = findtitle;
                break;
            case 11:
                url = findurl;
                title = findtitle;
                break;
            case 12:
                url = findurl;
                title = findtitle;
                break;
            case 13:
                url = findurl;
                title = findtitle;
                break;

        }
    }

    private void initView() {
        webView = (WebView) findViewById(R.id.webview2);
    }

    /**
     * Reads the extras that select and parameterise the page. The map merge has to come first so
     * that keys passed inside the map are visible to the reads after it.
     */
    private void getIntentData() {
        if (getIntent() != null) {
            // A page move hands its params as one map under this class's name; they join the
            // plain extras that ARouter's with... calls hand.
            HashMap<String, Object> parms = (HashMap<String, Object>) getIntent().getSerializableExtra(MainWebActivity.class.getSimpleName());
            if (parms != null) {
                // Each map value is put back as a Serializable extra, so a value that is not
                // Serializable throws a ClassCastException here. A key already present as a plain
                // extra is replaced by the map's value.
                for (String key : parms.keySet()) getIntent().putExtra(key, (Serializable) parms.get(key));
            }
            // The "page" extra decides the page code and overrides whatever the injector put into
            // id. Only the field the chosen page needs is then read; the others keep their current
            // values.
            id = getIntent().getExtras().getInt("page");
            //声明类的属性，往类的属性里边赋值
            if (id == 6) {
                faultExpertID = getIntent().getExtras().getInt("faultExpertID");
            } else if (id == 7) {
                machId = getIntent().getExtras().getInt("machId");
            } else if (id == 9) {
                productCode = getIntent().getStringExtra("productCode");
            }else if(id == 10){
                findtitle = getIntent().getStringExtra("title");
                findurl = getIntent().getStringExtra("url");
            }else if(id == 11){
                findtitle = getIntent().getStringExtra("title");
                findurl = getIntent().getStringExtra("url");
            }else if(id == 12){
                findtitle = getIntent().getStringExtra("title");
                findurl = getIntent().getStringExtra("url");
            }else if(id == 13){
                findtitle = getIntent().getStringExtra("title");
                findurl = getIntent().getStringExtra("url");
            }
        }
    }

    /**
     * The back key first steps back through WebView history and is consumed there. The activity's
     * normal back handling only runs once no history is left.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Hides the progress indicator whenever a page finishes loading, including pages reached by
     * links inside the WebView.
     */
    private class customWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            dismissProgress();
        }
    }

    // 返回一个key 的值;
    public String getJson(String obj, String key) throws Exception {
        // Parses obj as a JSON object and returns the string stored under key. Malformed JSON or a
        // missing key makes org.json throw a JSONException to the caller.
        JSONObject isndata = new JSONObject(obj);
        String aa = isndata.getString(key);
        return aa;
    }

    @Override
    protected void onDestroy() {
        // The WebView is released before the base class finishes destroying the activity.
        destroyWebView();
        super.onDestroy();
    }
    /**
     * 清除WebView缓存
     */
    private void destroyWebView() {
        // Loading is stopped and the cache and history are cleared first. The view is then
        // detached from its parent before destroy is called, since a WebView should leave the view
        // hierarchy first. Any exception during teardown is swallowed, so onDestroy always
        // continues.
        try {
            webView.stopLoading();
            webView.clearCache(true);
            webView.clearHistory();
            ViewGroup parentView = (ViewGroup) webView.getParent();
            if (parentView != null) {
                parentView.removeView(webView);
            }
            webView.destroy();
            // Dropping the reference keeps the destroyed WebView from being reachable through the
            // activity.
            webView = null;
        } catch (Exception e) {
        }
    }
    /**
     * Mirrors onKeyDown: goes back in page history while possible, otherwise closes the activity.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack(); //返回上一页面
            return;
        }else{
            finish();
        }
    }
}
