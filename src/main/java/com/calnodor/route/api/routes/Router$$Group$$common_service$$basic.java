/*
 * Registers the single path /basic/login as an activity route under group basic, and remove
 * deletes only that key, leaving every other entry in the atlas untouched.
 */
package com.calnodor.route.api.routes;

import com.lorrerix.common.service.business.login.LoginActivity;
import com.calnodor.route.api.template.IRouteGroup;
import com.calnodor.router.facade.enums.RouteType;
import com.calnodor.router.facade.model.RouteMeta;

import java.util.Map;

public class Router$$Group$$common_service$$basic implements IRouteGroup {

    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/basic/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "basic", "/basic/login", null, -1, Integer.MIN_VALUE));
    }

    @Override
    public void remove(Map<String, RouteMeta> atlas) {
        atlas.remove("/basic/login");
    }
}
