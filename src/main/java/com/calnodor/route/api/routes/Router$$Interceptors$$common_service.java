/*
 * Adds CommonServiceInterceptor to the shared interceptor map under integer key 0, and remove
 * deletes that key; because Map.put replaces, any other group writing key 0 into the same map
 * would overwrite this entry.
 */
package com.calnodor.route.api.routes;

import com.lorrerix.common.service.interceptor.CommonServiceInterceptor;
import com.calnodor.route.api.template.IInterceptor;
import com.calnodor.route.api.template.IInterceptorGroup;

import java.util.Map;

public class Router$$Interceptors$$common_service implements IInterceptorGroup {

    @Override
    public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
        interceptors.put(0, CommonServiceInterceptor.class);
    }

    @Override
    public void remove(Map<Integer, Class<? extends IInterceptor>> interceptors) {
        interceptors.remove(0);
    }
}
