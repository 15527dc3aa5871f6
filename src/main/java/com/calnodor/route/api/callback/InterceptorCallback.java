/*
 * An interceptor calls one of these to pass the request on or stop it.
 */
package com.calnodor.route.api.callback;

import com.calnodor.route.api.request.RouteRequest;

/**
 * 拦截器的回调：放行或中断
 */
public interface InterceptorCallback {

    void onContinue(RouteRequest request);

    void onInterrupt(Throwable exception);
}
