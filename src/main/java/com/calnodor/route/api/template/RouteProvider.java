package com.calnodor.route.api.template;

/**
 * 所有Provider（服务、拦截器）的标记接口
 */
public interface RouteProvider {
}
