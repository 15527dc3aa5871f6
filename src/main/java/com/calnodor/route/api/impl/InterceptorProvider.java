/*
 * Instantiates every interceptor class the Router knows, in ascending priority, and runs them one
 * after another through nested callbacks.
 */
package com.calnodor.route.api.impl;

import android.content.Context;

import com.calnodor.route.api.callback.InterceptorCallback;
import com.calnodor.route.api.core.Router;
import com.calnodor.route.api.request.RouteRequest;
import com.calnodor.route.api.service.IInterceptorService;
import com.calnodor.route.api.template.IInterceptor;

import java.util.ArrayList;
import java.util.List;

/**
 * 按优先级依次执行所有拦截器，全部放行后才回调onContinue
 */
public class InterceptorProvider implements IInterceptorService {
    private final List<IInterceptor> interceptors = new ArrayList<>();

    @Override
    public void init(Context context) {
        // Cleared first so that a second init doesn't keep the old instances.
        interceptors.clear();
        for (Class<? extends IInterceptor> clazz : Router.getInstance().getInterceptorClasses()) {
            try {
                interceptors.add(clazz.newInstance());
            } catch (Exception e) {
                throw new IllegalStateException("Can't create interceptor " + clazz.getName(), e);
            }
        }
    }

    @Override
    public void process(RouteRequest request, InterceptorCallback callback) {
        proceed(0, request, callback);
    }

    /**
     * Each interceptor's onContinue calls proceed with the next index, and onInterrupt ends the
     * chain at once. With two interceptors the calls go proceed(0), proceed(1), then proceed(2),
     * which is past the end and calls the outer onContinue. An empty list continues immediately,
     * and an interceptor that calls neither method leaves the route pending.
     */
    private void proceed(final int index, RouteRequest request, final InterceptorCallback callback) {
        if (index >= interceptors.size()) {
            callback.onContinue(request);
            return;
        }
        interceptors.get(index).process(request, new InterceptorCallback() {
            @Override
            public void onContinue(RouteRequest request) {
                proceed(index + 1, request, callback);
            }

            @Override
            public void onInterrupt(Throwable exception) {
                callback.onInterrupt(exception);
            }
        });
    }
}
