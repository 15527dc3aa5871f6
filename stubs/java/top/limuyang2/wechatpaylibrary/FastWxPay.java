/*
 * Stand-in for FastPay's FastWxPay (limuyang2, not served): WeChat Pay. Billing is not available
 * here: every payment answers unpaid (onFailed, then onComplete), never onSuccess.
 */
package top.limuyang2.wechatpaylibrary;

import android.support.v4.app.SupportActivity;

import com.tencent.mm.opensdk.modelpay.PayReq;

public class FastWxPay {

    public FastWxPay(String appId, SupportActivity activity) {
    }

    public void pay(PayReq req, WxPayObserver observer) {
        observer.onFailed("微信支付不可用");
        observer.onComplete();
    }
}
