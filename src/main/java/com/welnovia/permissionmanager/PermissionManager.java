/*
 * Builder-style permission request. request() checks each permission against the context. If none
 * are missing it calls onGrant at once with the full array. If the context is a FragmentActivity
 * it adds a headless RequestFragment that carries only the missing ones. Otherwise it reports the
 * missing ones as denied without asking. The fragment asks the system in onCreate, reports in its
 * result callback, then removes itself. All requests use request code 1.
 */
package com.welnovia.permissionmanager;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限申请：PermissionManager.with(context).permissions(...).listener(l).request()
 * 全部已授予时直接 onGrant；否则由一个无界面的Fragment申请，结果回调 onGrant / onDenied
 */
public class PermissionManager {
    private static final int REQUEST_CODE = 1;

    private final Context context;
    /**
     * Without a permissions() call nothing is missing, so request() calls onGrant with an empty
     * array.
     */
    private String[] permissions = new String[0];
    private PermissionListener listener;

    private PermissionManager(Context context) {
        this.context = context;
    }

    public static PermissionManager with(Context context) {
        return new PermissionManager(context);
    }

    public PermissionManager permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public PermissionManager listener(PermissionListener listener) {
        this.listener = listener;
        return this;
    }

    public void request() {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            // For example, asking for CAMERA and STORAGE with CAMERA already held leaves only
            // STORAGE to request.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            listener.onGrant(permissions, REQUEST_CODE);
        } else if (context instanceof FragmentActivity) {
            // Fields are set before the add; the fragment is tagged with its class name and
            // committed even after state save.
            RequestFragment fragment = new RequestFragment();
            fragment.permissions = denied.toArray(new String[0]);
            fragment.listener = listener;
            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                    .add(fragment, RequestFragment.class.getName()).commitAllowingStateLoss();
        } else {
            // Without a FragmentActivity there is nowhere to host the fragment, so the missing
            // permissions go straight to onDenied.
            listener.onDenied(denied.toArray(new String[0]), REQUEST_CODE);
        }
    }

    public static class RequestFragment extends Fragment {
        /**
         * Set directly by request(), not through arguments, so both are null if the system
         * recreates the fragment.
         */
        private String[] permissions;
        private PermissionListener listener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // 进程重建后没有监听者，不再申请
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // The support Fragment routes the answer back to this fragment's
            // onRequestPermissionsResult.
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            List<String> denied = new ArrayList<>();
            // Results pair with permissions by index. For example, [CAMERA, STORAGE] with
            // [GRANTED, DENIED] leaves [STORAGE] denied and leads to onDenied.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permissions[i]);
                }
            }
            // 申请被打断时结果为空，按拒绝处理
            if (grantResults.length > 0 && denied.isEmpty()) {
                listener.onGrant(permissions, requestCode);
            } else {
                // With empty results the full array this fragment asked for is reported, not the
                // empty parameter.
                listener.onDenied(grantResults.length == 0 ? this.permissions : denied.toArray(new String[0]), requestCode);
            }
            // Removed after reporting, so each fragment serves exactly one request.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
