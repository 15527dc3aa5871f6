/*
 * Singleton wrapper for the personal-centre endpoints. Each instance method posts form parameters
 * with OkGo to a path built by url() and passes the caller's callback straight to execute, so
 * parsing and UI feedback belong to the caller's ResultBeanCallback. Two static helpers finish
 * third-party payments. thirdPay takes the parameter map returned by a payment-order request, such
 * as recharge or an order payment, and launches Alipay or WeChat Pay. refreshBalance fetches the
 * balance again and pushes it into AppManager, where balance observers pick it up.
 */
package com.lorrerix.mine;

import android.support.v4.app.FragmentActivity;

import com.lorrerix.android.utils.AliPayHelper;
import com.lorrerix.common.service.AccountApi;
import com.lorrerix.common.service.AppManager;
import com.lorrerix.common.service.model.BalanceModel;
import com.lorrerix.common.service.model.PageModel;
import com.lorrerix.common.service.net.ResultBean;
import com.lorrerix.common.service.net.ResultBeanCallback;
import com.lorrerix.common.service.widget.PayWayLayout;
import com.lorrerix.mine.buyer.model.CashDepositModel;
import com.lorrerix.mine.model.AuctionModel;
import com.lorrerix.mine.model.OrderCommentModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.welnovia.utils.ToastUtils;

import java.util.Map;

import top.limuyang2.basepaylibrary.PayResource;
import top.limuyang2.wechatpaylibrary.FastWxPay;
import top.limuyang2.wechatpaylibrary.WxPayObserver;

import static com.lorrerix.common.service.ApiConstants.url;

/**
 * 我的：充值、支付密码、开店保证金、我的拍卖、订单评价
 */
public class MineApi {
    private static MineApi instance;

    private MineApi() {
    }

    /**
     * Synchronized so that two threads making the first call at the same time cannot create two
     * instances.
     */
    public static synchronized MineApi getInstance() {
        if (instance == null) {
            instance = new MineApi();
        }
        return instance;
    }

    /**
     * 充值：生成支付单，data 为支付宝/微信的支付参数
     */
    public void recharge(double amount, int payWay, ResultBeanCallback<ResultBean<Map<String, String>>> callback) {
        // Numbers are sent as strings through String.valueOf, so an amount of 100 goes as "100.0",
        // 12.5 goes as "12.5", and payWay 2 goes as "2".
        OkGo.<ResultBean<Map<String, String>>>post(url("mine/recharge"))
                .params("amount", String.valueOf(amount))
                .params("payWay", String.valueOf(payWay))
                .execute(callback);
    }

    /**
     * 设置支付密码；已设置过时要带上原密码
     */
    public void setPayPwd(String oldPwd, String pwd, ResultBeanCallback<ResultBean<Object>> callback) {
        // The old password is sent on every call. SecurityFragment passes its old-password field's
        // trimmed text even when that field is hidden.
        OkGo.<ResultBean<Object>>post(url("mine/payPwd/set"))
                .params("oldPaymentPassword", oldPwd)
                .params("paymentPassword", pwd)
                .execute(callback);
    }

    public void getCashDeposit(ResultBeanCallback<ResultBean<CashDepositModel>> callback) {
        OkGo.<ResultBean<CashDepositModel>>post(url("mine/shop/cashDeposit")).execute(callback);
    }

    /**
     * 缴纳保证金：余额支付直接扣款（data 为空），其它方式生成支付单
     */
    public void payCashDeposit(int payWay, ResultBeanCallback<ResultBean<Map<String, String>>> callback) {
        OkGo.<ResultBean<Map<String, String>>>post(url("mine/shop/payCashDeposit"))
                .params("payWay", String.valueOf(payWay))
                .execute(callback);
    }

    public void getBuyerAuctions(int pageNo, ResultBeanCallback<ResultBean<PageModel<AuctionModel>>> callback) {
        // Page size is fixed at 20; callers choose only the page number.
        OkGo.<ResultBean<PageModel<AuctionModel>>>post(url("mine/buyer/auctions"))
                .params("pageNo", String.valueOf(pageNo))
                .params("pageSize", "20")
                .execute(callback);
    }

    /**
     * 订单的评价（含商家回复）
     */
    public void getOrderComment(String orderNo, ResultBeanCallback<ResultBean<OrderCommentModel>> callback) {
        OkGo.<ResultBean<OrderCommentModel>>post(url("mine/order/comment"))
                .params("orderNo", orderNo)
                .execute(callback);
    }

    /**
     * 用支付单的参数调起支付宝/微信；结果不论如何都重新取余额，通知余额的观察者
     */
    public static void thirdPay(final FragmentActivity activity, int payWay, Map<String, String> params) {
        // Any payWay other than the Alipay constant falls through to WeChat Pay, including the
        // balance value. Callers must therefore finish balance payments themselves before calling
        // this.
        if (PayWayLayout.PAY_WAY_ALI_PAY == payWay) {
            // The helper receives null as its third argument. The balance refresh on this path
            // runs right after pay returns, not from a payment result as it does on the WeChat
            // path.
            new AliPayHelper().pay(activity, params.get("alipayInfo"), null);
            refreshBalance(activity);
            return;
        }
        // Each WeChat request field is read from a lowercase key in the server's map. A missing
        // key leaves that field null.
        PayReq req = new PayReq();
        req.appId = params.get("appid");
        req.partnerId = params.get("partnerid");
        req.prepayId = params.get("prepayid");
        req.nonceStr = params.get("noncestr");
        req.timeStamp = params.get("timestamp");
        req.sign = params.get("sign");
        // The activity parameter is final so the observer can show toasts and refresh the balance
        // when the payment comes back.
        new FastWxPay(req.appId, activity).pay(req, new WxPayObserver() {
            @Override
            public void onChanged(PayResource payResource) {
            }

            @Override
            public void onSuccess() {
                ToastUtils.showInfo(activity, "支付成功");
            }

            @Override
            public void onFailed(String message) {
                ToastUtils.showError(activity, message);
            }

            @Override
            public void onCancel() {
            }

            // On the WeChat path the balance refresh happens here rather than in onSuccess or
            // onFailed.
            @Override
            public void onComplete() {
                refreshBalance(activity);
            }
        });
    }

    /**
     * On success the data is handed to AppManager.updateBalance unchanged, so a null payload is
     * passed on as null. RechargeFragment.onChanged ignores null.
     */
    public static void refreshBalance(FragmentActivity activity) {
        AccountApi.getInstance().getBalance(new ResultBeanCallback<ResultBean<BalanceModel>>(activity, false) {
            @Override
            public void onSuccess(Response<ResultBean<BalanceModel>> response) {
                AppManager.getInstance().updateBalance(response.body().getData());
            }
        });
    }
}
