/*
 * Loading dialog assembled by Builder. The private constructor sets a fixed titleless layout that
 * ignores touches outside it. create() then sets the row orientation and the message from the
 * builder's values.
 */
package com.welnovia.basic.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnovia.basicres.R;

/**
 * 加载中对话框：转圈 + 文字
 */
public class LoadingDialog extends Dialog {

    /**
     * Private, so instances come only from Builder.create.
     */
    private LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.welnovia_dialog_loading);
        setCanceledOnTouchOutside(false);
    }

    public static class Builder {
        private final Context context;
        private int style;
        private String message;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 0 转圈和文字横排，1 竖排
         */
        public Builder setStyle(int style) {
            this.style = style;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Any style other than 1, including the default 0, gives a horizontal row. A null or empty
         * message sets the text view to GONE instead of leaving an empty gap.
         */
        public LoadingDialog create() {
            LoadingDialog dialog = new LoadingDialog(context);
            ((LinearLayout) dialog.findViewById(R.id.welnovia_loading_layout))
                    .setOrientation(style == 1 ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
            TextView messageView = dialog.findViewById(R.id.welnovia_loading_message);
            messageView.setText(message);
            messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
            return dialog;
        }

        /**
         * Alias of create(); each call builds a new dialog from the builder's current values.
         */
        public LoadingDialog build() {
            return create();
        }
    }
}
