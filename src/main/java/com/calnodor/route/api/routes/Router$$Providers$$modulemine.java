/*
 * Provides an empty provider group for modulemine: neither loadInto nor remove changes the
 * providers map it receives.
 */
package com.calnodor.route.api.routes;

import com.calnodor.route.api.template.IProviderGroup;
import com.calnodor.router.facade.model.RouteMeta;

import java.util.Map;

public class Router$$Providers$$modulemine implements IProviderGroup {

    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
    }

    @Override
    public void remove(Map<String, RouteMeta> providers) {
    }
}
