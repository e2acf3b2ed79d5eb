/*
 * Loads resources named by a spec from a downloaded cache file and decodes them lazily. Each spec
 * has one shared URModel, reference-counted by the live instances for that spec, that tracks the
 * cache file and any download in progress. beScout registers a one-shot receptor: if the file
 * exists, renovate delivers the decoded value at once through a per-subclass LRU pool, falling
 * back to the default. Otherwise URModel sends a "ur_fetch" request, and when it completes or
 * fails, it calls renovate on every resource that waited.
 */
package com.garrilia.mvvmcommon.xres;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.LruCache;

import com.garrilia.baselib.net.NetworkAccess;
import com.garrilia.baselib.security.MD5;
import com.garrilia.mvvmcore.XController;
import com.garrilia.mvvmcore.XModel;
import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.XViewport;
import com.garrilia.mvvmcore.annotation.Convention;
import com.garrilia.mvvmcore.service.ServiceMediator;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class XResource<T> {
    /**
     * One LruCache per concrete subclass name, each sized by that subclass's sizeOfTray and keyed
     * by spec; access is synchronized on the map itself.
     */
    private static final HashMap<String, LruCache<String, Object>> mResPools;
    /**
     * One URModel per spec, shared by all instances with that spec and dropped in finalize once
     * its count reaches zero.
     */
    private static final LinkedHashMap<String, URModel> sURCache;
    private String mSpec;

    public interface UReceptor<T> {
        void accept(T resSnapshot, String spec);
    }

    static {
        mResPools = new HashMap<>();
        sURCache = new LinkedHashMap<>();
    }

    private Set<UReceptor<T>> mReceptors = new LinkedHashSet<>();
    private T urDef = null;

    public XResource(@NonNull Context ctx, @NonNull String spec, @Nullable T def) {
        mSpec = null;
        mSpec = spec;
        urDef = def;
        // The file for the spec is named by MD5.encrypt32 of the spec under the app cache dir; the
        // model is created on first use, then this instance is counted.
        synchronized (sURCache) {
            if (!sURCache.containsKey(mSpec))
                sURCache.put(mSpec, new URModel(ctx.getCacheDir().getPath() +
                        File.separator + MD5.encrypt32(mSpec), mSpec));
            sURCache.get(mSpec).syncRefs(true);
        }
    }

    @SuppressWarnings("unchecked")
    private <T> T tryGet(String tType, String spec, T def) {
        synchronized (mResPools) {
            if (mResPools.get(tType) == null)
                mResPools.put(tType, new LruCache<String, Object>(sizeOfTray()));
            T res = (T) mResPools.get(tType).get(spec);
            if (res == null) {
                res = (T) cookInto(sURCache.get(spec).urRaws());
                if (res != null)
                    mResPools.get(tType).put(spec, res);
            }
            return res != null ? res : def;
        }
    }

    protected abstract short sizeOfTray();
    protected abstract T cookInto(@Nullable File rfile);

    @Override
    protected void finalize() throws Throwable {
        synchronized (sURCache) {
            if (sURCache.get(mSpec).syncRefs(false) <= 0)
                sURCache.remove(mSpec);
        }
        super.finalize();
    }

    public void beScout(@NonNull UReceptor<T> receptor) {
        synchronized (this) {
            mReceptors.add(receptor);
        }
        // With the file present, validate returns false and the receptor is served right away on
        // the calling thread; otherwise it waits for URModel to call renovate.
        if (!sURCache.get(mSpec).validate(this)) renovate();
    }

    public String mySpec() {
        return mSpec;
    }

    public T myUrDef() {
        return urDef;
    }

    @SuppressWarnings("unchecked")
    private void renovate() {
        UReceptor<T>[] rScouts;
        synchronized (this) {
            // Receptors are copied and cleared under the lock and called outside it, so any
            // registered during delivery wait for a later round.
            mReceptors.toArray(rScouts = new UReceptor[mReceptors.size()]);
            mReceptors.clear();
        }
        for (UReceptor<T> rScout : rScouts)
            rScout.accept(tryGet(getClass().getName(), mSpec, urDef), mSpec);
    }

    private static final class URModel extends XModel<URModel> implements XViewport<URModel> {
        private String mLCache;
        private String mURSpec;
        private short mRefCount;
        /**
         * While set, urRaws reports no file and validate keeps the model locked.
         */
        private boolean mValLocked;
        private Set<XResource> mRScouts;
        @Override
        @SuppressWarnings("unchecked")
        public final void jetData(URModel model, String method) {
            // On a delivered result, the lock is lifted and every waiting resource re-reads the
            // cache file; if the fetch deleted it, they get their default.
            mValLocked = false;
            nfyScouts();
        }
        public URModel(String lrCache, String urSpec) {
            mRefCount = 0;
            mRScouts = new LinkedHashSet<>();
            mLCache = null;
            mURSpec = null;
            mValLocked = false;
            registPort(this);
            mURSpec = urSpec;
            mLCache = lrCache;
        }
        public short syncRefs(boolean nRef) {
            return mRefCount = (short) (nRef ? mRefCount + 1 : mRefCount - 1);
        }
        @SuppressWarnings("unchecked")
        public boolean validate(XResource uRes) {
            boolean needRefresh;
            synchronized (this) {
                // Example: the first beScout with no file locks the model and sends the request; a
                // second caller finds urRaws null because of the lock, so it only joins the
                // waiters.
                mValLocked = urRaws() == null;
                // Only the first waiter starts a request; later scouts, from this or another
                // resource, just wait for the pending one.
                needRefresh = mValLocked && mRScouts.isEmpty();
                if (mValLocked) mRScouts.add(uRes);
            }
            if (needRefresh) {
                HashMap<String, String> urParam = new HashMap<>();
                urParam.put("cache", mLCache);
                urParam.put("ur_spec", mURSpec);
                // The parameter keys match the args of the ur_fetch convention below.
                XController.request(this, urParam, "ur_fetch");
            }
            return mValLocked;
        }
        public File urRaws() {
            File raw = new File(mLCache);
            return mValLocked || !raw.exists() ? null : raw;
        }
        @SuppressWarnings("unchecked")
        private void nfyScouts() {
            XResource<?>[] rScouts;
            synchronized (this) {
                mRScouts.toArray(rScouts = new XResource[mRScouts.size()]);
                mRScouts.clear();
            }
            for (XResource rScout : rScouts) rScout.renovate();
        }
        @Override
        public ServiceMediator getServiceMediator() {
            return new ServiceMediator(){
                @Convention(args = {"cache", "ur_spec"},namespace = "ur_fetch")
                private XResponse fetch(String cache, String spec) throws IOException{
                    XResponse<Boolean> response = new XResponse<>();
                    File file = new File(cache);
                    // Response code 0 is set only when the download's body equals the spec;
                    // otherwise any file at the cache path is deleted, so urRaws reports it
                    // missing.
                    if (spec.equals(NetworkAccess.httpRequestDownload(file, spec, null).getDataBody())) {
                        response.setDescription("请求成功");
                        response.setCode(0);
                    }
                    else if (file.exists())
                        file.delete();
                    return response;
                }
            };
        }
        @SuppressWarnings("unchecked")
        @Override
        public boolean doPacks(XResponse response, String method){
            // Every pool drops its entry for this spec, so the next tryGet decodes the fresh file.
            synchronized (mResPools){
                for(LruCache<String, Object> rCache:mResPools.values())
                    rCache.remove(mURSpec);
            }
            return super.doPacks(response,method);
        }
        @Override
        public final void handleAbnormal(String method, int errorCode, String errorMessage) {
            // On failure, waiters are still released; they decode whatever file exists or fall
            // back to their default.
            mValLocked = false;
            nfyScouts();
        }
    }
}
