/*
 * Generated per module; loadInto adds its priority-to-class entries to a shared map.
 */
package com.calnodor.route.api.template;

import java.util.Map;

/**
 * 拦截器表：优先级 -> 拦截器
 */
public interface IInterceptorGroup {

    void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors);

    void remove(Map<Integer, Class<? extends IInterceptor>> interceptors);
}
