/*
 * Provides an empty provider group for modulecommunity: loadInto adds nothing to the providers map
 * and remove takes nothing out.
 */
package com.calnodor.route.api.routes;

import com.calnodor.route.api.template.IProviderGroup;
import com.calnodor.router.facade.model.RouteMeta;

import java.util.Map;

public class Router$$Providers$$modulecommunity implements IProviderGroup {

    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
    }

    @Override
    public void remove(Map<String, RouteMeta> providers) {
    }
}
