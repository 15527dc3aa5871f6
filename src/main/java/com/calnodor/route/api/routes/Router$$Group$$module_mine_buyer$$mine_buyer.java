/*
 * Adds one fragment route, /mine_buyer/auction_action, to the atlas under group mine_buyer; remove
 * undoes it by the same key, and removing a key that is already gone leaves the map unchanged.
 */
package com.calnodor.route.api.routes;

import com.lorrerix.mine.buyer.business.action.AuctionActionFragment;
import com.calnodor.route.api.template.IRouteGroup;
import com.calnodor.router.facade.enums.RouteType;
import com.calnodor.router.facade.model.RouteMeta;

import java.util.Map;

public class Router$$Group$$module_mine_buyer$$mine_buyer implements IRouteGroup {

    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/mine_buyer/auction_action", RouteMeta.build(RouteType.FRAGMENT, AuctionActionFragment.class, "mine_buyer", "/mine_buyer/auction_action", null, -1, Integer.MIN_VALUE));
    }

    @Override
    public void remove(Map<String, RouteMeta> atlas) {
        atlas.remove("/mine_buyer/auction_action");
    }
}
