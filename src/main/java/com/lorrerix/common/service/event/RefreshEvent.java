/*
 * Immutable event holding one int state, set at construction and read through getState.
 */
package com.lorrerix.common.service.event;

/**
 * 登录状态变化：1 登录，0 退出登录
 */
public class RefreshEvent {
    private final int state;

    public RefreshEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
