/*
 * Binds auction order rows: order number, status text, price, title, author and cover. It then
 * uses data.state to decide which action buttons show. For unpaid orders, a PayDialog choice leads
 * to onPayPaimai, which fetches payment parameters and passes them to AliPayHelper or, for WeChat,
 * to onBuyWx. Delivered, done or received orders open a logistics screen, and delivered ones can
 * confirm receipt after an AlertDialog. Rows with no receiver name open the address manager. Every
 * server call is keyed by orderSn, posts OrderRefresh on retCode 0 and toasts errorMsg or the
 * failure message otherwise.
 */
package com.lorrerix.android.module.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.app.SupportActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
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
import com.lorrerix.android.module.activity.AddressManagerActivity;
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

public class OrderPaimaiAdapter extends BaseQuickAdapter<OrderModel, BaseViewHolder> {
    public OrderPaimaiAdapter(Context mContext, int status, @Nullable List<OrderModel> data) {
        super(R.layout.item_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderModel data) {
        // The raw price string goes after ¥ unchanged, and the same value fills both price views
        // in the row.
        helper.setText(R.id.txt_order_id, "订单编号：" + data.orderSn)
                .setText(R.id.txt_order_status, data.orderStateDes)
                .setText(R.id.txt_order_price, "¥" + data.price);

        ImageView ivcover = (ImageView) helper.getView(R.id.iv_order_cover);
        helper.setText(R.id.txt_order_name, data.goodsTitle)
                .setText(R.id.txt_authorTitle, data.authorName + "【作者】")
                .setText(R.id.txt_order_price2, "¥" + data.price);

        ImageUtils.loadImage(mContext, data.thumbPicture, ivcover);

        // Visibility is recomputed on every bind so a recycled row never keeps another order's
        // buttons. Cancel, jimai and scanjimai are always hidden here, though their listeners are
        // still attached below.
        helper.setVisible(R.id.txt_order_pay, "unpaid".equals(data.state));
        // The limit notice needs an unpaid state and a price strictly above 20000: "25000.00"
        // shows it, "20000" does not. Because && short-circuits, price is parsed only for unpaid
        // rows, and there it must parse as a double or parseDouble throws.
        helper.setVisible(R.id.txt_order_paylimit, "unpaid".equals(data.state) && Double.parseDouble(data.price) > 20000);
        helper.setVisible(R.id.txt_order_cancel, false);
        helper.setVisible(R.id.txt_order_jimai, false);
        helper.setVisible(R.id.txt_order_scanjimai, false);
        // Logistics shows for delivered, done and received; confirm-receipt shows only for
        // delivered. For example, a received order gets logistics but no confirm button.
        helper.setVisible(R.id.txt_order_wuliu, "delivered".equals(data.state) || "done".equals(data.state) || "received".equals(data.state));
        helper.setVisible(R.id.txt_order_makesure, "delivered".equals(data.state));
        // The address button shows when receiverName is null or empty, as TextUtils.isEmpty
        // decides.
        helper.setVisible(R.id.txt_order_shouhuo, TextUtils.isEmpty(data.receiverName));

        helper.getView(R.id.txt_order_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PayDialog(mContext).setOnPayCallBack(new PayDialog.OnPayCallBack() {
                    @Override
                    public void payStatus(int status) {
                        // PayDialog reports the chosen channel as an int: 2 selects "alipay" and
                        // every other value selects "wechat". partPaid false asks for the full
                        // amount.
                        if (status == 2) onPayPaimai(data.orderSn, "alipay", false);
                        else onPayPaimai(data.orderSn, "wechat", false);
                    }
                });
            }
        });

