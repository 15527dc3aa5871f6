/*
 * Lists a module's groups so that each group's table can load lazily.
 */
package com.calnodor.route.api.template;

import java.util.Map;

/**
 * 模块的根路由表：分组名 -> 分组路由表
 */
public interface IRouteRoot {

    void loadInto(Map<String, Class<? extends IRouteGroup>> routes);

    void remove(Map<String, Class<? extends IRouteGroup>> routes);
}
