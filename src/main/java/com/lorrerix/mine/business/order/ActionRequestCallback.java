/*
 * Groups the callbacks that order dialogs call, passing themselves, after a successful request.
 */
package com.lorrerix.mine.business.order;

import android.app.Dialog;

/**
 * 订单操作弹窗的请求回调
 */
public interface ActionRequestCallback {

    interface RequestSuccessCallback {
        void onRequestSuccess(Dialog dialog);
    }
}
