/*
 * Dialog where the seller enters the courier company and tracking number for one order. A tap on
 * confirm trims both fields and stops with a prompt if either one is empty; otherwise it posts
 * them. On success it broadcasts an order event with action 3 and hands itself to the optional
 * listener. The class never dismisses itself.
 */
package com.lorrerix.mine.seller.business.order.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lorrerix.common.service.net.ResultBean;
import com.lorrerix.common.service.net.ResultBeanCallback;
import com.lorrerix.mine.seller.OrderRequestManager;
import com.lorrerix.mine.seller.R;
import com.lorrerix.mine.seller.business.order.event.OrderEventObservable;
import com.lorrerix.mine.seller.business.order.event.OrderEventObserver;
import com.lzy.okgo.model.Response;
import com.welnovia.basic.ui.BaseDialog;
import com.welnovia.utils.ToastUtils;

/**
 * 发货：填写快递公司和快递单号
 */
public class SendGoodsDialog extends BaseDialog implements View.OnClickListener {
    /**
     * 与卖家 OrderActionView 的 ACTION_SEND_GOODS 相同
     */
    public static final int ACTION_SEND_GOODS = 3;

    private final String mOrderNo;
    private final OnSendGoodsSuccessListener mListener;
    private EditText mEdtExpressName;
    private EditText mEdtExpressNo;

    public SendGoodsDialog(Context context, String orderNo, OnSendGoodsSuccessListener listener) {
        super(context);
        mOrderNo = orderNo;
        mListener = listener;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.mine_dialog_send_goods;
    }

    @Override
    protected void initView() {
        // Stretches the dialog window to full screen width, with its height fitting the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mEdtExpressName = findViewById(R.id.edt_express_name);
        mEdtExpressNo = findViewById(R.id.edt_express_no);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String expressName = mEdtExpressName.getText().toString().trim();
        String expressNo = mEdtExpressNo.getText().toString().trim();
        // A blank in either field shows one combined prompt and sends nothing.
        if (expressName.isEmpty() || expressNo.isEmpty()) {
            ToastUtils.showInfo(mContext, "请填写快递公司和快递单号");
            return;
        }
        OrderRequestManager.getInstance().sendGoods(mOrderNo, expressName, expressNo, new ResultBeanCallback<ResultBean<Object>>(mContext) {
            @Override
            public void onSuccess(Response<ResultBean<Object>> response) {
                // The broadcast happens whether or not a listener exists; a null listener only
                // skips the callback below.
                OrderEventObservable.getInstance().dispatchChanged(new OrderEventObserver(mOrderNo, ACTION_SEND_GOODS));
                if (mListener != null) {
                    mListener.onSendGoodsSuccess(SendGoodsDialog.this);
                }
            }
        });
    }

    /**
     * Called with this dialog instance after a successful shipment request.
     */
    public interface OnSendGoodsSuccessListener {
        void onSendGoodsSuccess(Dialog dialog);
    }
}
