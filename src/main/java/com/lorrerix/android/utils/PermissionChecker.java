/*
 * Handles a permission result by showing one toast if any requested permission was refused;
 * requestCode and permissions are not looked at.
 */
package com.lorrerix.android.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * 权限申请的结果：有被拒绝的就提示
 */
public class PermissionChecker {

    private final Activity mActivity;

    public PermissionChecker(Activity activity) {
        mActivity = activity;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Stops at the first refusal, so the toast appears at most once, and an empty result array
        // shows nothing.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showToast(mActivity, "权限被拒绝，请在设置中打开");
                return;
            }
        }
    }
}
