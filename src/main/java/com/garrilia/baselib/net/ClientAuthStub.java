/*
 * A lazily created singleton that holds a token string and exposes it as a V0 value.
 */
package com.garrilia.baselib.net;

public class ClientAuthStub {
    private static ClientAuthStub sInstance = null;

    public static ClientAuthStub instance() {
        if (sInstance == null) {
            sInstance = new ClientAuthStub();
        }
        return sInstance;
    }

    private ClientAuthStub() {
    }

    private V0 cachedTokenData = null;

    public String token = "token";

    public static class V0 {
        public String token;
    }

    @Override
    public String toString() {
        return "token:" + token;
    }

    /**
     * Returns the same V0 instance on every call, refreshed from token, so references held by
     * earlier callers see the new value.
     */
    public V0 toV0() {
        if (cachedTokenData == null) {
            cachedTokenData = new V0();
        }
        cachedTokenData.token = token;
        return cachedTokenData;
    }

}
