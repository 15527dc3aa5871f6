/*
 * Builds one Retrofit ApiService over OkHttp with header and logging interceptors and Gson and
 * RxJava2 adapters, and caches it until the configured base URL changes.
 */
package com.lorrerix.android.api.api;

import com.lorrerix.android.api.interceptor.HeaderInterceptor;
import com.lorrerix.android.api.interceptor.LogInterceptor;
import com.lorrerix.common.service.ApiConstants;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The shared ApiService bound to the app's server (ApiConstants.getBaseUrl()).
 */
public class Api {

    /**
     * Seconds; only the connect timeout is set, and read and write keep OkHttp's defaults.
     */
    private static final int DEFAULT_TIMEOUT = 60;
    private static ApiService SERVICE;
    private static String sBaseUrl;

    public static ApiService getInstance() {
        // 服务器地址变了（测试换了端口）才重建
        String baseUrl = ApiConstants.getBaseUrl();
        if (SERVICE == null || !baseUrl.equals(sBaseUrl)) {
            SERVICE = create(baseUrl);
            sBaseUrl = baseUrl;
        }
        return SERVICE;
    }

    private static ApiService create(String baseUrl) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        // Application interceptors run in the order they are added, so LogInterceptor logs the
        // request after the token header is set.
        builder.addInterceptor(new HeaderInterceptor());
        builder.addInterceptor(new LogInterceptor());
        // Retrofit rejects a base URL that doesn't end in a slash.
        return new Retrofit.Builder().client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build()
                .create(ApiService.class);
    }
}
