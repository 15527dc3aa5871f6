/*
 * Shows a two-item system list dialog and passes the chosen item to the callback as a status code.
 */
package com.lorrerix.android.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 选择支付方式：1 微信支付，2 支付宝。设置回调时弹出
 */
public class PayDialog {

    public interface OnPayCallBack {
        void payStatus(int status);
    }

    private final Context mContext;

    public PayDialog(Context context) {
        mContext = context;
    }

    /**
     * The dialog is built and shown on every call, so calling this twice stacks two dialogs.
     */
    public void setOnPayCallBack(final OnPayCallBack callBack) {
        new AlertDialog.Builder(mContext)
                .setTitle("选择支付方式")
                .setItems(new String[]{"微信支付", "支付宝支付"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is 0 for the first item and 1 for the second, so adding 1 gives 1
                        // or 2; dismissing the dialog without choosing never calls back.
                        callBack.payStatus(which + 1);
                    }
                })
                .show();
    }
}
