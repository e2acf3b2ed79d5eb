// Stand-in for okhttputils' GetRequest: a GET of the url (with its parameters in the query).
package com.lzy.okhttputils.request;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request buildRequest(HttpUrl fullUrl) {
        return new Request.Builder().url(fullUrl).get().tag(tag).build();
    }
}
