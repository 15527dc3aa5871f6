/*
 * Lists orders with a summary of the first goods entry and action buttons chosen by the order's
 * state and type, and carries out those actions. A button either opens another activity with the
 * order number, confirms through an AlertDialog and then calls cancel or confirm-receipt on the
 * server, or starts a payment. Full payment goes straight to the PayDialog choice, while the
 * deposit button first shows a deposit dialog; both end in onPayPaimai, which fetches payment data
 * and hands it to Alipay or WeChat. Successful cancel and receipt calls, and the Alipay callback,
 * post OrderRefresh on the event bus rather than changing this adapter's list.
 */
package com.lorrerix.android.module.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.app.SupportActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrerix.android.R;
import com.lorrerix.android.api.api.Api;
import com.lorrerix.android.api.api.HttpUtils;
import com.lorrerix.android.api.api.SimpleSubscriber;
import com.lorrerix.android.model.BaseModel;
import com.lorrerix.android.model.OrderModel;
import com.lorrerix.android.model.PayModel;
import com.lorrerix.android.model.PayOrderModel;
import com.lorrerix.android.module.activity.OrderWuliuActivity;
import com.lorrerix.android.module.activity.ProductJimaiOpActivity;
import com.lorrerix.android.module.activity.ProductPaimaiActivity;
import com.lorrerix.android.module.base.BaseWebViewActivity;
import com.lorrerix.android.module.model.OrderRefresh;
import com.lorrerix.android.utils.AliPayHelper;
import com.lorrerix.android.utils.DialogHelper;
import com.lorrerix.android.utils.EventBusUtils;
import com.lorrerix.android.utils.ImageUtils;
import com.lorrerix.android.utils.LogUtils;
import com.lorrerix.android.utils.PayDialog;
import com.lorrerix.android.utils.ToastUtils;
import com.lorrerix.android.utils.UtilHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.List;
import java.util.Map;

import top.limuyang2.basepaylibrary.PayResource;
import top.limuyang2.wechatpaylibrary.FastWxPay;
import top.limuyang2.wechatpaylibrary.WxPayObserver;

public class OrderAdapter extends BaseQuickAdapter<OrderModel, BaseViewHolder> {

    /**
     * Held as an Activity because onBuyWx casts it to SupportActivity; the caller must pass an
     * activity of that kind, or the WeChat path throws ClassCastException.
     */
    Activity mContext;

