/*
 * Abstract fragment template. onCreateView inflates getLayoutResId. onActivityCreated sets the
 * activity title when the title id is non-zero, then calls initView and then getHttpData.
 * setHttpData is declared but not called here.
 */
package com.welnovia.basic.ui;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 基础Fragment，与 BaseActivity 同样的模板：布局 → initView → getHttpData；标题交给宿主Activity
 */
public abstract class BackPressDispatcher extends Fragment implements View.OnClickListener {
    protected View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A layout id of 0 produces no view, leaving rootView null.
        rootView = getLayoutResId() == 0 ? null : inflater.inflate(getLayoutResId(), container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getTitleResId() != 0) {
            getActivity().setTitle(getTitleResId());
        }
        initView();
        getHttpData();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getViewById(@IdRes int id) {
        // Searches rootView, so it only works after onCreateView has created a view. The cast is
        // unchecked, so a wrong type fails at the caller's assignment.
        return (T) rootView.findViewById(id);
    }

    public abstract int getLayoutResId();

    public abstract int getTitleResId();

    public abstract void initView();

    public abstract void getHttpData();

    public abstract void setHttpData();
}
