/*
 * Registers the three paths of the auction group, each as a fragment route, by putting one
 * RouteMeta per path into the shared atlas map; remove takes out the same keys, so loadInto and
 * remove must list the same paths.
 */
package com.calnodor.route.api.routes;

import com.lorrerix.auction.business.AuctionHomeFragment;
import com.lorrerix.auction.business.detail.AuctionDetailFragment;
import com.lorrerix.auction.business.StoreHomepageFragment;
import com.calnodor.route.api.template.IRouteGroup;
import com.calnodor.router.facade.enums.RouteType;
import com.calnodor.router.facade.model.RouteMeta;

import java.util.Map;

public class Router$$Group$$auction$$auction implements IRouteGroup {

    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // Each key repeats the path passed to RouteMeta.build, and the group argument auction
        // matches the path's first segment; a put on a key already in the atlas replaces the
        // earlier entry.
        atlas.put("/auction/detail", RouteMeta.build(RouteType.FRAGMENT, AuctionDetailFragment.class, "auction", "/auction/detail", null, -1, Integer.MIN_VALUE));
        atlas.put("/auction/home", RouteMeta.build(RouteType.FRAGMENT, AuctionHomeFragment.class, "auction", "/auction/home", null, -1, Integer.MIN_VALUE));
        atlas.put("/auction/store_homepage", RouteMeta.build(RouteType.FRAGMENT, StoreHomepageFragment.class, "auction", "/auction/store_homepage", null, -1, Integer.MIN_VALUE));
    }

    @Override
    public void remove(Map<String, RouteMeta> atlas) {
        atlas.remove("/auction/detail");
        atlas.remove("/auction/home");
        atlas.remove("/auction/store_homepage");
    }
}
