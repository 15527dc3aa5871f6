package com.lorrerix.android.api.api;

/**
 * The ApiService for the account calls (login, registration, profile); same server as Api.
 */
public class ApiUser {

    public static ApiService getInstance() {
        return Api.getInstance();
    }
}
