package com.lorrerix.android.module.listener;

import android.Manifest;

/**
 * What to do once the permissions of a group are granted (BaseActivity.checkMyPermission).
 */
public abstract class PermissionListener {

    public static final String[] PHOTO = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] CALL_PHONE = {Manifest.permission.CALL_PHONE};

    public final String[] permissions;

    public PermissionListener(String[] permissions) {
        this.permissions = permissions;
    }

    public abstract void onPermissionClick();
}
