/*
 * The login result: the user id, the session token, a boolean flag exposed by isOne, and the
 * nested user profile.
 */
package com.lorrerix.common.service.model;

public class LoginModel extends BaseModel {
    private long      userId;//": 1,
    private String    token;//": "无",
    private boolean   one;//": true
    private UserModel shopUser;

    public long getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public boolean isOne() {
        return one;
    }

    public UserModel getShopUser() {
        return shopUser;
    }
}
