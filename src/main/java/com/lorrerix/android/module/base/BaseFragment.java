/*
 * Gives fragments the same loading-dialog and loading/empty/content helpers as BaseActivity. The
 * LoadingWrap is built lazily from setLoadingWrapView, and only once that view has a parent.
 * onDestroyView dismisses the dialog and drops the wrap, so a recreated view gets a new one.
 */
package com.lorrerix.android.module.base;

import android.app.ProgressDialog;
import android.support.annotation.DrawableRes;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Base of the old version's fragments: loading dialog and the loading/empty/content states around
 * setLoadingWrapView().
 */
public class BaseFragment extends Fragment {

    private ProgressDialog mLoadDialog;
    private LoadingWrap mLoadingWrap;

    /**
     * 加载中/空/内容几种状态所覆盖的视图；null 表示没有
     */
    protected View setLoadingWrapView() {
        return null;
    }

    private LoadingWrap loadingWrap() {
        if (mLoadingWrap == null) {
            View view = setLoadingWrapView();
            if (view != null && view.getParent() != null) {
                mLoadingWrap = new LoadingWrap(view);
            }
        }
        return mLoadingWrap;
    }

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

    public void showError(String text) {
        showEmpty(0, text);
    }

    public void getLoadDialogAndShow() {
        // When the fragment has no activity, the method returns and no dialog is made.
        if (getActivity() == null) {
            return;
        }
        if (mLoadDialog == null) {
            mLoadDialog = new ProgressDialog(getActivity());
            mLoadDialog.setMessage("加载中...");
            mLoadDialog.setCanceledOnTouchOutside(false);
        }
        // show() runs on every call, with no check of isShowing or of the activity finishing.
        mLoadDialog.show();
    }

    public void getLoadDialogAndDismiss() {
        if (mLoadDialog != null && mLoadDialog.isShowing()) {
            mLoadDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        getLoadDialogAndDismiss();
        // Clearing the wrap lets the next layout be wrapped instead of the old, detached view.
        mLoadingWrap = null;
        super.onDestroyView();
    }
}
