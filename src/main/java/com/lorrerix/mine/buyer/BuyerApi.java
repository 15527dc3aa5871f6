/*
 * Singleton that posts buyer order actions with OkGo under the base URL's buyer/order/ path. The
 * four single-parameter actions share orderAction, which sends only orderNo. apply, pay and
 * evaluate build their own requests with extra form fields. Every method passes the caller's
 * callback straight to execute.
 */
package com.lorrerix.mine.buyer;

import com.lorrerix.common.service.ApiConstants;
import com.lorrerix.common.service.net.ResultBean;
import com.lorrerix.common.service.net.ResultBeanCallback;
import com.lzy.okgo.OkGo;

import java.util.Map;

/**
 * 买家订单操作
 */
public class BuyerApi {
    private static BuyerApi instance;

    private BuyerApi() {
    }

    /**
     * Named instance() here, unlike getInstance() in MineApi. Synchronized guards the lazy
     * creation.
     */
    public static synchronized BuyerApi instance() {
        if (instance == null) {
            instance = new BuyerApi();
        }
        return instance;
    }

    /**
     * The action string becomes the last path segment, so "confirmReceipt" posts to getBaseUrl() +
     * "buyer/order/confirmReceipt". Because the parts are joined directly, this relies on
     * getBaseUrl() ending with a separator.
     */
    private static void orderAction(String action, String orderNo, ResultBeanCallback<ResultBean<Object>> callback) {
        OkGo.<ResultBean<Object>>post(ApiConstants.getBaseUrl() + "buyer/order/" + action)
                .params("orderNo", orderNo)
                .execute(callback);
    }

    public void cancelRefund(String orderNo, ResultBeanCallback<ResultBean<Object>> callback) {
        orderAction("cancelRefund", orderNo, callback);
    }

    public void cancelReturnGoods(String orderNo, ResultBeanCallback<ResultBean<Object>> callback) {
        orderAction("cancelReturnGoods", orderNo, callback);
    }

    public void confirmReceipt(String orderNo, ResultBeanCallback<ResultBean<Object>> callback) {
        orderAction("confirmReceipt", orderNo, callback);
    }

    public void delayReceive(String orderNo, ResultBeanCallback<ResultBean<Object>> callback) {
        orderAction("delayReceive", orderNo, callback);
    }

    /**
     * 申请：1 退款, 3 退货, 5 小二介入
     */
    public void apply(String orderNo, int type, String reason, ResultBeanCallback<ResultBean<Object>> callback) {
        OkGo.<ResultBean<Object>>post(ApiConstants.getBaseUrl() + "buyer/order/apply")
                .params("orderNo", orderNo)
                .params("type", String.valueOf(type))
                .params("reason", reason)
                .execute(callback);
    }

    /**
     * 付款：余额支付直接扣款（data 为空），其它方式生成支付单
     */
    public void pay(String orderNo, int payWay, ResultBeanCallback<ResultBean<Map<String, String>>> callback) {
        OkGo.<ResultBean<Map<String, String>>>post(ApiConstants.getBaseUrl() + "buyer/order/pay")
                .params("orderNo", orderNo)
                .params("payWay", String.valueOf(payWay))
                .execute(callback);
    }

    /**
     * The score is sent through String.valueOf(float), so 4.5f becomes "4.5" and 5f becomes "5.0".
     */
    public void evaluate(String orderNo, float score, String content, ResultBeanCallback<ResultBean<Object>> callback) {
        OkGo.<ResultBean<Object>>post(ApiConstants.getBaseUrl() + "buyer/order/evaluate")
                .params("orderNo", orderNo)
                .params("score", String.valueOf(score))
                .params("content", content)
                .execute(callback);
    }
}
