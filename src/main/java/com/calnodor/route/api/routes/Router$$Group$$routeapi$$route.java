/*
 * Registers two provider routes, /route/autowired and /route/interceptor, under the route group,
 * mapping each path to its provider class in the atlas; remove deletes both paths.
 */
package com.calnodor.route.api.routes;

import com.calnodor.route.api.impl.AutowiredProvider;
import com.calnodor.route.api.impl.InterceptorProvider;
import com.calnodor.route.api.template.IRouteGroup;
import com.calnodor.router.facade.enums.RouteType;
import com.calnodor.router.facade.model.RouteMeta;

import java.util.Map;

public class Router$$Group$$routeapi$$route implements IRouteGroup {

    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // The same two classes are also registered by interface name in the routeapi provider
        // group, so each can be reached by either its path key or its interface key.
        atlas.put("/route/autowired", RouteMeta.build(RouteType.PROVIDER, AutowiredProvider.class, "route", "/route/autowired", null, -1, Integer.MIN_VALUE));
        atlas.put("/route/interceptor", RouteMeta.build(RouteType.PROVIDER, InterceptorProvider.class, "route", "/route/interceptor", null, -1, Integer.MIN_VALUE));
    }

    @Override
    public void remove(Map<String, RouteMeta> atlas) {
        atlas.remove("/route/autowired");
        atlas.remove("/route/interceptor");
    }
}
