/*
 * Links the key mine_buyer to the group class that registers /mine_buyer/auction_action, so the
 * group is found by its path prefix; remove deletes the key again.
 */
package com.calnodor.route.api.routes;

import com.calnodor.route.api.template.IRouteGroup;
import com.calnodor.route.api.template.IRouteRoot;

import java.util.Map;

public class Router$$Root$$module_mine_buyer implements IRouteRoot {

    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("mine_buyer", Router$$Group$$module_mine_buyer$$mine_buyer.class);
    }

    @Override
    public void remove(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.remove("mine_buyer");
    }
}
