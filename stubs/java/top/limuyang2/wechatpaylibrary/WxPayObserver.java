/*
 * Stand-in for FastPay's WxPayObserver (limuyang2, not served).
 */
package top.limuyang2.wechatpaylibrary;

import top.limuyang2.basepaylibrary.PayResource;

public interface WxPayObserver {
    void onChanged(PayResource payResource);

    void onSuccess();

    void onFailed(String message);

    void onCancel();

    void onComplete();
}
