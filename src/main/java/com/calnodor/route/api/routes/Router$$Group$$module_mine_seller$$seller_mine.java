/*
 * Registers three fragment routes under the seller_mine group, keyed by their full paths, so a
 * lookup of any of these paths in the atlas yields its target class and route type. remove deletes
 * the same three keys and must be kept in step with loadInto when a route is added or renamed.
 */
package com.calnodor.route.api.routes;

import com.lorrerix.mine.seller.business.comment.AllCommentFragment;
import com.lorrerix.mine.seller.business.shop.PayCashDepositFragment;
import com.lorrerix.mine.seller.business.shop.ShopApplyExplainFragment;
import com.calnodor.route.api.template.IRouteGroup;
import com.calnodor.router.facade.enums.RouteType;
import com.calnodor.router.facade.model.RouteMeta;

import java.util.Map;

public class Router$$Group$$module_mine_seller$$seller_mine implements IRouteGroup {

    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // The group string seller_mine matches the path prefix, not the module name
        // module_mine_seller.
        atlas.put("/seller_mine/all_comment", RouteMeta.build(RouteType.FRAGMENT, AllCommentFragment.class, "seller_mine", "/seller_mine/all_comment", null, -1, Integer.MIN_VALUE));
        atlas.put("/seller_mine/pay_cash_deposit", RouteMeta.build(RouteType.FRAGMENT, PayCashDepositFragment.class, "seller_mine", "/seller_mine/pay_cash_deposit", null, -1, Integer.MIN_VALUE));
        atlas.put("/seller_mine/shop_apply_explain", RouteMeta.build(RouteType.FRAGMENT, ShopApplyExplainFragment.class, "seller_mine", "/seller_mine/shop_apply_explain", null, -1, Integer.MIN_VALUE));
    }

    @Override
    public void remove(Map<String, RouteMeta> atlas) {
        atlas.remove("/seller_mine/all_comment");
        atlas.remove("/seller_mine/pay_cash_deposit");
        atlas.remove("/seller_mine/shop_apply_explain");
    }
}
