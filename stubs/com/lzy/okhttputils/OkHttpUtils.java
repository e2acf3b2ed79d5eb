// Stand-in for the okhttputils entry point: one shared okhttp3 client (timeouts, cookie store,
// optional log of each request under the debug tag), parameters added to every request, GET
// requests, cancel by tag, and a main-thread Handler on which callbacks are delivered.
package com.lzy.okhttputils;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lzy.okhttputils.cookie.store.CookieStore;
import com.lzy.okhttputils.model.HttpParams;
import com.lzy.okhttputils.request.GetRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUtils {

    private static volatile Context context;
    private static volatile OkHttpUtils instance;

    private final Handler delivery = new Handler(Looper.getMainLooper());
    private final OkHttpClient.Builder builder = new OkHttpClient.Builder();
    private OkHttpClient client;
    private final HttpParams commonParams = new HttpParams();
    private CookieStore cookieStore;
    private String debugTag;

    private OkHttpUtils() {
    }

    public static void init(Application app) {
        context = app;
    }

    /** The context given to init, or null before it. */
    public static Context getContext() {
        // Before init this stub returns null, while the library throws an IllegalStateException.
        return context;
    }

    public static OkHttpUtils getInstance() {
        if (instance == null) {
            synchronized (OkHttpUtils.class) {
                if (instance == null) {
                    instance = new OkHttpUtils();
                }
            }
        }
        return instance;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    /** Logs each request and its reply code under this tag. */
    public synchronized OkHttpUtils debug(String tag) {
        // The logger added here writes only the method, URL, reply code and time, while the
        // library's logging interceptor also writes headers and bodies.
        debugTag = tag;
        client = null;
        return this;
    }

    public synchronized OkHttpUtils setConnectTimeout(long millis) {
        builder.connectTimeout(millis, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    public synchronized OkHttpUtils setReadTimeOut(long millis) {
        builder.readTimeout(millis, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    public synchronized OkHttpUtils setWriteTimeOut(long millis) {
        builder.writeTimeout(millis, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    public synchronized OkHttpUtils setCookieStore(CookieStore store) {
        cookieStore = store;
        builder.cookieJar(new CookieJar() {
            @Override
            public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                cookieStore.saveCookies(url, cookies);
            }

            @Override
            public List<Cookie> loadForRequest(HttpUrl url) {
                return cookieStore.loadCookies(url);
            }
        });
        client = null;
        return this;
    }

    public synchronized OkHttpUtils addCommonParams(HttpParams params) {
        commonParams.put(params);
        return this;
    }

    public synchronized HttpParams getCommonParams() {
        // This stub always returns a map, empty if nothing was added, while the library returns
        // null until addCommonParams is first called.
        return commonParams;
    }

    public Handler getDelivery() {
        return delivery;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            OkHttpClient.Builder b = builder.build().newBuilder();
            final String tag = debugTag;
            if (tag != null) {
                b.addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        Log.d(tag, "--> " + request.method() + " " + request.url());
                        long start = System.nanoTime();
                        Response response = chain.proceed(request);
                        Log.d(tag, "<-- " + response.code() + " " + request.url() + " ("
                                + (System.nanoTime() - start) / 1000000 + " ms)");
                        return response;
                    }
                });
            }
            client = b.build();
        }
        return client;
    }

    /** Cancels the queued and running requests that were given this tag. */
    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        List<Call> calls = new ArrayList<>(getOkHttpClient().dispatcher().queuedCalls());
        calls.addAll(getOkHttpClient().dispatcher().runningCalls());
        for (Call call : calls) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
