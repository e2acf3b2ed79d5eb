/*
 * Checks an HTTPS host name by passing it straight to the platform's default verifier and
 * returning that result.
 */
package com.garrilia.baselib.net;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class HostVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String requestedHost, SSLSession sslSession) {
        //交由系统默认校验
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(requestedHost, sslSession);
    }
}
