/*
 * Maps the key community to the group class that registers the four /community paths; putting the
 * key again replaces the class, and remove deletes the entry.
 */
package com.calnodor.route.api.routes;

import com.calnodor.route.api.template.IRouteGroup;
import com.calnodor.route.api.template.IRouteRoot;

import java.util.Map;

public class Router$$Root$$modulecommunity implements IRouteRoot {

    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("community", Router$$Group$$modulecommunity$$community.class);
    }

    @Override
    public void remove(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.remove("community");
    }
}
