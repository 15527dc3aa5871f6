/*
 * Router opens ACTIVITY and FRAGMENT routes by Intent; PROVIDER returns an instance.
 */
package com.calnodor.router.facade.enums;

/**
 * 路由的目标类型
 */
public enum RouteType {
    ACTIVITY,
    FRAGMENT,
    PROVIDER
}
