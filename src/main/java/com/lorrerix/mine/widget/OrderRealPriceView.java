/*
 * Shows an order's payment line for a buyer or a seller. While the order awaits payment (status
 * 0), only the buyer sees it, labelled as the amount due with the should-pay price; for the seller
 * the whole view is hidden. In every other status, the view shows an optional voucher line and the
 * real price. That price is labelled as paid for a buyer and as received for a seller.
 */
package com.lorrerix.mine.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrerix.mine.R;
import com.lorrerix.mine.model.OrderModel;

import java.util.Locale;

public class OrderRealPriceView extends LinearLayout {

    private TextView mTvCoupon;
    private TextView mTvRealPayPriceType;
    private TextView mTvRealPayPrice;

    private boolean isBuyer;
    private OrderModel mOrderModel;

    public OrderRealPriceView(Context context) {
        super(context);
        initView(context);
    }

    public OrderRealPriceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public OrderRealPriceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.module_mine_widget_order_real_price, this, false);
        mTvCoupon = (TextView) rootView.findViewById(R.id.tv_coupon);
        mTvRealPayPriceType = (TextView) rootView.findViewById(R.id.tv_real_pay_price_type);
        mTvRealPayPrice = (TextView) rootView.findViewById(R.id.tv_real_pay_price);
        super.addView(rootView);
    }

    /**
     * The role comes first here, the reverse of the argument order in
     * OrderHeaderView.setOrderModel.
     */
    public void setOrderModel(boolean isBuyer, OrderModel orderModel) {
        this.isBuyer = isBuyer;
        this.mOrderModel = orderModel;
        setContent();
    }

    private void setContent() {
        // A null order leaves visibility and text as they were.
        if (mOrderModel == null) {
            return;
        }

        if (mOrderModel.getOrderStatus() == 0) {    //待付款
            if (isBuyer) {
                // super.setVisibility shows or hides the whole widget, not a single child.
                super.setVisibility(VISIBLE);
                mTvRealPayPriceType.setText("应付金额：");
                // %.2f rounds to two decimals, so 12.5 shows as ¥12.50. The default locale decides
                // the decimal separator.
                mTvRealPayPrice.setText(String.format(Locale.getDefault(), "¥%.2f", mOrderModel.getShouldPayPrice()));
            } else {
                super.setVisibility(GONE);
            }
        } else {
            super.setVisibility(VISIBLE);
            if (mOrderModel.isUseVoucher()) {
                mTvCoupon.setVisibility(VISIBLE);
                // Voucher type 1 is labelled as a merchant voucher. Any other value, including
                // unknown ones, is labelled as a platform voucher.
                if (1 == mOrderModel.getVoucherType()) { // 1：商家券，其余为平台券
                    mTvCoupon.setText(String.format(Locale.getDefault(), "商家券：¥%.2f元", mOrderModel.getVoucherPrice()));
                } else {
                    mTvCoupon.setText(String.format(Locale.getDefault(), "平台券：¥%.2f元", mOrderModel.getVoucherPrice()));
                }
            } else {
                mTvCoupon.setVisibility(GONE);
            }
            // The same price row switches its label between paid for a buyer and received for a
            // seller.
            mTvRealPayPriceType.setText(isBuyer ? "实付金额：" : "实收金额：");
            mTvRealPayPrice.setText(String.format(Locale.getDefault(), "¥%.2f", mOrderModel.getRealPrice()));
        }
    }

}
