package com.calnodor.route.api.service;

import android.net.Uri;

import com.calnodor.route.api.template.RouteProvider;

/**
 * Each method returns the value to use in place of its argument.
 */
public interface IPathReplaceService extends RouteProvider {

    /**
     * 路由跳转前修改会话路径
     *
     * @param path 原路径
     * @return 替换后的路径
     */
    String replacePath(String path);

    /**
     * 路由跳转前修改会话Uri
     *
     * @param uri 原Uri
     * @return 替换后的Uri
     */
    Uri replaceUri(Uri uri);
}
