/*
 * Plain JUnit tests of HttpUrlProtocol.unpackResponse, which turns a raw NetResponse (body, HTTP
 * status and a third string) into a status code, a description and the data body. Besides normal
 * bodies, the tests cover a known logic error, an unknown code and HTTP failures.
 */
package com.garrilia.baselib.net;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * How a server reply is cut into code, description and data body.
 */
public class UnpackResponseTest {

    private static NetResponse unpack(String body) {
        // Every body here is wrapped as an HTTP 200 reply with an empty third argument.
        return HttpUrlProtocol.unpackResponse(new NetResponse(body, 200, ""));
    }

    @Test
    public void dataBodyIsTheOutermostObjectOrArray() {
        NetResponse object = unpack("{\"mStatusCode\":0,\"mStatusDesc\":\"ok\",\"Data\":{\"List\":[1,2]}}");
        assertEquals("{\"List\":[1,2]}", object.getDataBody());
        assertEquals(0, object.getStatusCode());

        NetResponse array = unpack("{\"mStatusCode\":0,\"mStatusDesc\":\"ok\",\"Data\":[{\"a\":1},{\"a\":2}]}");
        assertEquals("[{\"a\":1},{\"a\":2}]", array.getDataBody());
    }

    @Test
    public void logicErrorKeepsItsDescAndOtherCodesCountAsSuccess() {
        NetResponse error = unpack("{\"mStatusCode\":110,\"mStatusDesc\":\"密码错误\"}");
        assertEquals(110, error.getStatusCode());
        assertEquals("密码错误", error.getStatusDesc());
        // A reply with no Data field leaves the data body null.
        assertNull(error.getDataBody());

        NetResponse other = unpack("{\"mStatusCode\":11010,\"mStatusDesc\":\"x\",\"Data\":{}}");
        // Code 11010 is not treated as an error, so it is rewritten to 0 with the success text.
        assertEquals(0, other.getStatusCode());
        assertEquals("请求成功", other.getStatusDesc());
    }

    @Test
    public void httpFailuresMapToTimeoutOrNetworkError() {
        // Empty bodies with HTTP 504 give 90003 and with HTTP 500 give 90004, whatever the body
        // says.
        assertEquals(90003, HttpUrlProtocol.unpackResponse(new NetResponse("", 504, "")).getStatusCode());
        assertEquals(90004, HttpUrlProtocol.unpackResponse(new NetResponse("", 500, "")).getStatusCode());
    }
}
