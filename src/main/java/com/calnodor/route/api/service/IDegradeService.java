package com.calnodor.route.api.service;

import android.content.Context;

import com.calnodor.route.api.request.RouteRequest;
import com.calnodor.route.api.template.RouteProvider;

/**
 * 路由降级的服务接口
 */
public interface IDegradeService extends RouteProvider{

    /**
     * 降级行为
     * @param context 上下文
     * @param request 路由请求
     */
    void degrade(Context context, RouteRequest request);
}
