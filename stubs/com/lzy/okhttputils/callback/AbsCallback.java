// Stand-in for okhttputils' AbsCallback: how a request reports back. parseNetworkResponse runs on
// the network thread; the other methods run on the main thread.
package com.lzy.okhttputils.callback;

import android.util.Log;

import com.lzy.okhttputils.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class AbsCallback<T> {

    /** Before the request is sent. */
    public void onBefore(BaseRequest request) {
    }

    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onResponse(boolean isFromCache, T t, Request request, Response response);

    /** The request failed; response is null when no reply came, e is null if unknown. */
    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
        Log.w("OkHttpUtils", "request failed: " + (call == null ? "" : call.request().url()), e);
    }

    /** While a body is read: bytes so far, total bytes (-1 if unknown), 0..1, bytes per second. */
    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }
}
