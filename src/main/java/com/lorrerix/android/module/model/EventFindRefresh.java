/*
 * Carries a single isRefresh flag that is given to the constructor.
 */
package com.lorrerix.android.module.model;

public class EventFindRefresh {
    public boolean isRefresh;

    public EventFindRefresh(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }
}
