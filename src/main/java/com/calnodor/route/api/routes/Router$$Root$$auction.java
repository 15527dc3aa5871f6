/*
 * Maps the group name auction to the class whose loadInto fills in the auction paths, so the first
 * segment of a path finds that group class; remove drops the key.
 */
package com.calnodor.route.api.routes;

import com.calnodor.route.api.template.IRouteGroup;
import com.calnodor.route.api.template.IRouteRoot;

import java.util.Map;

public class Router$$Root$$auction implements IRouteRoot {

    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("auction", Router$$Group$$auction$$auction.class);
    }

    @Override
    public void remove(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.remove("auction");
    }
}
