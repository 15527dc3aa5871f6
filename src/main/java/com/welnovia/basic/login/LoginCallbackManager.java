/*
 * Holds one pending login callback in a lazily created shared instance. Setting a new callback
 * replaces the old one, and reading it does not clear it.
 */
package com.welnovia.basic.login;

/**
 * 保存登录成功后要执行的回调
 */
public class LoginCallbackManager {
    private static LoginCallbackManager instance;

    private LoginCallback callback;

    private LoginCallbackManager() {
    }

    public static synchronized LoginCallbackManager getInstance() {
        if (instance == null) {
            instance = new LoginCallbackManager();
        }
        return instance;
    }

    public LoginCallback getCallback() {
        return callback;
    }

    public void setCallback(LoginCallback callback) {
        this.callback = callback;
    }
}
