/*
 * Registers four routes under the community group, three typed FRAGMENT and one typed ACTIVITY,
 * each keyed by its full path in the shared atlas. remove deletes exactly those four keys, so a
 * path added to loadInto needs a matching remove line or its entry stays in the atlas after remove
 * runs.
 */
package com.calnodor.route.api.routes;

import com.lorrerix.community.business.CommunityUserHomepageActivity;
import com.lorrerix.community.business.attention.AttentionType;
import com.lorrerix.community.business.MyPostcardFragment;
import com.lorrerix.community.business.MediaSelector;
import com.calnodor.route.api.template.IRouteGroup;
import com.calnodor.router.facade.enums.RouteType;
import com.calnodor.router.facade.model.RouteMeta;

import java.util.Map;

public class Router$$Group$$modulecommunity$$community implements IRouteGroup {

    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/community/fans_attention_list", RouteMeta.build(RouteType.FRAGMENT, AttentionType.class, "community", "/community/fans_attention_list", null, -1, Integer.MIN_VALUE));
        atlas.put("/community/message_center", RouteMeta.build(RouteType.FRAGMENT, MediaSelector.class, "community", "/community/message_center", null, -1, Integer.MIN_VALUE));
        atlas.put("/community/my_postcard", RouteMeta.build(RouteType.FRAGMENT, MyPostcardFragment.class, "community", "/community/my_postcard", null, -1, Integer.MIN_VALUE));
        // The type stored for this path is ACTIVITY, unlike the other three entries in this group,
        // which are FRAGMENT.
        atlas.put("/community/user_homepage", RouteMeta.build(RouteType.ACTIVITY, CommunityUserHomepageActivity.class, "community", "/community/user_homepage", null, -1, Integer.MIN_VALUE));
    }

    @Override
    public void remove(Map<String, RouteMeta> atlas) {
        atlas.remove("/community/fans_attention_list");
        atlas.remove("/community/message_center");
        atlas.remove("/community/my_postcard");
        atlas.remove("/community/user_homepage");
    }
}
