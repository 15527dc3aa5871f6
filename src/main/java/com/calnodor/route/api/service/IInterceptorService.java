package com.calnodor.route.api.service;

import android.content.Context;

import com.calnodor.route.api.callback.InterceptorCallback;
import com.calnodor.route.api.request.RouteRequest;
import com.calnodor.route.api.template.RouteProvider;

/**
 * process returns nothing and takes a callback, so the outcome reaches the caller through
 * InterceptorCallback.
 */
public interface IInterceptorService extends RouteProvider {

    /**
     * 初始化拦截器服务
     *
     * @param context 上下文
     */
    void init(Context context);

    /**
     * 执行拦截器
     *
     * @param request  路由请求实体
     * @param callback 拦截的回调
     */
    void process(RouteRequest request, InterceptorCallback callback);

}
