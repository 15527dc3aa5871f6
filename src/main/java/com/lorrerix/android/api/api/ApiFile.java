/*
 * Builds and caches the Retrofit proxy for ApiService. It uses an OkHttp client with a 60-second
 * connect timeout and two interceptors, Gson to convert bodies, and the RxJava2 adapter so that
 * methods can return Observable. getInstance and getDefault return the same instance once it
 * exists.
 */
package com.lorrerix.android.api.api;

import com.lorrerix.android.api.interceptor.HeaderInterceptor;
import com.lorrerix.android.api.interceptor.LogInterceptor;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiFile {

  private static final String versionCodeV1 = "v1";
  private static final int DEFAULT_TIMEOUT = 60;
  private static final String TAG = "trip_guide";
  private static ApiService SERVICE;

  public ApiFile() {
    super();
  }

  public static ApiService getInstance() {
    return getDefault();
  }

  /**
   * The first call builds the client and the proxy and stores them in SERVICE; later calls skip
   * the null branch and reuse them. Interceptors run in the order they are added, so
   * HeaderInterceptor sees each request before LogInterceptor. Only the connect timeout is set, so
   * read and write timeouts keep OkHttp's defaults.
   */
  public static ApiService getDefault() {
    if (SERVICE == null) {
      OkHttpClient.Builder builder = new OkHttpClient.Builder();
      builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
      builder.addInterceptor(new HeaderInterceptor());
      builder.addInterceptor(new LogInterceptor());

      SERVICE = new Retrofit.Builder().client(builder.build())
          .addConverterFactory(GsonConverterFactory.create())
          .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
          .baseUrl("https://fileserver.collection.example/")
          .build()
          .create(ApiService.class);
    }

    return SERVICE;
  }
}
