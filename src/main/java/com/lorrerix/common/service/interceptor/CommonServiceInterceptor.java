/*
 * Route interceptor that lets a request through at once unless its route group is in LOGIN_GROUPS.
 * For those groups it asks AppManager.checkLogin, passing a callback that continues the same
 * request.
 */
package com.lorrerix.common.service.interceptor;

import com.calnodor.route.api.callback.InterceptorCallback;
import com.calnodor.route.api.request.RouteRequest;
import com.calnodor.route.api.template.IInterceptor;
import com.lorrerix.common.service.AppManager;
import com.welnovia.basic.login.LoginCallback;

import java.util.Arrays;
import java.util.List;

/**
 * 公共拦截器：“我的”（买家、卖家）分组的路由需要登录，未登录时先去登录，登录成功后继续；其余路由直接放行
 */
public class CommonServiceInterceptor implements IInterceptor {
    private static final List<String> LOGIN_GROUPS = Arrays.asList("mine", "mine_buyer", "seller_mine");

    @Override
    public void process(final RouteRequest request, final InterceptorCallback callback) {
        LoginCallback afterLogin = new LoginCallback() {
            @Override
            public void onLogin() {
                callback.onContinue(request);
            }
        };
        // Short-circuit: groups outside the list never reach checkLogin. When checkLogin returns
        // false, nothing happens here, and the request continues only if afterLogin is invoked
        // later.
        if (!LOGIN_GROUPS.contains(request.getRouteMeta().getGroup())
                || AppManager.getInstance().checkLogin(request.getContext(), afterLogin)) {
            afterLogin.onLogin();
        }
    }
}
