/*
 * Empty BackPressDispatcher subclass: it returns 0 for both the layout and title ids and does
 * nothing in its view, data and click hooks.
 */
package com.lorrerix.android.cordova;

import android.view.View;

import com.welnovia.basic.ui.BackPressDispatcher;

public class H5Fragment extends BackPressDispatcher {
    @Override
    public int getLayoutResId() {
        return 0;
    }

    @Override
    public int getTitleResId() {
        return 0;
    }

    @Override
    public void initView() {

    }

    @Override
    public void getHttpData() {

    }

    @Override
    public void setHttpData() {

    }

    @Override
    public void onClick(View v) {

    }
}
