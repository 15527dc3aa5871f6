/*
 * Maps the group key basic, which matches the /basic path prefix rather than the module name, to
 * the group class holding /basic/login; remove deletes that key.
 */
package com.calnodor.route.api.routes;

import com.calnodor.route.api.template.IRouteGroup;
import com.calnodor.route.api.template.IRouteRoot;

import java.util.Map;

public class Router$$Root$$common_service implements IRouteRoot {

    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("basic", Router$$Group$$common_service$$basic.class);
    }

    @Override
    public void remove(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.remove("basic");
    }
}
