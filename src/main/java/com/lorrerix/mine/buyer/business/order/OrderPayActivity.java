/*
 * Pays for one order. initView fills the goods and price views from the intent's order and binds
 * the pay button to PayWayLayout, which calls canRequestPay and then onRequestPay. A balance
 * payment completes within the pay response. Other methods pass the returned parameters to
 * MineApi.thirdPay and leave the screen open.
 */
package com.lorrerix.mine.buyer.business.order;

import android.view.View;

import com.lorrerix.common.service.net.ResultBean;
import com.lorrerix.common.service.net.ResultBeanCallback;
import com.lorrerix.common.service.widget.PayWayLayout;
import com.lorrerix.mine.MineApi;
import com.lorrerix.mine.buyer.BuyerApi;
import com.lorrerix.mine.buyer.R;
import com.lorrerix.mine.buyer.business.order.event.OrderEvent;
import com.lorrerix.mine.buyer.business.order.event.OrderEventObservable;
import com.lorrerix.mine.buyer.widget.OrderActionView;
import com.lorrerix.mine.buyer.widget.OrderGoodsDescView;
import com.lorrerix.mine.model.OrderModel;
import com.lorrerix.mine.widget.OrderRealPriceView;
import com.lzy.okgo.model.Response;
import com.welnovia.basic.ui.BaseActivity;
import com.welnovia.utils.ToastUtils;

import java.util.Map;

/**
 * 订单付款：extra_order_no 订单号, extra_model 订单；付款成功后 RESULT_OK
 */
public class OrderPayActivity extends BaseActivity implements PayWayLayout.OnRequestPayListener {
    /**
     * Read from its own extra, separate from the model. Both the pay request and the success event
     * use this value rather than the model's order number.
     */
    private String mOrderNo;
    private OrderModel mOrderModel;

    @Override
    public int getLayoutResId() {
        return R.layout.mine_activity_order_pay;
    }

    @Override
    public int getTitleResId() {
        return 0;
    }

    @Override
    public void initView() {
        setTitle("订单付款");
        mOrderNo = getIntent().getStringExtra("extra_order_no");
        mOrderModel = getIntent().getParcelableExtra("extra_model");
        OrderGoodsDescView goodsDescView = getViewById(R.id.order_goods_desc_view);
        goodsDescView.setOrderModel(false, mOrderModel);
        this.<OrderRealPriceView>getViewById(R.id.order_real_price_view).setOrderModel(true, mOrderModel);
        PayWayLayout payWayLayout = getViewById(R.id.pay_way_layout);
        // The displayed amount comes from the model's payable price. The pay request sends no
        // amount, only orderNo and payWay.
        payWayLayout.setPayPrice(mOrderModel.getShouldPayPrice());
        payWayLayout.bindRequestPayView(getViewById(R.id.btn_pay), this);
    }

    @Override
    public void getHttpData() {

    }

    @Override
    public void setHttpData() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean canRequestPay(int payWay) {
        // Always allows the request, since this screen has no user input to check.
        return true;
    }

    @Override
    public void onRequestPay(final int payWay) {
        BuyerApi.instance().pay(mOrderNo, payWay, new ResultBeanCallback<ResultBean<Map<String, String>>>(this) {
            @Override
            public void onSuccess(Response<ResultBean<Map<String, String>>> response) {
                // A balance payment is settled by this response alone, so everything happens here:
                // refresh the balance, broadcast the pay event, return RESULT_OK and close.
                if (PayWayLayout.PAY_WAY_BALANCE == payWay) {
                    ToastUtils.showInfo(mContext, "付款成功");
                    MineApi.refreshBalance(OrderPayActivity.this);
                    OrderEventObservable.getInstance().dispatchChanged(new OrderEvent(mOrderNo, OrderActionView.ACTION_PAY));
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // Third-party methods neither send the pay event nor set a result here, so the
                    // activity stays open after the payment app is launched.
                    MineApi.thirdPay(OrderPayActivity.this, payWay, response.body().getData());
                }
            }
        });
    }
}
