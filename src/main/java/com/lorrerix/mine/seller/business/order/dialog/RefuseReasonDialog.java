/*
 * Seller refusal of a refund (mode 4) or a return (mode 7), built on ReasonDialog. sendRequest
 * posts the given reason together with this dialog's mode. onRequestSuccess then broadcasts an
 * order event carrying the same mode before calling the optional listener with this dialog.
 */
package com.lorrerix.mine.seller.business.order.dialog;

import android.content.Context;

import com.lorrerix.common.service.net.ResultBean;
import com.lorrerix.common.service.net.ResultBeanCallback;
import com.lorrerix.mine.business.order.ReasonDialog;
import com.lorrerix.mine.model.OrderModel;
import com.lorrerix.mine.seller.OrderRequestManager;
import com.lorrerix.mine.seller.business.order.event.OrderEventObservable;
import com.lorrerix.mine.seller.business.order.event.OrderEventObserver;

/**
 * 卖家拒绝：4 退款, 7 退货（mode 即 OrderActionView 的 ACTION_*）
 */
public class RefuseReasonDialog extends ReasonDialog {
    private final int mMode;
    private final OnRequestSuccessListener mListener;

    public RefuseReasonDialog(Context context, OrderModel orderModel, int mode, OnRequestSuccessListener listener) {
        super(context, orderModel);
        mMode = mode;
        mListener = listener;
        // Only mode 4 gets the refund hint. Any other value, 7 included, gets the return hint.
        setHint(4 == mode ? "请输入拒绝退款的原因" : "请输入拒绝退货的原因");
    }

    @Override
    protected void sendRequest(String reason, ResultBeanCallback<ResultBean<Object>> callback) {
        OrderRequestManager.getInstance().refuse(mOrderModel.getOrderNo(), mMode, reason, callback);
    }

    @Override
    protected void onRequestSuccess() {
        // The event is sent even when no listener was given; a null listener only skips the
        // callback.
        OrderEventObservable.getInstance().dispatchChanged(new OrderEventObserver(mOrderModel.getOrderNo(), mMode));
        if (mListener != null) {
            mListener.onRequestSuccess(this);
        }
    }
}
