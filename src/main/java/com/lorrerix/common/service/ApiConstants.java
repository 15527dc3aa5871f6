/*
 * Builds endpoint addresses by appending a path to a base that is read from a system property on
 * every call.
 */
package com.lorrerix.common.service;

/**
 * 接口常量
 */
public class ApiConstants {
    /**
     * 服务器地址的设置：系统属性 lorrerix.base_url，默认指向本机
     */
    public static final String BASE_URL_PROPERTY = "lorrerix.base_url";
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8089/";

    /**
     * 列表的第一页
     */
    public static final int FIRST_PAGE = 1;
    /**
     * 分页请求的起始页码
     */
    public static final int DEFAULT_PAGE_NO = FIRST_PAGE;

    public static String getBaseUrl() {
        return System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
    }

    /**
     * 接口地址：服务器地址 + path
     */
    public static String url(String path) {
        // No separator is added, so the base must end in a slash for paths such as account/login
        // to join correctly.
        return getBaseUrl() + path;
    }
}
