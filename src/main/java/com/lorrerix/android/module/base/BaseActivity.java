/*
 * Gives activities a shared setup. onCreate picks the status-bar text colour from getSetFontBlack.
 * A LoadingWrap, built lazily, switches the view returned by setLoadingWrapView between loading,
 * empty and content, and one ProgressDialog is created once and shown or hidden on demand.
 * checkMyPermission runs a PermissionListener at once when every permission is held; otherwise it
 * keeps the listener and sends a request, and onRequestPermissionsResult runs the listener only if
 * no permission was denied.
 */
package com.lorrerix.android.module.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.lorrerix.android.config.MyApp;
import com.lorrerix.android.module.listener.PermissionListener;
import com.lorrerix.android.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * Base of the old version's screens: status-bar font, loading dialog, the loading/empty/content
 * states around setLoadingWrapView(), permission requests and goActivity.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Request code that ties onRequestPermissionsResult back to checkMyPermission; results with
     * any other code go only to super.
     */
    private static final int REQUEST_PERMISSION = 1001;

    private ProgressDialog mLoadDialog;
    private LoadingWrap mLoadingWrap;
    private PermissionListener mPermissionListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, so it runs ahead of the framework's and subclasses' own
        // creation steps.
        MyApp.init(this);
        super.onCreate(savedInstanceState);
        // true selects QMUI's light status-bar mode (dark text); a subclass returns false to get
        // dark mode.
        if (getSetFontBlack()) {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }
    }

    /**
     * 状态栏用深色字
     */
    public boolean getSetFontBlack() {
        return true;
    }

    /**
     * 加载中/空/内容几种状态所覆盖的视图；null 表示没有
     */
    protected View setLoadingWrapView() {
        return null;
    }

    /**
     * Builds the LoadingWrap on first use, and only once the view has a parent. If the view is
     * missing or not yet attached, null is returned and a later call tries again.
     */
    private LoadingWrap loadingWrap() {
        if (mLoadingWrap == null) {
            View view = setLoadingWrapView();
            if (view != null && view.getParent() != null) {
                mLoadingWrap = new LoadingWrap(view);
            }
        }
        return mLoadingWrap;
    }

    /**
     * Each state method does nothing when no wrap can be built, so screens without a loading view
     * can still call them.
     */
    public void showContent() {
        if (loadingWrap() != null) {
            mLoadingWrap.showContent();
        }
    }

    public void showLoading() {
        if (loadingWrap() != null) {
            mLoadingWrap.showLoading();
        }
    }

    public void showEmpty(@DrawableRes int drawableRes, String text) {
        if (loadingWrap() != null) {
            mLoadingWrap.showEmpty(drawableRes, text);
        }
    }

    /**
     * Reuses the empty state with drawable resource 0 and the given text.
     */
    public void showError(String text) {
        showEmpty(0, text);
    }

    /**
     * Creates the dialog once and reuses it. Nothing is shown while the activity is finishing, and
     * the isShowing check keeps repeated calls from showing it twice.
     */
    public void getLoadDialogAndShow() {
        if (mLoadDialog == null) {
            mLoadDialog = new ProgressDialog(this);
            mLoadDialog.setMessage("加载中...");
            mLoadDialog.setCanceledOnTouchOutside(false);
        }
        if (!isFinishing() && !mLoadDialog.isShowing()) {
            mLoadDialog.show();
        }
    }

    public void getLoadDialogAndDismiss() {
        if (mLoadDialog != null && mLoadDialog.isShowing()) {
            mLoadDialog.dismiss();
        }
    }

    public void goActivity(Bundle bundle, Class<?> cls) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 权限都有了就执行 listener，否则先申请
     */
    public void checkMyPermission(PermissionListener listener) {
        // At the first permission that is not granted, the whole list is requested, not only the
        // missing ones, and the listener is kept for the callback.
        for (String permission : listener.permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                mPermissionListener = listener;
                ActivityCompat.requestPermissions(this, listener.permissions, REQUEST_PERMISSION);
                return;
            }
        }
        // Reached only when every permission is already granted; the listener then runs right
        // away.
        listener.onPermissionClick();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSION || mPermissionListener == null) {
            return;
        }
        // The stored listener is cleared before the results are checked, so it cannot run again on
        // a later callback.
        PermissionListener listener = mPermissionListener;
        mPermissionListener = null;
        // A single denial shows a toast and drops the action. An empty grantResults array passes
        // this loop, so the listener runs.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.show("权限被拒绝，请在设置中打开");
                return;
            }
        }
        listener.onPermissionClick();
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog before super.onDestroy so it does not stay attached to a window
        // that is going away.
        getLoadDialogAndDismiss();
        super.onDestroy();
    }
}
