/*
 * Single-method callback run after a successful login. Router implements it, so that a built route
 * can start once login succeeds.
 */
package com.welnovia.basic.login;

/**
 * 登录成功后的回调
 */
public interface LoginCallback {
    void onLogin();
}
