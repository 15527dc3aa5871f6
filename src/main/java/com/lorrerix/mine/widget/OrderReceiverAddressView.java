/*
 * Shows an order's delivery details: receiver name, address, courier with tracking number, and
 * postage. The whole view is hidden when the order has no address or is awaiting payment (status
 * 0). For status 1, only the receiver and address appear. Later statuses add the postage line, and
 * also the courier line when a courier name is set.
 */
package com.lorrerix.mine.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrerix.mine.R;
import com.lorrerix.mine.model.OrderModel;
import com.lorrerix.mine.model.ReceiverAddressModel;

public class OrderReceiverAddressView extends LinearLayout {

    private TextView mTvReceiver;
    private TextView mTvReceiverAddress;
    private TextView mTvExpressType;
    private TextView mTvPostage;

    private OrderModel mOrderModel;

    public OrderReceiverAddressView(Context context) {
        super(context);
        initView(context);
    }

    public OrderReceiverAddressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public OrderReceiverAddressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.module_mine_widget_order_receiver_address, this, false);
        mTvReceiver = (TextView) rootView.findViewById(R.id.tv_receiver);
        mTvReceiverAddress = (TextView) rootView.findViewById(R.id.tv_receiver_address);
        mTvExpressType = (TextView) rootView.findViewById(R.id.tv_express_type);
        mTvPostage = (TextView) rootView.findViewById(R.id.tv_postage);
        super.addView(rootView);
    }

    /**
     * Stores the order and redraws at once. This is the only path that fills the views.
     */
    public void setOrderDetailModel(OrderModel orderModel) {
        this.mOrderModel = orderModel;
        setContent();
    }

    private void setContent() {
        // A null order leaves the previous content in place.
        if (mOrderModel == null) {
            return;
        }

        ReceiverAddressModel receiverAddress = mOrderModel.getBuyerReceiveAddress();
        int orderStatus = mOrderModel.getOrderStatus();

        if (receiverAddress == null || orderStatus == 0) {
            super.setVisibility(GONE);
        } else {
            super.setVisibility(VISIBLE);
            mTvReceiver.setText(String.format("收货人：%s", receiverAddress.getReceiveName()));
            mTvReceiverAddress.setText(String.format("地址：%s", receiverAddress.getAddressDetail()));

            // Status 1 hides both the courier and postage lines. Every other status that reaches
            // this point makes the postage line visible.
            if (1 != orderStatus) {
                mTvPostage.setVisibility(VISIBLE);
                // TextUtils.isEmpty is true for null or an empty string, so the courier line
                // appears only when a name exists. A null tracking number is formatted by %s as
                // the text "null".
                if (!TextUtils.isEmpty(mOrderModel.getExpressName())) {
                    mTvExpressType.setVisibility(VISIBLE);
                    mTvExpressType.setText(String.format("快递：%s(单号：%s)", mOrderModel.getExpressName(), mOrderModel.getExpressNo()));
                } else {
                    mTvExpressType.setVisibility(GONE);
                }
                // isFreePostage picks between the free-postage label and the not-free label.
                mTvPostage.setText(String.format("邮费：%s", mOrderModel.isFreePostage() ? "包邮" : "不包邮"));
            } else {
                mTvExpressType.setVisibility(GONE);
                mTvPostage.setVisibility(GONE);
            }
        }
    }
}
