/*
 * Puts the recharge and security paths of the mine group into the atlas as fragment routes, and
 * remove drops the same two keys.
 */
package com.calnodor.route.api.routes;

import com.lorrerix.mine.business.recharge.RechargeFragment;
import com.lorrerix.mine.business.security.SecurityFragment;
import com.calnodor.route.api.template.IRouteGroup;
import com.calnodor.router.facade.enums.RouteType;
import com.calnodor.router.facade.model.RouteMeta;

import java.util.Map;

public class Router$$Group$$modulemine$$mine implements IRouteGroup {

    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // Keys are full paths such as /mine/recharge; the group argument mine is the segment after
        // the leading slash.
        atlas.put("/mine/recharge", RouteMeta.build(RouteType.FRAGMENT, RechargeFragment.class, "mine", "/mine/recharge", null, -1, Integer.MIN_VALUE));
        atlas.put("/mine/security", RouteMeta.build(RouteType.FRAGMENT, SecurityFragment.class, "mine", "/mine/security", null, -1, Integer.MIN_VALUE));
    }

    @Override
    public void remove(Map<String, RouteMeta> atlas) {
        atlas.remove("/mine/recharge");
        atlas.remove("/mine/security");
    }
}
