/*
 * Declares a one-method callback interface and a pay method whose only effect is a short toast
 * shown through ToastUtils.showToast.
 */
package com.lorrerix.android.utils;

import android.app.Activity;

/**
 * 支付宝支付。支付宝客户端在这里拿不到：支付不会完成，回调不会来
 */
public class AliPayHelper {

    public interface OnPayCallBack {
        void onCallBack();
    }

    public void pay(Activity activity, String alipayInfo, OnPayCallBack callBack) {
        ToastUtils.showToast(activity, "支付未完成");
    }
}
