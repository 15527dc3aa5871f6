/*
 * Receives the permissions and request code of one request.
 */
package com.welnovia.permissionmanager;

/**
 * 权限申请结果
 */
public interface PermissionListener {
    void onGrant(String[] permissions, int requestCode);

    void onDenied(String[] permissions, int requestCode);
}
