package com.welnovia.basic.navigator;

import com.welnovia.basic.router.Router;

/**
 * 保存登录后才执行的跳转
 */
public class NavigatorManager {
    private static NavigatorManager instance;

    private Router pendingNavigator;

    private NavigatorManager() {
    }

    public static synchronized NavigatorManager getInstance() {
        if (instance == null) {
            instance = new NavigatorManager();
        }
        return instance;
    }

    public Router getPendingNavigator() {
        return pendingNavigator;
    }

    public void setPendingNavigator(Router pendingNavigator) {
        this.pendingNavigator = pendingNavigator;
    }
}
