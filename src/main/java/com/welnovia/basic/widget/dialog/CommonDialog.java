/*
 * Titleless dialog whose content view comes from the overridable Builder.getContentView().
 * create() builds the dialog, sets that view and keeps the dialog in mDialog.
 */
package com.welnovia.basic.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * 内容视图由 Builder 提供的对话框
 */
public class CommonDialog extends Dialog {

    public CommonDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {
        private final Context context;
        /**
         * Holds the most recent dialog from create(); each call replaces it.
         */
        protected Dialog mDialog;

        public Builder(Context context) {
            this.context = context;
        }

        public Context getContext() {
            return context;
        }

        /**
         * 子类提供对话框的内容
         */
        public View getContentView() {
            return null;
        }

        /**
         * getContentView() is called once per create(), so an override may build a new view each
         * time.
         */
        public CommonDialog create() {
            CommonDialog dialog = new CommonDialog(context);
            dialog.setContentView(getContentView());
            mDialog = dialog;
            return dialog;
        }
    }
}
