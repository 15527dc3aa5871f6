/*
 * Immutable event that pairs a tab position with a Bundle of extras. Both are stored as given, so
 * the Bundle may be null and is the same object the sender holds.
 */
package com.lorrerix.common.service.event;

import android.os.Bundle;

/**
 * 切换首页的标签页，extras 交给该页（如 extra_position）
 */
public class TabSwitchEvent {
    private final int position;
    private final Bundle extras;

    public TabSwitchEvent(int position, Bundle extras) {
        this.position = position;
        this.extras = extras;
    }

    public int getPosition() {
        return position;
    }

    public Bundle getExtras() {
        return extras;
    }
}
