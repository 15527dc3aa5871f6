/*
 * Links the key seller_mine, the prefix of every seller route path, to the group class registering
 * those three routes; remove takes the key out of the routes map.
 */
package com.calnodor.route.api.routes;

import com.calnodor.route.api.template.IRouteGroup;
import com.calnodor.route.api.template.IRouteRoot;

import java.util.Map;

public class Router$$Root$$module_mine_seller implements IRouteRoot {

    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("seller_mine", Router$$Group$$module_mine_seller$$seller_mine.class);
    }

    @Override
    public void remove(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.remove("seller_mine");
    }
}