        helper.getView(R.id.txt_order_wuliu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OrderWuliuActivity.class);
                intent.putExtra("orderSn", data.orderSn);
                // The logistics screen gets the order number and a fixed type of 1.
                intent.putExtra("type", 1);
                mContext.startActivity(intent);
            }
        });
        helper.getView(R.id.txt_order_shouhuo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AddressManagerActivity.class);
                intent.putExtra("from", "orderlist");
                intent.putExtra("orderSn", data.orderSn);
                mContext.startActivity(intent);
            }
        });
        helper.getView(R.id.txt_order_scanjimai).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ProductPaimaiActivity.class);
                intent.putExtra("orderSn", data.orderSn);
                mContext.startActivity(intent);
            }
        });
        helper.getView(R.id.txt_order_makesure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Receipt is confirmed only after the user accepts this dialog; the negative
                // button just dismisses it and sends nothing.
                new AlertDialog.Builder(mContext).setMessage("是否确认收货？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onShouHuoOrder(data);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
            }
        });

        helper.getView(R.id.txt_order_jimai).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ProductJimaiOpActivity.class);
                // The order number goes under the key "dataMode", so the receiving activity has to
                // read it under that same key.
                intent.putExtra("dataMode", data.orderSn);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Builds a centred dialog for a partial payment. It holds an agreement text with a tappable
     * link, the partPaidPrice formatted by UtilHelper.getMoney, a close icon, and a button that
     * opens PayDialog and pays with partPaid true.
     */
    private void onPayLit(OrderModel data) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_dingjin, null);
        Dialog payDialog = DialogHelper.getCommonDialog(mContext, view, Gravity.CENTER, 0);
        payDialog.show();

        TextView txtDesc = view.findViewById(R.id.txt_desc);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(mContext.getResources().getString(R.string.string_dingjin));
        SpannableString spannableString = new SpannableString("《藏呗服务协议》");
        // Both spans cover indices 0 to 8, the full eight characters of the bracketed title, so
        // the colour and the click apply to the whole link text.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#584096")), 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan spanre = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(mContext, BaseWebViewActivity.class);
                intent.putExtra("title", "藏呗服务协议");
                intent.putExtra("url", "https://m.app.example/useraggment.html\n");

                mContext.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                paint.setColor(paint.linkColor);
                paint.setUnderlineText(false);//去掉下划线
            }
        };
        spannableString.setSpan(spanre, 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.append(spannableString);
        txtDesc.setText(builder);
        // LinkMovementMethod lets the ClickableSpan receive taps; without it the link text would
        // not react.
        txtDesc.setMovementMethod(LinkMovementMethod.getInstance());

        TextView txtPrice = view.findViewById(R.id.txt_price);
        // When data is null, the price view keeps whatever text the layout gives it.
        if (data != null)
            txtPrice.setText("¥" + UtilHelper.getMoney(data.partPaidPrice));

        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payDialog.dismiss();
            }
        });

        view.findViewById(R.id.txt_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PayDialog(mContext).setOnPayCallBack(new PayDialog.OnPayCallBack() {
                    @Override
                    public void payStatus(int status) {
                        if (status == 2) onPayPaimai(data.orderSn, "alipay", true);
                        else onPayPaimai(data.orderSn, "wechat", true);
                    }
                });
                // This dialog closes as soon as the channel dialog opens; payment goes on from
                // PayDialog's callback.
                payDialog.dismiss();
            }
        });

    }

    /**
     * Requests payment parameters for orderSn with client type "app", where partPaid picks partial
     * or full payment. On retCode 0, payType "alipay" goes to AliPayHelper and any other value
     * goes to onBuyWx with model.data.
     */
    public void onPayPaimai(String orderSn, String payType, boolean partPaid) {
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().onOrderPayPaimai(payType, orderSn, "app", partPaid), new SimpleSubscriber<PayOrderModel>() {
            @Override
            protected void _onNext(PayOrderModel model) {
                if (model.retCode == 0) {
                    if ("alipay".equals(payType)) {
                        AliPayHelper aliPayHelper = new AliPayHelper();
                        // mContext must be an Activity here or the cast throws. OrderRefresh is
                        // posted when AliPayHelper calls back.
                        aliPayHelper.pay((Activity) mContext, model.data.alipayInfo, new AliPayHelper.OnPayCallBack() {
                            @Override
                            public void onCallBack() {
                                EventBusUtils.post(new OrderRefresh());
                            }
                        });
                    } else {
                        onBuyWx(model.data);
                    }
                } else
                    ToastUtils.show(model.errorMsg);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.show(message);
            }
        });
    }

    /**
     * Copies the server's signed fields into a PayReq and starts payment through FastWxPay, with
     * the package value fixed to "Sign=WXPay". mContext must be a SupportActivity or the cast
     * throws. The observer only logs change, cancel and failure; its success and completion bodies
     * are empty.
     */
    private void onBuyWx(PayModel.PayOrderBean.PayBean mDataBean) {
        PayReq req = new PayReq();
        req.appId = mDataBean.appid;
        req.partnerId = mDataBean.partnerid;
        req.prepayId = mDataBean.prepayid;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = mDataBean.noncestr;
        req.timeStamp = mDataBean.timestamp;
        req.sign = mDataBean.sign;

        FastWxPay fastWxPay = new FastWxPay(mDataBean.appid, (SupportActivity) mContext);
        fastWxPay.pay(req, new WxPayObserver() {
            @Override
            @SuppressLint("MissingSuperCall")
            public void onChanged(PayResource resource) {
                LogUtils.d("onChanged :");
            }

            @Override
            public void onCancel() {
                LogUtils.d("onCancel :");
            }

            @Override
            public void onFailed(String error) {
                LogUtils.d("onFailed :" + error);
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
     * Returns the value of the first entry, in the map's iteration order, whose list is non-null.
     * It returns null for an empty map or when every value is null. Example: entries a→null, b→[x]
     * give [x]. A null map throws at entrySet.
     */
    private static List<OrderModel.OrderBean> getFirstOrNull(Map<String, List<OrderModel.OrderBean>> data) {
        List<OrderModel.OrderBean> first = null;

        for (Map.Entry<String, List<OrderModel.OrderBean>> entry : data.entrySet()) {
            first = entry.getValue();
            if (first != null) break;
        }
        return first;
    }


    /**
     * Confirms receipt through onOrderPaimaiShouhuo, a different endpoint from the one
     * OrderJimaiAdapter calls. Success posts OrderRefresh; otherwise errorMsg is toasted.
     */
    public void onShouHuoOrder(OrderModel data) {
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().onOrderPaimaiShouhuo(data.orderSn), new SimpleSubscriber<BaseModel>() {

            @Override
            protected void _onNext(BaseModel model) {
                if (model.retCode == 0) {
                    EventBusUtils.post(new OrderRefresh());
                } else ToastUtils.show(model.errorMsg);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.show(message);
            }
        });
    }

    /**
     * Cancels through onOrderCancel, with the same success and error handling as onShouHuoOrder.
     */
    public void onCancelOrder(OrderModel data) {
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().onOrderCancel(data.orderSn), new SimpleSubscriber<BaseModel>() {

            @Override
            protected void _onNext(BaseModel model) {
                if (model.retCode == 0) {
                    EventBusUtils.post(new OrderRefresh());
                } else ToastUtils.show(model.errorMsg);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.show(message);
            }
        });
    }
}
