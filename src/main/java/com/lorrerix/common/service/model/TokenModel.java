/*
 * Holds one token string given to the constructor and exposes it read-only.
 */
package com.lorrerix.common.service.model;

/**
 * 登录凭证，请求时作为参数 token 发送
 */
public class TokenModel extends BaseModel {
    private String token;

    public TokenModel(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
