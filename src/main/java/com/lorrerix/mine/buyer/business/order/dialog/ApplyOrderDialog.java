/*
 * Reason dialog for buyer applications. The constructor labels the dialog from the type, and
 * sendRequest posts the reason through BuyerApi.apply. Success broadcasts an OrderEvent carrying
 * the same type, then calls the optional callback with the dialog.
 */
package com.lorrerix.mine.buyer.business.order.dialog;

import android.content.Context;

import com.lorrerix.common.service.net.ResultBean;
import com.lorrerix.common.service.net.ResultBeanCallback;
import com.lorrerix.mine.business.order.ActionRequestCallback;
import com.lorrerix.mine.business.order.ReasonDialog;
import com.lorrerix.mine.buyer.BuyerApi;
import com.lorrerix.mine.buyer.business.order.event.OrderEvent;
import com.lorrerix.mine.buyer.business.order.event.OrderEventObservable;
import com.lorrerix.mine.model.OrderModel;

/**
 * 买家申请：1 退款, 3 退货, 5 小二介入（type 即 OrderActionView 的 ACTION_*）
 */
public class ApplyOrderDialog extends ReasonDialog {
    private final int mType;
    private final ActionRequestCallback.RequestSuccessCallback mCallback;

    public ApplyOrderDialog(Context context, OrderModel orderModel, int type, ActionRequestCallback.RequestSuccessCallback callback) {
        super(context, orderModel);
        mType = type;
        mCallback = callback;
        // Only 1 and 3 have labels of their own; any other type, not just 5, is labelled as staff
        // intervention. For example, type 3 gives the caption "申请退货".
        String name = 1 == type ? "退款" : 3 == type ? "退货" : "小二介入";
        setReason("申请" + name);
        setHint("请输入申请" + name + "的原因");
    }

    @Override
    protected void sendRequest(String reason, ResultBeanCallback<ResultBean<Object>> callback) {
        BuyerApi.instance().apply(mOrderModel.getOrderNo(), mType, reason, callback);
    }

    @Override
    protected void onRequestSuccess() {
        OrderEventObservable.getInstance().dispatchChanged(new OrderEvent(mOrderModel.getOrderNo(), mType));
        // The callback may be null. The event has already been dispatched either way.
        if (mCallback != null) {
            mCallback.onRequestSuccess(this);
        }
    }
}
