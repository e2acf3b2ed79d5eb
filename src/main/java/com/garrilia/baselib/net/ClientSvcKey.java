/*
 * Builds the headers for one signed request: a fixed app key, version, format and method, plus a
 * timestamp and an MD5 signature over the app key, service path, body and that timestamp.
 */
package com.garrilia.baselib.net;

import com.garrilia.baselib.security.MD5;

/**
 * The signature headers of a signed (client service) request.
 */
class ClientSvcKey {
    public String appKey = "android";
    public String version = "1.0";
    public String format = "json";
    public String timestamp;
    public String signatureMethod = "md5";
    public String signature;

    static ClientSvcKey create(String servicePath, String body) {
        ClientSvcKey key = new ClientSvcKey();
        key.timestamp = String.valueOf(System.currentTimeMillis());
        // The timestamp has to be set before this line because it is part of the signed text; a
        // null path or body is joined as the text "null".
        key.signature = MD5.encrypt32(key.appKey + servicePath + body + key.timestamp);
        return key;
    }

    @Override
    public String toString() {
        return "ClientSvcKey{appKey=" + appKey + ", version=" + version + ", format=" + format
                + ", timestamp=" + timestamp + ", signatureMethod=" + signatureMethod + ", signature=" + signature + "}";
    }
}
