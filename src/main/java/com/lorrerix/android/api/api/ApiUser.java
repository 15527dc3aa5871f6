package com.lorrerix.android.api.api;

import com.lorrerix.common.service.ApiConstants;

/**
 * The ApiService for the account calls (login, registration, profile); same server as Api.
 */
public class ApiUser {

    private static ApiService SERVICE;
    private static String sBaseUrl;

    public static ApiService getInstance() {
        String baseUrl = ApiConstants.getBaseUrl();
        if (SERVICE == null || !baseUrl.equals(sBaseUrl)) {
            SERVICE = Api.create(baseUrl);
            sBaseUrl = baseUrl;
        }
        return SERVICE;
    }
}
