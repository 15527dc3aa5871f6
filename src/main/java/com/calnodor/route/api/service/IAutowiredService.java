package com.calnodor.route.api.service;

import com.calnodor.route.api.template.RouteProvider;

/**
 * 注入自动注入属性的service
 */
public interface IAutowiredService extends RouteProvider {
    /**
     * 自动注入属性
     *
     * @param instance 需要注入的对象
     */
    void autowire(Object instance);
}
