/*
 * Logs the method and URL before the call, and the status, URL and a body preview after it.
 */
package com.lorrerix.android.api.interceptor;

import com.lorrerix.android.utils.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request and the start of its answer.
 */
public class LogInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        LogUtils.d(request.method() + " " + request.url());
        Response response = chain.proceed(request);
        // peekBody copies at most 1024 bytes and leaves the body unread for the caller.
        LogUtils.d(response.code() + " " + request.url() + " " + response.peekBody(1024).string());
        return response;
    }
}
