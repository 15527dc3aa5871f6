/*
 * Maps the group key mine to the class registering /mine/recharge and /mine/security, letting a
 * path's first segment select that group; remove deletes the entry.
 */
package com.calnodor.route.api.routes;

import com.calnodor.route.api.template.IRouteGroup;
import com.calnodor.route.api.template.IRouteRoot;

import java.util.Map;

public class Router$$Root$$modulemine implements IRouteRoot {

    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("mine", Router$$Group$$modulemine$$mine.class);
    }

    @Override
    public void remove(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.remove("mine");
    }
}
