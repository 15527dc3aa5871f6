/*
 * Wraps an AlertDialog.Builder in a chain of setters and builds a simple prompt with a title, a
 * message and up to two buttons. The setters only configure the builder, so they must run before
 * create(). show() creates the dialog on first use, then enlarges the title and message text once
 * the window exists. create() adds a default cancel button with no listener unless a negative
 * button was set or the flag was cleared.
 */
package com.lorrerix.common.service.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.text.method.LinkMovementMethod;
import android.view.Window;
import android.widget.TextView;

import com.lorrerix.common.service.R;

public class HintDialog {

    private AlertDialog mAlertDialog;
    private AlertDialog.Builder mBuilder;
    private Context mContext;

    /**
     * Each setNegativeButton overload sets this to false, so create() does not overwrite the
     * caller's button with the default one.
     */
    private boolean isAutoAddNegativeButton = true;
    /**
     * When true, show() makes links in the message respond to taps.
     */
    private boolean isSupportClickableSpan = false;

    public HintDialog(Context context) {
        mContext = context;
        mBuilder = new AlertDialog.Builder(mContext);
    }

    public HintDialog setTitle(@StringRes int titleId) {
        mBuilder.setTitle(titleId);
        return this;
    }

    public HintDialog setTitle(CharSequence title) {
        mBuilder.setTitle(title);
        return this;
    }

    public HintDialog setMessage(CharSequence message) {
        mBuilder.setMessage(message);
        return this;
    }

    public HintDialog setMessage(@StringRes int messageId) {
        mBuilder.setMessage(messageId);
        return this;
    }

    public HintDialog setPositiveButton(final DialogInterface.OnClickListener listener) {
        mBuilder.setPositiveButton("确定", listener);
        return this;
    }

    public HintDialog setPositiveButton(CharSequence message, final DialogInterface.OnClickListener listener) {
        mBuilder.setPositiveButton(message, listener);
        return this;
    }

    public HintDialog setPositiveButton(@StringRes int message, final DialogInterface.OnClickListener listener) {
        mBuilder.setPositiveButton(message, listener);
        return this;
    }

    public HintDialog setNegativeButton(DialogInterface.OnClickListener listener) {
        mBuilder.setNegativeButton("取消", listener);
        isAutoAddNegativeButton = false;
        return this;
    }

    public HintDialog setNegativeButton(CharSequence message, final DialogInterface.OnClickListener listener) {
        mBuilder.setNegativeButton(message, listener);
        isAutoAddNegativeButton = false;
        return this;
    }

    public HintDialog setNegativeButton(@StringRes int message, final DialogInterface.OnClickListener listener) {
        mBuilder.setNegativeButton(message, listener);
        isAutoAddNegativeButton = false;
        return this;
    }

    /**
     * Turning this back on after a setNegativeButton call makes create() replace the custom
     * negative button with the default one, because the builder keeps only the last negative
     * button set.
     */
    public HintDialog setAutoAddNegativeButton(boolean auto) {
        isAutoAddNegativeButton = auto;
        return this;
    }

    public HintDialog setCancelable(boolean cancelable) {
        mBuilder.setCancelable(cancelable);
        return this;
    }

    public HintDialog setSupportClickableSpan(boolean supportClickableSpan) {
        isSupportClickableSpan = supportClickableSpan;
        return this;
    }

    /**
     * Builder changes made after this call do not reach the dialog already built. Calling create()
     * again builds a fresh dialog from the current builder state.
     */
    public HintDialog create() {
        if (isAutoAddNegativeButton) {
            mBuilder.setNegativeButton("取消", null);
        }
        mAlertDialog = mBuilder.create();
        return this;
    }

    public HintDialog show() {
        if (mAlertDialog == null) {
            create();
        }
        // The title and message views can only be found in the window once the dialog is showing,
        // which is why this work is done in an OnShowListener. Text size unit 2 means
        // scale-independent pixels, so both texts become 16 sp.
        mAlertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Window window = mAlertDialog.getWindow();
                if (window == null) {
                    return;
                }
                TextView tv;
                tv = (TextView) window.findViewById(R.id.alertTitle);
                if (tv != null) {
                    tv.setTextSize(2, 16);
                }

                tv = (TextView) window.findViewById(android.R.id.message);
                if (tv != null) {
                    tv.setTextSize(2, 16);
                    // LinkMovementMethod routes touches to ClickableSpan objects in the message
                    // text. Without it, spans are drawn but do not react to taps.
                    if (isSupportClickableSpan) {
                        tv.setMovementMethod(LinkMovementMethod.getInstance());
                    }
                }
            }
        });
        mAlertDialog.show();
        return this;
    }

    /**
     * create() or show() must have run first, otherwise the dialog field is still null.
     */
    public void cancel() {
        mAlertDialog.cancel();
    }


}