    public OrderAdapter(Activity context, int layoutResId, @Nullable List<OrderModel> data) {
        super(R.layout.item_order, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrderModel item) {

        helper.setText(R.id.txt_order_id, "订单编号：" + item.orderSn)
                .setText(R.id.txt_order_status, item.orderState)
                .setText(R.id.txt_order_price, "¥" + item.totalPrice);

        ImageView ivProduct = helper.getView(R.id.iv_order_cover);

        // Only the list returned by getFirstOrNull is shown, and only its first element; when that
        // list is null or empty, the name, author, second price and image are not set in this
        // bind.
        List<OrderModel.OrderBean> bean = getFirstOrNull(item.orderGoodsMap);
        if (null != bean && bean.size() > 0) {
            helper.setText(R.id.txt_order_name, bean.get(0).goodsTitle)
                    .setText(R.id.txt_authorTitle, bean.get(0).authorName + "【作者】")
                    .setText(R.id.txt_order_price2, "¥" + bean.get(0).price);
            ImageUtils.loadImage(mContext, bean.get(0).goodsPicture, ivProduct);
        }

        // Pay and cancel appear only for state "unpaid". The deposit button also needs a first
        // goods price above 20000: an unpaid order whose first item costs 25000 shows all three
        // buttons, while one costing exactly 20000 shows only pay and cancel.
        helper.setVisible(R.id.txt_order_pay, "unpaid".equals(item.state));
        helper.setVisible(R.id.txt_order_paylimit, "unpaid".equals(item.state) && null != bean && bean.size() > 0 && bean.get(0).price > 20000);
        helper.setVisible(R.id.txt_order_cancel, "unpaid".equals(item.state));
        // This button needs state "done" or "paid" together with orderType "delivery". The scan
        // button appears for any orderType other than "delivery", a null type included, whatever
        // the state.
        helper.setVisible(R.id.txt_order_jimai, ("done".equals(item.state) || "paid".equals(item.state)) && "delivery".equals(item.orderType));
        helper.setVisible(R.id.txt_order_scanjimai, !"delivery".equals(item.orderType));
        // Tracking shows for "delivered" or "received", but confirm-receipt only for "delivered",
        // so a received order keeps tracking and loses confirmation.
        helper.setVisible(R.id.txt_order_wuliu, "delivered".equals(item.state) || "received".equals(item.state));
        helper.setVisible(R.id.txt_order_makesure, "delivered".equals(item.state));

        // Every listener is reassigned on each bind, so a recycled row acts on the order it
        // currently displays.
        helper.getView(R.id.txt_order_wuliu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, OrderWuliuActivity.class);
                intent.putExtra("orderSn", item.orderSn);
                mContext.startActivity(intent);
            }
        });

        helper.getView(R.id.txt_order_paylimit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPayLit(item);
            }
        });

        helper.getView(R.id.txt_order_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // PayDialog reports the chosen method through payStatus: type 2 means Alipay and
                // any other value means WeChat. This button always pays in full, with isPartPay
                // false.
                PayDialog dialog = new PayDialog(mContext);
                dialog.setOnPayCallBack(new PayDialog.OnPayCallBack() {
                    @Override
                    public void payStatus(int type) {

                        if (type == 2) {
                            onPayPaimai(item.payTransactionSn, "alipay", false);
                        } else {
                            onPayPaimai(item.payTransactionSn, "wechat", false);
                        }
                    }
                });
            }
        });

        helper.getView(R.id.txt_order_scanjimai).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ProductPaimaiActivity.class);
                intent.putExtra("orderSn", item.orderSn);
                mContext.startActivity(intent);
            }
        });

        helper.getView(R.id.txt_order_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cancellation runs only from the positive button, and the negative button just
                // dismisses. The row changes only after an OrderRefresh handler reloads the list
                // following the server call.
                new AlertDialog.Builder(mContext).setMessage("是否取消订单？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                onCancelOrder(item);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });

        helper.getView(R.id.txt_order_makesure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new AlertDialog.Builder(mContext).setMessage("是否确认收货？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                onShouHuoOrder(item);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });

        helper.getView(R.id.txt_order_jimai).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ProductJimaiOpActivity.class);
                intent.putExtra("dataMode", item.orderSn);
                // This screen receives the order number under the key "dataMode", not "orderSn".
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Shows the deposit dialog: the string_dingjin text followed by a tappable agreement title,
     * the deposit amount from partPaidPrice, a close icon, and a button that opens PayDialog for a
     * partial payment and then closes this dialog.
     */
    private void onPayLit(final OrderModel data) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_dingjin, null);

        TextView txtDesc = view.findViewById(R.id.txt_desc);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(mContext.getResources().getString(R.string.string_dingjin));
        SpannableString ss = new SpannableString("《示例服务协议》");
        // Both spans cover indexes 0 to 8, the eight characters of "《示例服务协议》" including both
        // brackets. The flag 33 is the value of Spannable.SPAN_EXCLUSIVE_EXCLUSIVE, the same flag
        // the clickable span passes by name.
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#584096")), 0, 8, 33);
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                Intent intent = new Intent(mContext, BaseWebViewActivity.class);
                intent.putExtra("title", "示例服务协议");
                intent.putExtra("url", "https://m.shop.example/useraggment.html");
                mContext.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);    //去掉下划线
            }
        }, 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(ss);
        txtDesc.setText(ssb);
        // Without LinkMovementMethod, the TextView does not route taps to the ClickableSpan, so
        // the agreement page would not open.
        txtDesc.setMovementMethod(LinkMovementMethod.getInstance());

        final Dialog payDialog = DialogHelper.getCommonDialog(mContext, view, Gravity.CENTER, 0);
        payDialog.show();

        TextView txtPrice = view.findViewById(R.id.txt_price);
        if (null != data) {

            // The deposit amount is written only when data is non-null; otherwise the price view
            // keeps the text it was inflated with.
            txtPrice.setText("¥" + UtilHelper.getMoney(data.partPaidPrice));
        }

        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                payDialog.dismiss();
            }
        });

        view.findViewById(R.id.txt_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PayDialog dialog = new PayDialog(mContext);
                dialog.setOnPayCallBack(new PayDialog.OnPayCallBack() {
                    @Override
                    public void payStatus(int type) {

                        if (type == 2) {
                            // Unlike the full-payment button, this path passes isPartPay true, so
                            // the server prepares payment for the deposit.
                            onPayPaimai(data.payTransactionSn, "alipay", true);
                        } else {
                            onPayPaimai(data.payTransactionSn, "wechat", true);
                        }
                    }
                });
                // The deposit dialog closes as soon as the PayDialog has been created, so the
                // method choice and the payment go on without it.
                payDialog.dismiss();
            }
        });
    }

    /**
     * Asks the server, through onOrderPay with the fixed client value "app", for payment data on
     * the given transaction number; both callers pass payTransactionSn. A retCode of 0 starts the
     * payment, with "alipay" going to AliPayHelper and every other payType to onBuyWx. A non-zero
     * retCode shows errorMsg as a toast, and a failed request shows its message as a toast.
     */
    public void onPayPaimai(String orderSn, final String payType, boolean isPartPay) {

        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().onOrderPay(orderSn, "app", payType, isPartPay),
                new SimpleSubscriber<PayOrderModel>() {
                    @Override
                    protected void _onNext(PayOrderModel payOrderModel) {

                        if (payOrderModel.retCode == 0) {

                            if ("alipay".equals(payType)) {

                                //支付宝支付
                                new AliPayHelper().pay(mContext, payOrderModel.data.alipayInfo, new AliPayHelper.OnPayCallBack() {
                                    @Override
                                    public void onCallBack() {
                                        // Once AliPayHelper calls back, OrderRefresh tells
                                        // listening screens to reload the orders.
                                        EventBusUtils.post(new OrderRefresh());
                                    }
                                });

                            } else {

                                //微信支付
                                onBuyWx(payOrderModel.data);
                            }

                        } else {
                            ToastUtils.show(payOrderModel.errorMsg);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.show(message);
                    }
                });
    }

    /**
     * Copies the server's WeChat prepay fields into a PayReq and hands it to FastWxPay.
     * packageValue is the fixed "Sign=WXPay" that WeChat app payments use, and the server-made
     * sign covers these same fields, so they must be passed through unchanged.
     */
    private void onBuyWx(PayModel.PayOrderBean.PayBean bean) {

        PayReq request = new PayReq();
        request.appId = bean.appid;
        request.partnerId = bean.partnerid;
        request.prepayId = bean.prepayid;
        request.packageValue = "Sign=WXPay";
        request.nonceStr = bean.noncestr;
        request.timeStamp = bean.timestamp;
        request.sign = bean.sign;

        FastWxPay fastWxPay = new FastWxPay(bean.appid, (SupportActivity) mContext);
        fastWxPay.pay(request, new WxPayObserver() {

            // The observer only logs cancel, failure and change events; complete and success run
            // no code, so a finished WeChat payment posts no OrderRefresh from here.
            @Override
            public void onCancel() {

                LogUtils.d("onCancel :");
            }

            @Override
            public void onFailed(String s) {

                LogUtils.d("onFailed :" + s);
            }

            @Override
            @SuppressLint("MissingSuperCall")
            public void onChanged(PayResource payResource) {

                LogUtils.d("onChanged :");
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess() {

            }
        });
    }

    /**
     * Returns the first non-null list in the map's iteration order, so with several entries the
     * winner depends on the Map implementation. It returns null for an empty map, or when every
     * value is null, since the last value assigned is then null. A null map throws
     * NullPointerException in the for-each.
     */
    private static List<OrderModel.OrderBean> getFirstOrNull(Map<String, List<OrderModel.OrderBean>> orderGoodsMap) {
        List<OrderModel.OrderBean> list = null;
        for (Map.Entry<String, List<OrderModel.OrderBean>> entry : orderGoodsMap.entrySet()) {
            list = entry.getValue();
            if (null != list)
                break;
        }
        return list;
    }

    /**
     * Confirms receipt on the server by order number. A retCode of 0 posts OrderRefresh so that
     * listening screens can reload; any other code toasts errorMsg, and a failed request toasts
     * its message. The adapter's own data is left as it is.
     */
    public void onShouHuoOrder(OrderModel model) {

        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().onOrderShouhuo(model.orderSn), new SimpleSubscriber<BaseModel>() {
            @Override
            protected void _onNext(BaseModel model) {

                if (model.retCode == 0) {

                    EventBusUtils.post(new OrderRefresh());

                } else {

                    ToastUtils.show(model.errorMsg);
                }
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.show(message);
            }
        });
    }

    /**
     * Follows the same flow as onShouHuoOrder, but calls onOrderCancel, again posting OrderRefresh
     * only on retCode 0.
     */
    public void onCancelOrder(OrderModel model) {

        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().onOrderCancel(model.orderSn), new SimpleSubscriber<BaseModel>() {
            @Override
            protected void _onNext(BaseModel model) {

                if (model.retCode == 0) {

                    EventBusUtils.post(new OrderRefresh());

                } else {

                    ToastUtils.show(model.errorMsg);
                }
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.show(message);
            }
        });
    }

}
