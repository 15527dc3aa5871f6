/*
 * Titleless dialog that its Builder creates immediately, so setContentView and show act on that
 * one instance.
 */
package com.welnovia.basic.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * 显示任意内容视图的对话框
 */
public class CustomDialog extends Dialog {

    private CustomDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {
        private final CustomDialog dialog;

        public Builder(Context context) {
            dialog = new CustomDialog(context);
        }

        public Builder setContentView(View view) {
            dialog.setContentView(view);
            return this;
        }

        /**
         * Calling show() again shows the same dialog instance; no new dialog is built.
         */
        public CustomDialog show() {
            dialog.show();
            return dialog;
        }
    }
}
