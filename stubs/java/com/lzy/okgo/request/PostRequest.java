/*
 * Stand-in for OkGo 3's com.lzy.okgo.request.PostRequest: params sent as a form body.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request generateRequest() {
        // Only the params set on this request are sent; OkGo also adds its global common params.
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, List<String>> param : params.entrySet()) {
            for (String value : param.getValue()) {
                body.add(param.getKey(), value == null ? "" : value);
            }
        }
        return new okhttp3.Request.Builder().url(url).tag(tag).post(body.build()).build();
    }
}
