/*
 * Dialog base whose constructor drops the title bar and inflates the subclass layout. The
 * overridden setContentView runs initView right after every inflation by layout id.
 */
package com.welnovia.basic.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * 基础对话框：构造时即设置 getLayoutResId() 的布局，随后 initView()
 */
public abstract class BaseDialog extends Dialog {
    protected Context mContext;

    /**
     * initView runs inside this constructor, before subclass field initializers and constructor
     * bodies have run.
     */
    public BaseDialog(Context context) {
        super(context);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutResId());
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initView();
    }

    protected abstract int getLayoutResId();

    protected abstract void initView();
}
