/*
 * One group's table, loaded into the Router's path map when the group is first used.
 */
package com.calnodor.route.api.template;

import com.calnodor.router.facade.model.RouteMeta;

import java.util.Map;

/**
 * 分组路由表：path -> RouteMeta
 */
public interface IRouteGroup {

    void loadInto(Map<String, RouteMeta> atlas);

    void remove(Map<String, RouteMeta> atlas);
}
