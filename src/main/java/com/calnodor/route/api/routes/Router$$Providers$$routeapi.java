/*
 * Registers the two route-API providers in the providers map, each keyed by a fully qualified
 * interface name, so a lookup by that name returns the provider's route metadata; remove deletes
 * both keys.
 */
package com.calnodor.route.api.routes;

import com.calnodor.route.api.impl.AutowiredProvider;
import com.calnodor.route.api.impl.InterceptorProvider;
import com.calnodor.route.api.template.IProviderGroup;
import com.calnodor.router.facade.enums.RouteType;
import com.calnodor.router.facade.model.RouteMeta;

import java.util.Map;

public class Router$$Providers$$routeapi implements IProviderGroup {

    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
        // The metadata repeats the path and group used for /route/autowired in the route group, so
        // both maps describe the same provider class under different keys.
        providers.put("com.calnodor.route.api.service.IAutowiredService", RouteMeta.build(RouteType.PROVIDER, AutowiredProvider.class, "route", "/route/autowired", null, -1, Integer.MIN_VALUE));
        providers.put("com.calnodor.route.api.service.IInterceptorService", RouteMeta.build(RouteType.PROVIDER, InterceptorProvider.class, "route", "/route/interceptor", null, -1, Integer.MIN_VALUE));
    }

    @Override
    public void remove(Map<String, RouteMeta> providers) {
        providers.remove("com.calnodor.route.api.service.IAutowiredService");
        providers.remove("com.calnodor.route.api.service.IInterceptorService");
    }
}
