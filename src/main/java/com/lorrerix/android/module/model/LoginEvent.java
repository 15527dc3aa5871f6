/*
 * Has no fields, so only its arrival carries meaning.
 */
package com.lorrerix.android.module.model;

public class LoginEvent {
    /*
    登录成功通知
     */

    public LoginEvent() {
    }

}
