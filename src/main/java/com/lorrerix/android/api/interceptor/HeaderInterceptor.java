/*
 * Rebuilds each outgoing request with the token read at send time, so a new login applies without
 * rebuilding the client.
 */
package com.lorrerix.android.api.interceptor;

import android.text.TextUtils;

import com.lorrerix.android.model.UserInfoManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the logged-in user's token as the "token" header.
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        String token = UserInfoManager.getUserToken();
        // A null or empty token sends the request unchanged.
        if (!TextUtils.isEmpty(token)) {
            builder.header("token", token);
        }
        return chain.proceed(builder.build());
    }
}
