/*
 * Holds a set of ports. For each finished request it first lets doPacks store or reject the
 * response, then calls every port once: jetData for a packed success or code 110, handleAbnormal
 * with the code and description otherwise. Subclasses supply the mediator and the packing.
 */
package com.garrilia.mvvmcore;

import com.garrilia.mvvmcore.service.ServiceMediator;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Holds the data of one screen's requests and tells each registered port when a request ends.
 */
public class XModel<T extends XModel> {
    /**
     * Copy-on-write, so a port can unregister itself inside jetData without breaking the loop
     * below.
     */
    private final Set<XViewport> mPorts = new CopyOnWriteArraySet<>();

    /**
     * The mediator whose @Convention methods serve this model's requests; none by default.
     */
    public ServiceMediator getServiceMediator() {
        return null;
    }

    /**
     * Called once per finished request, before any port hears of it; false reports it as abnormal.
     */
    public boolean doPacks(XResponse response, String namespace) {
        return response != null;
    }

    public void registPort(XViewport port) {
        mPorts.add(port);
    }

    public void unregist(XViewport port) {
        mPorts.remove(port);
    }

    /**
     * Success and the server's logic error (110) reach jetData, where screens read the model;
     * every other code reaches handleAbnormal.
     */
    @SuppressWarnings("unchecked")
    void deliver(XResponse response, String namespace) {
        boolean packed = doPacks(response, namespace);
        // A null response is reported with Return_Error and its description.
        int code = response == null ? XResponse.Return_Error : response.getCode();
        String desc = response == null ? XResponse.Return_Error_Desc : response.getDescription();
        // With no port registered, the response is still packed, but no screen hears of it.
        for (XViewport port : mPorts) {
            if (packed && (code == XResponse.Return_Success || code == 110))
                port.jetData(this, namespace);
            else
                port.handleAbnormal(namespace, code, desc);
        }
    }
}
