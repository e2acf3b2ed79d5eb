/*
 * Builds and reads the wire format for the network layer. Static helpers set request headers on an
 * HttpURLConnection: compression, signed or token auth, and a JSON or multipart POST.
 * unpackResponse turns a NetResponse holding an HTTP status and raw body into one holding the
 * app's status code, description and data body. It switches on the status already stored in the
 * response, so callers must put the HTTP code there first.
 */
package com.garrilia.baselib.net;

import com.garrilia.baselib.util.Logger;

import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.util.UUID;

class HttpUrlProtocol {
    static final String PREFIX = "--";
    static final String LINEND = "\r\n";
    /**
     * Generated once when the class loads, so every multipart request in the process announces the
     * same boundary in its Content-Type header. Body parts delimited with PREFIX and LINEND have
     * to use this same value.
     */
    static final String BOUNDARY = UUID.randomUUID().toString();

    /**
     * Maps the stored HTTP status to an app code: 200 parses the body, while 408 and 504 become
     * 90003. Anything else becomes 90004, including the 400 set for a NullPointerException and the
     * untouched default 90001. The same object is updated and returned.
     */
    static NetResponse unpackResponse(NetResponse netResp) {
        String mStatusDesc = null;
        int mStatusCode = -1;
        String mDataBody = null;
        String commonKey1 = "mStatusCode";
        String commonKey2 = "mStatusDesc";

        switch (netResp.getStatusCode()) {
            case HttpURLConnection.HTTP_OK:
                // 去掉最外层括号，把数组或对象部分取作数据体，剩余部分解析状态字段
                String resultData = netResp.getDataBody().trim();
                // Example: {"mStatusCode":110,"mStatusDesc":"x","data":{"a":1}} becomes
                // "mStatusCode":110,"mStatusDesc":"x","data":{"a":1}, the object {"a":1} becomes
                // the data body, and "mStatusCode":110,"mStatusDesc":"x","data": is left to split.
                String theRaws = resultData.substring(1, resultData.length() - 1);
                if (theRaws.contains("{") && theRaws.contains("[")) {
                    // When both kinds appear, the array is taken only if it encloses every brace:
                    // its first [ comes before the first { and its last ] after the last }.
                    // Otherwise the span from the first { to the last } is taken, even if it
                    // contains arrays.
                    if (theRaws.indexOf("[") < theRaws.indexOf("{") && theRaws.lastIndexOf("]") > theRaws.lastIndexOf("}")) {
                        mDataBody = theRaws.substring(theRaws.indexOf("["), theRaws.lastIndexOf("]") + 1);
                        // replace removes every occurrence of the extracted text, so commas inside
                        // the data body never reach the split below.
                        theRaws = theRaws.replace(mDataBody, "");
                    } else {
                        mDataBody = theRaws.substring(theRaws.indexOf("{"), theRaws.lastIndexOf("}") + 1);
                        theRaws = theRaws.replace(mDataBody, "");
                    }
                } else if (theRaws.contains("{") && !theRaws.contains("[")) {
                    mDataBody = theRaws.substring(theRaws.indexOf("{"), theRaws.lastIndexOf("}") + 1);
                    theRaws = theRaws.replace(mDataBody, "");
                } else if (!theRaws.contains("{") && theRaws.contains("[")) {
                    mDataBody = theRaws.substring(theRaws.indexOf("["), theRaws.lastIndexOf("]") + 1);
                    theRaws = theRaws.replace(mDataBody, "");
                }

                // With no brackets at all the whole inner text is split and the data body stays
                // null.
                String[] resStrs = theRaws.split(",");

                for (int i = 0; i < resStrs.length; ++i) {
                    if (resStrs[i].contains(commonKey1)) {
                        // Takes the text after the first colon; the value must be a bare integer
                        // or parseInt throws. The desc drops its JSON quotes.
                        mStatusCode = Integer.parseInt(resStrs[i].split(":")[1]);
                    } else if (resStrs[i].contains(commonKey2)) {
                        mStatusDesc = resStrs[i].split(":")[1].replaceAll("^\"|\"$", "");
                    }
                }

                // Only 0 and 110 from the server are kept. Any other code, including -1 when no
                // mStatusCode field was found, is reported as code 0 with the success text.
                if (mStatusCode != 0 && mStatusCode != 110) {
                    mStatusCode = 0;
                    mStatusDesc = "请求成功";
                }

                break;
            case HttpURLConnection.HTTP_CLIENT_TIMEOUT:
            case HttpURLConnection.HTTP_GATEWAY_TIMEOUT:
                mStatusCode = 90003;
                mStatusDesc = "请求超时";
                break;
            default:
                mStatusCode = 90004;
                mStatusDesc = "网络异常";
                break;
        }

        netResp.setWithData(mDataBody, mStatusCode, mStatusDesc);
        return netResp;
    }

    /**
     * A null connection is ignored, and an enum value other than the two handled leaves
     * Accept-Encoding unset.
     */
    static void writeZipType(HttpURLConnection conn, ConnectionHelper.RequestZipType type) {
        if (conn == null)
            return;
        switch (type) {
            case unzip:
                conn.setRequestProperty("Accept-Encoding", "*");
                break;
            case gzip:
                conn.setRequestProperty("Accept-Encoding", "gzip");
                break;
        }
    }

    static void writeAuthStub(String url, String data, boolean isClientSvc, HttpURLConnection urlconn) {
        if (isClientSvc) {
            ClientSvcKey svcKey = ClientSvcKey.create(url.substring(url.indexOf("/services")
                    + "/services".length()), data);

            urlconn.setRequestProperty("appKey", svcKey.appKey);
            urlconn.setRequestProperty("version", svcKey.version);
            urlconn.setRequestProperty("format", svcKey.format);
            urlconn.setRequestProperty("timestamp", svcKey.timestamp);
            urlconn.setRequestProperty("signatureMethod", svcKey.signatureMethod);
            urlconn.setRequestProperty("signature", svcKey.signature);
            Logger.toggle().eat(Logger.Level.debug, new Logger.StackTraceAnchor(svcKey.toString()));
        } else {
            urlconn.setRequestProperty("token", ClientAuthStub.instance().token);
            Logger.toggle().eat(Logger.Level.debug, new Logger.StackTraceAnchor(ClientAuthStub.instance().toString()));
        }
    }

    /**
     * Sets JSON POST headers. A ProtocolException from setRequestMethod is only logged, so the
     * connection keeps its earlier method.
     */
    static void writeRequest(HttpURLConnection conn) {
        conn.setRequestProperty("Accept-Charset", "utf-8");
        conn.setRequestProperty("Content-type", "application/json");

        try {
            conn.setRequestMethod("POST");
        } catch (ProtocolException e) {
            Logger.toggle().eat(Logger.Level.error, new Logger.StackTraceAnchor(e.getMessage()));
        }
    }

    /**
     * Prepares a POST whose Content-Type carries BOUNDARY; as in writeRequest, a failure to set
     * the method is only logged.
     */
    static void writeRequestForm(HttpURLConnection urlconn) {
        urlconn.setRequestProperty("User-Agent", "Mozilla/5.0 (Dalvik/1.6.0 (Linux; U; Android 4.4; sdk Build/KRT16L)");
        urlconn.setRequestProperty("Charset", "UTF-8");
        urlconn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + BOUNDARY);
        urlconn.setRequestProperty("Connection", "Keep-Alive");
        try {
            urlconn.setRequestMethod("POST");
        } catch (ProtocolException e) {
            Logger.toggle().eat(Logger.Level.error, new Logger.StackTraceAnchor(e.getMessage()));
        }
    }
}
