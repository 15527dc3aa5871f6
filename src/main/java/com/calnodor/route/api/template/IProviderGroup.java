/*
 * Generated per module; loadInto adds interface-name entries to the Router's provider index.
 */
package com.calnodor.route.api.template;

import com.calnodor.router.facade.model.RouteMeta;

import java.util.Map;

/**
 * Provider表：服务接口全名 -> RouteMeta
 */
public interface IProviderGroup {

    void loadInto(Map<String, RouteMeta> providers);

    void remove(Map<String, RouteMeta> providers);
}
