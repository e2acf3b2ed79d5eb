/*
 * Each request becomes a Call kept in a shared set. A runner thread looks up the mediator's
 * @Convention, has a second pool run the mediator method, and waits for it at most the
 * convention's term, in milliseconds. Whatever happens, an XResponse is posted to the main looper,
 * where the Call leaves the set and, unless it was cancelled, XModel.deliver runs. A timeout and
 * an IO failure map to fixed codes; any other failure leaves the default response.
 */
package com.garrilia.mvvmcore;

import android.os.Handler;
import android.os.Looper;

import com.garrilia.baselib.util.XLog;
import com.garrilia.mvvmcore.annotation.Convention;
import com.garrilia.mvvmcore.service.ServiceMediator;

import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Runs each request off the UI thread: the model's mediator serves the namespace within the
 * method's term, then, back on the UI thread, the model packs the result and tells its ports. So a
 * screen that asks before its ports are registered (in onCreateView, say) still hears the answer.
 */
public class XController {
    /**
     * The runner only waits while the worker runs the mediator method, so a timeout can give up on
     * the worker task without blocking the runner's result.
     */
    private static final ExecutorService sRunner = Executors.newCachedThreadPool();
    private static final ExecutorService sWorker = Executors.newCachedThreadPool();
    /**
     * Copy-on-write lets cancel iterate while other threads add or remove calls.
     */
    private static final Set<Call> sCalls = new CopyOnWriteArraySet<>();
    private static final Handler sMain = new Handler(Looper.getMainLooper());

    private static final class Call {
        final XModel model;
        final String namespace;
        /**
         * volatile because cancel sets it and the posted delivery reads it, possibly on different
         * threads.
         */
        volatile boolean cancelled;

        Call(XModel model, String namespace) {
            this.model = model;
            this.namespace = namespace;
        }
    }

    public static void request(final XModel model, final Map<String, ?> params, final String namespace) {
        final Call call = new Call(model, namespace);
        // The call is added before its task starts, so a cancel issued right after request already
        // finds it.
        sCalls.add(call);
        sRunner.execute(new Runnable() {
            @Override
            public void run() {
                final XResponse response = serve(model, params, namespace);
                sMain.post(new Runnable() {
                    @Override
                    public void run() {
                        // A call is removed only at delivery, so cancel can reach it until its
                        // result is on the main thread.
                        sCalls.remove(call);
                        if (!call.cancelled) model.deliver(response, namespace);
                    }
                });
            }
        });
    }

    /**
     * A cancelled call still runs to its end, but its result reaches no port.
     */
    public static void cancel(XModel model, String namespace) {
        // A null namespace cancels every pending call of the model.
        for (Call call : sCalls)
            if (call.model == model && (namespace == null || namespace.equals(call.namespace)))
                call.cancelled = true;
    }

    private static XResponse serve(XModel model, final Map<String, ?> params, final String namespace) {
        XResponse response = new XResponse();
        final ServiceMediator mediator = model.getServiceMediator();
        // A model without a mediator gets an empty response, which is delivered like any other.
        if (mediator == null) return response;
        Convention convention = mediator.convention(namespace);
        if (convention == null) {
            XLog.e("XController", "no @Convention for " + namespace + " in " + mediator.getClass().getName());
            return response;
        }
        Future<XResponse> future = sWorker.submit(() -> mediator.invoke(namespace, params));
        try {
            XResponse result = future.get(convention.term(), TimeUnit.MILLISECONDS);
            // A mediator that returns null is replaced by the default response.
            return result == null ? response : result;
        } catch (TimeoutException e) {
            // cancel(true) interrupts the worker thread; the mediator method keeps running if it
            // ignores the interrupt.
            future.cancel(true);
            response.setCode(XResponse.Return_RequestTimeOut);
            response.setDescription(XResponse.Return_RequestTimeOut_Desc);
        } catch (Exception e) {
            // ExecutionException wraps the mediator's own exception; unwrapping it lets an
            // IOException thrown inside the method be recognised.
            Throwable cause = e.getCause() == null ? e : e.getCause();
            XLog.e("XController", namespace + " failed", cause);
            // Only IO failures get the network code; other exceptions return the default response
            // with its initial code.
            if (cause instanceof IOException) {
                response.setCode(XResponse.Return_NetworkError);
                response.setDescription(XResponse.Return_NetworkError_Desc);
            }
        }
        return response;
    }
}
