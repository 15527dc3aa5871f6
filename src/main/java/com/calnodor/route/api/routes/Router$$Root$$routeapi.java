/*
 * Maps the key route to the group class registering the /route/autowired and /route/interceptor
 * provider paths; remove deletes that key from the routes map.
 */
package com.calnodor.route.api.routes;

import com.calnodor.route.api.template.IRouteGroup;
import com.calnodor.route.api.template.IRouteRoot;

import java.util.Map;

public class Router$$Root$$routeapi implements IRouteRoot {

    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("route", Router$$Group$$routeapi$$route.class);
    }

    @Override
    public void remove(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.remove("route");
    }
}
