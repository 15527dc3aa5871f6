package com.calnodor.route.api.template;

import com.calnodor.route.api.callback.InterceptorCallback;
import com.calnodor.route.api.request.RouteRequest;

/**
 * 拦截器
 */
public interface IInterceptor extends RouteProvider {

    /**
     * 执行拦截操作
     *
     * @param request  路由请求实体
     * @param callback 拦截的回调
     */
    void process(RouteRequest request, InterceptorCallback callback);
}
