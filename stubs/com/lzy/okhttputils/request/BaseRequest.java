// Stand-in for okhttputils' BaseRequest: url, tag and query parameters (plus the client's common
// parameters); execute() sends it on the shared okhttp3 client and reports to the callback on the
// main thread. A cancelled request (OkHttpUtils.cancelTag) reports nothing.
package com.lzy.okhttputils.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.AbsCallback;
import com.lzy.okhttputils.model.HttpParams;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseRequest<R extends BaseRequest> {

    protected final String url;
    protected Object tag;
    protected final HttpParams params = new HttpParams();

    protected BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    public Object getTag() {
        return tag;
    }

    /** The okhttp3 request for this url with the common and own parameters in its query. */
    protected abstract Request buildRequest(HttpUrl fullUrl);

    public <T> void execute(final AbsCallback<T> callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        final Handler main = utils.getDelivery();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.onBefore(this);
        } else {
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onBefore(BaseRequest.this);
                }
            });
        }
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        if (parsed == null) {
            final Exception e = new IllegalArgumentException("bad url: " + url);
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(false, null, null, e);
                }
            });
            return;
        }
        HttpUrl.Builder b = parsed.newBuilder();
        addQuery(b, utils.getCommonParams());
        addQuery(b, params);
        final Request request = buildRequest(b.build());
        utils.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                if (call.isCanceled()) {
                    return;
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(false, call, null, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " for " + request.url());
                    }
                    final T result = callback.parseNetworkResponse(response);
                    if (call.isCanceled()) {
                        return;
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(false, result, request, response);
                        }
                    });
                } catch (final Exception e) {
                    if (call.isCanceled()) {
                        return;
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(false, call, response, e);
                        }
                    });
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void addQuery(HttpUrl.Builder b, HttpParams p) {
        if (p == null) {
            return;
        }
        for (Map.Entry<String, List<String>> e : p.urlParamsMap.entrySet()) {
            for (String v : e.getValue()) {
                b.addQueryParameter(e.getKey(), v);
            }
        }
    }
}
