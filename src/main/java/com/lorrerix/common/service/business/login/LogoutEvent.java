/*
 * Carries one public, mutable status integer for listeners and has no logic.
 */
package com.lorrerix.common.service.business.login;

/**
 * 启动/登录状态事件：status 1 表示配置已加载，可以进入首页
 */
public class LogoutEvent {
    public int status;
}
