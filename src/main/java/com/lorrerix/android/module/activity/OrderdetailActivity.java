/*
 * Shows one order, identified by the "orderSn" intent extra, and lets the user act on it according
 * to its state. onCreate binds the views, registers for EventBus events and calls rqeuestDetail,
 * which fills the views and stores the response in data. The buttons start payment, cancel or
 * confirm the order, or open other screens, and most of them read mSignOrder or data. Payment goes
 * through onPayPaimai, which passes a server-built payload to Alipay or to WeChat Pay. A
 * successful cancel, confirm or Alipay payment posts OrderRefresh and calls rqeuestDetail again,
 * so this screen and other listeners show the new state.
 */
package com.lorrerix.android.module.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrerix.android.R;
import com.lorrerix.android.api.api.Api;
import com.lorrerix.android.api.api.HttpUtils;
import com.lorrerix.android.api.api.SimpleSubscriber;
import com.lorrerix.android.model.BaseModel;
import com.lorrerix.android.model.OrderDetailModel;
import com.lorrerix.android.model.OrderModel;
import com.lorrerix.android.model.PayModel;
import com.lorrerix.android.model.PayOrderModel;
import com.lorrerix.android.model.PaySuccModel;
import com.lorrerix.android.module.base.BaseActivity;
import com.lorrerix.android.module.base.BaseWebViewActivity;
import com.lorrerix.android.module.model.OrderRefresh;
import com.lorrerix.android.utils.AliPayHelper;
import com.lorrerix.android.utils.DateUtils;
import com.lorrerix.android.utils.DialogHelper;
import com.lorrerix.android.utils.EventBusUtils;
import com.lorrerix.android.utils.ImageUtils;
import com.lorrerix.android.utils.LogUtils;
import com.lorrerix.android.utils.PayDialog;
import com.lorrerix.android.utils.ToastUtils;
import com.lorrerix.android.utils.UtilHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.limuyang2.basepaylibrary.PayResource;
import top.limuyang2.wechatpaylibrary.FastWxPay;
import top.limuyang2.wechatpaylibrary.WxPayObserver;

public class OrderdetailActivity extends BaseActivity {
    /**
     * Order number taken from the intent in onCreate. Every request here sends it, and it is
     * forwarded to the logistics and scan screens under "orderSn" and to the jimai screen under
     * "dataMode". It stays null if the extra is absent.
     */
    public String mSignOrder;
    @BindView(R.id.txt_order_id)
    TextView txtOrderId;
    @BindView(R.id.txt_name)
    TextView txtReceiverName;
    @BindView(R.id.txt_phone_receiver)
    TextView txtReceiverPhone;
    @BindView(R.id.txt_address)
    TextView txtReceiverAddress;
    @BindView(R.id.iv_order_cover)
    ImageView ivOrderCover;

    @BindView(R.id.txt_order_name)
    TextView txtOrderName;

    @BindView(R.id.txt_author_name)
    TextView txtOrderAuthor;
    @BindView(R.id.txt_order_price2)
    TextView txtOrderPrice2;
    @BindView(R.id.txt_order_price)
    TextView txtOrderPrice;
    @BindView(R.id.txt_order_pay)
    TextView txtOrderPay;
    @BindView(R.id.txt_order_createTime)
    TextView txtOrderCreateTime;
    @BindView(R.id.txt_order_topay)
    TextView txtOrderTopay;
    @BindView(R.id.txt_order_cancel)
    TextView txtOrderCancel;
    @BindView(R.id.txt_order_jimai)
    TextView txtOrderJimai;
    @BindView(R.id.txt_order_wuliu)
    TextView txtOrderWuliu;
    @BindView(R.id.txt_order_makesure)
    TextView txtOrderMakesure;
    @BindView(R.id.txt_order_scanjimai)
    TextView txtOrderScanjimai;
    @BindView(R.id.txt_order_paylimit)
    TextView ivOrderPayLit;
    @BindView(R.id.txt_price_sumprice)
    TextView txtPriceSumprice;

    /**
     * Last successful detail response. It is null until the first load finishes, so onPayPaimai
     * and the pay-limit dialog check it before use.
     */
    OrderDetailModel.OrderDetailBean data;
    @BindView(R.id.txt_total_price)
    TextView txtTotalPrice; //总价
    @BindView(R.id.txt_status)
    TextView txtStatus;   //订单状态
    @BindView(R.id.iv_order_address)
    ImageView ivOrderAddress;
    @BindView(R.id.iv_statis)
    ImageView ivOrderStatus;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderdetail);
        // Binding must come before rqeuestDetail, because its callback writes to the bound views.
        ButterKnife.bind(this);
        // Registration lets onPaySucc receive PaySuccModel events, including the one this activity
        // posts after an Alipay payment.
        EventBusUtils.register(this);
        mSignOrder = getIntent().getStringExtra("orderSn");
        rqeuestDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so that no events reach the activity after it is destroyed.
        EventBusUtils.unregister(this);
    }

    /**
     * Loads the order detail and redraws the whole screen, and is called again after every
     * successful action. A non-zero retCode leaves the views unchanged. Apart from the order
     * number, all fields and buttons are updated only when orderGoodsMap is non-null.
     */
    public void rqeuestDetail() {
        HttpUtils.getInstance()
                .toSubscribecaibei(Api.getInstance().getOrderDetail(mSignOrder), new SimpleSubscriber<OrderDetailModel>() {
                    @Override
                    protected void _onNext(OrderDetailModel model) {
                        if (model.retCode == 0) {
                            data = model.data;
                            txtOrderId.setText("订单编号：" + data.orderSn);
                            if (data.orderGoodsMap != null) {
                                // Only the first goods list is shown, and only its first item. The
                                // size check skips the goods row when the list is empty.
                                List<OrderModel.OrderBean> orders = getFirstOrNull(data.orderGoodsMap);
                                if (orders != null && orders.size() > 0) {
                                    OrderModel.OrderBean bean = orders.get(0);
                                    txtOrderName.setText(bean.goodsTitle);
                                    txtOrderAuthor.setText(bean.authorName + "(作者)");
                                    txtOrderPrice2.setText("¥" + bean.price);
                                    ImageUtils.loadImage(OrderdetailActivity.this, bean.goodsPicture, ivOrderCover);
                                }

                                txtReceiverName.setText(data.receiverName);
                                txtReceiverPhone.setText(data.receiverMobile);
                                txtReceiverAddress.setText(data.receiverAddress);
                                txtPriceSumprice.setText("¥" + data.totalPrice);
                                txtTotalPrice.setText("¥" + data.totalPrice);
                                txtStatus.setText(data.orderState);
                                txtOrderCreateTime.setText("创建时间：" + DateUtils.lorrerixTime(data.createTime));
                                // Each button's visibility follows the order state. For example,
                                // "delivered" shows both the wuliu and confirm buttons, while
                                // "received" shows only wuliu.
                                txtOrderTopay.setVisibility("unpaid".equals(data.state) ? View.VISIBLE : View.GONE);
                                // The pay-limit entry appears only for unpaid orders above 20000.
                                // A total of exactly 20000 keeps it hidden, and 20001 shows it.
                                ivOrderPayLit.setVisibility("unpaid".equals(data.state) && data.totalPrice > 20000 ? View.VISIBLE : View.GONE);
                                txtOrderCancel.setVisibility("unpaid".equals(data.state) ? View.VISIBLE : View.GONE);
                                // Jimai needs both a "done" or "paid" state and the "delivery"
                                // order type.
                                txtOrderJimai.setVisibility(("done".equals(data.state) || "paid".equals(data.state)) && "delivery".equals(data.orderType) ? View.VISIBLE : View.GONE);
                                // The scan-jimai button depends only on the order type. It is
                                // shown for every type except "delivery", whatever the state.
                                txtOrderScanjimai.setVisibility("delivery".equals(data.orderType) ? View.GONE : View.VISIBLE);
                                txtOrderWuliu.setVisibility("delivered".equals(data.state) || "received".equals(data.state) ? View.VISIBLE : View.GONE);
                                txtOrderMakesure.setVisibility("delivered".equals(data.state) ? View.VISIBLE : View.GONE);

                                // A state not listed below, such as "delivered", sets no image, so
                                // the status icon keeps whatever it showed before.
                                if ("unpaid".equals(data.state)) {
                                    ivOrderStatus.setImageResource(R.drawable.icon_order_status);
                                } else if ("done".equals(data.state)) {
                                    ivOrderStatus.setImageResource(R.drawable.order_status_complete);
                                } else if ("received".equals(data.state)) {
                                    ivOrderStatus.setImageResource(R.drawable.order_status_shouhuo);
                                } else if ("consignForSale".equals(data.state)) {
                                    ivOrderStatus.setImageResource(R.drawable.order_status_jimai);
                                } else if ("paid".equals(data.state)) {
                                    ivOrderStatus.setImageResource(R.drawable.order_status_unfahuo);
                                } else if ("closed".equals(data.state)) {
                                    ivOrderStatus.setImageResource(R.drawable.order_status_close);
                                }
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.show(message);
                    }
                });
    }


    /**
     * 获取第一个非空的商品列表
     */
    private static List<OrderModel.OrderBean> getFirstOrNull(Map<String, List<OrderModel.OrderBean>> unknownShopInfo) {
        List<OrderModel.OrderBean> data = null;
        for (Map.Entry<String, List<OrderModel.OrderBean>> integerStringEntry : unknownShopInfo.entrySet()) {
            data = integerStringEntry.getValue();
            if (data != null) {
                break;
            }
        }
        return data;
    }

    /**
     * A single handler for all action buttons. It dispatches on the view id, and each id must also
     * be listed in the annotation to be wired.
     */
    @OnClick({R.id.txt_order_topay, R.id.txt_order_cancel, R.id.txt_order_jimai, R.id.txt_order_wuliu, R.id.txt_order_makesure, R.id.txt_order_scanjimai, R.id.txt_order_paylimit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_order_topay://去支付
                new PayDialog(OrderdetailActivity.this).setOnPayCallBack(new PayDialog.OnPayCallBack() {
                    @Override
                    public void payStatus(int status) {
                        // PayDialog reports 2 for Alipay, and any other status falls through to
                        // WeChat.
                        if (status == 2) {
                            onPayPaimai("alipay");
                        } else {
                            onPayPaimai("wechat");
                        }
                    }
                });
                break;

            case R.id.txt_order_cancel://取消订单
                onCancelOrder();
                break;
            case R.id.txt_order_wuliu://物流
                Intent intent = new Intent(this, OrderWuliuActivity.class);
                intent.putExtra("orderSn", mSignOrder);
                startActivity(intent);
                break;
            case R.id.txt_order_makesure://确认收货
                onShouHuoOrder();
                break;
            case R.id.txt_order_jimai: //寄卖
                intent = new Intent(this, ProductJimaiOpActivity.class);
                intent.putExtra("dataMode", mSignOrder);
                startActivity(intent);

                break;
            case R.id.txt_order_scanjimai:
                intent = new Intent(this, ProductPaimaiActivity.class);
                intent.putExtra("orderSn", mSignOrder);
                startActivity(intent);
                break;
            case R.id.txt_order_paylimit:
                // Builds the pay-limit dialog: a string resource followed by a clickable agreement
                // title, the partial amount, a close icon and a pay button.
                View popView = LayoutInflater.from(this).inflate(R.layout.pop_dingjin, null);
                final Dialog payDialog1 = DialogHelper.getCommonDialog(this, popView, Gravity.CENTER, 0);
                payDialog1.show();
                TextView txtDesc = popView.findViewById(R.id.txt_desc);
                SpannableStringBuilder ssbuilder = new SpannableStringBuilder();
                ssbuilder.append(getResources().getString(R.string.string_dingjin));
                SpannableString ssText = new SpannableString("《示例服务协议》");
                // The range 0 to 8 spans the whole bracketed title, which is eight characters long
                // including both brackets.
                ssText.setSpan(new ForegroundColorSpan(Color.parseColor("#584096")), 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ClickableSpan clickableSpan = new ClickableSpan() {//服务协议链接
                    @Override
                    public void onClick(View widget) {
                        Intent intent = new Intent(OrderdetailActivity.this, BaseWebViewActivity.class);
                        intent.putExtra("title", "示例服务协议");
                        intent.putExtra("url", "https://m.shop.example/useraggment.html\n");
                        startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Draws the span in the paint's link colour without an underline.
                        ds.setColor(ds.linkColor);
                        ds.setUnderlineText(false);
                    }
                };
                ssText.setSpan(clickableSpan, 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssbuilder.append(ssText);
                txtDesc.setText(ssbuilder);
                // Without LinkMovementMethod, the TextView would not forward touches to the
                // ClickableSpan.
                txtDesc.setMovementMethod(LinkMovementMethod.getInstance());

                TextView txtPrice = popView.findViewById(R.id.txt_price);
                // The price is left as laid out when the detail has not loaded yet.
                if (data != null) {
                    txtPrice.setText("¥" + UtilHelper.getMoney(data.partPaidPrice));
                }
                popView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        payDialog1.dismiss();
                    }
                });

                popView.findViewById(R.id.txt_update).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike the main pay button, this path passes isFirstPart as true, so the
                        // request is for the partial amount.
                        new PayDialog(OrderdetailActivity.this).setOnPayCallBack(new PayDialog.OnPayCallBack() {
                            @Override
                            public void payStatus(int status) {
                                if (status == 2) {
                                    onPayPaimai("alipay", true);
                                } else {
                                    onPayPaimai("wechat", true);
                                }
                            }
                        });
                        // The info dialog is closed at once, while the PayDialog just created
                        // stays open for the user's choice.
                        payDialog1.dismiss();
                    }
                });
                break;

        }
    }

    /**
     * Full-amount payment, used by the main pay button.
     */
    public void onPayPaimai(final String payType) {
        onPayPaimai(payType, false);
    }

    /**
     * Asks the server to create a payment for the order's payTransactionSn with channel "app".
     * isFirstPart is true only from the pay-limit dialog. It does nothing until data has loaded.
     */
    public void onPayPaimai(final String payType, boolean isFirstPart) {
        if (data == null) {
            return;
        }
        HttpUtils.getInstance()
                .toSubscribecaibei(Api.getInstance().onOrderPay(data.payTransactionSn, "app", payType, isFirstPart), new SimpleSubscriber<PayOrderModel>() {
                    @Override
                    protected void _onNext(PayOrderModel model) {
                        if (model.retCode == 0) {
                            // Only "alipay" goes to Alipay; any other payType is treated as
                            // WeChat.
                            if ("alipay".equals(payType)) {
                                AliPayHelper helper = new AliPayHelper();
                                // When Alipay calls back, OrderRefresh is posted for other
                                // listeners, and PaySuccModel is posted too. This activity
                                // receives the PaySuccModel in onPaySucc, which posts OrderRefresh
                                // again and reloads the detail.
                                helper.pay(OrderdetailActivity.this, model.data.alipayInfo, new AliPayHelper.OnPayCallBack() {
                                    @Override
                                    public void onCallBack() {
                                        EventBusUtils.post(new OrderRefresh());
                                        EventBus.getDefault().post(new PaySuccModel(true));
                                    }
                                });

                            } else {
                                //微信支付
                                onBuyWx(model.data);
                            }
                        } else {
                            // A server-side rejection shows the server's message and starts no
                            // payment SDK.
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
     * Runs on the main thread because it ends in rqeuestDetail, whose callback updates views. It
     * reacts to any PaySuccModel posted while this activity is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySucc(PaySuccModel payModel) {
        EventBusUtils.post(new OrderRefresh());
        rqeuestDetail();
    }


    /**
     * Copies the server's signed fields into a WeChat PayReq. packageValue is the fixed value the
     * WeChat SDK expects for app payments, and the other fields must match what the server signed.
     */
    private void onBuyWx(PayModel.PayOrderBean.PayBean map) {
        final PayReq request = new PayReq();
        request.appId = map.appid;
        request.partnerId = map.partnerid;
        request.prepayId = map.prepayid;
        request.packageValue = "Sign=WXPay";
        request.nonceStr = map.noncestr;
        request.timeStamp = map.timestamp;
        request.sign = map.sign;
        // The observer callbacks here only log, and onSuccess and onComplete are empty. This path
        // itself posts no refresh and does not reload the detail.
        new FastWxPay(map.appid, this).pay(request, new WxPayObserver() {
            // onChanged is overridden without calling super, and this annotation keeps lint from
            // flagging that.
            @SuppressLint("MissingSuperCall")
            @Override
            public void onChanged(PayResource payResource) {
                LogUtils.d("onChanged :");
            }

            @Override
            public void onCancel() {
                LogUtils.d("onCancel :");
            }

            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailed(String message) {
                LogUtils.d("onFailed :" + message);
            }

            @Override
            public void onComplete() {

            }
        });

    }


    /**
     * Confirms receipt for mSignOrder. On success it reloads the detail, which hides the confirm
     * button once the state leaves "delivered", and then notifies other screens. A non-zero
     * retCode shows the server's message.
     */
    public void onShouHuoOrder() {
        HttpUtils.getInstance()
                .toSubscribecaibei(Api.getInstance().onOrderShouhuo(mSignOrder), new SimpleSubscriber<BaseModel>() {
                    @Override
                    protected void _onNext(BaseModel model) {
                        if (model.retCode == 0) {
                            rqeuestDetail();

                            EventBusUtils.post(new OrderRefresh());
                        } else {
                            ToastUtils.show(model.errorMsg);
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }


    /**
     * Cancels mSignOrder. On success it notifies other screens and reloads, so the pay and cancel
     * buttons disappear once the state is no longer "unpaid". A non-zero retCode shows the
     * server's message.
     */
    public void onCancelOrder() {
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().onOrderCancel(mSignOrder), new SimpleSubscriber<BaseModel>() {
            @Override
            protected void _onNext(BaseModel model) {
                if (model.retCode == 0) {
                    EventBusUtils.post(new OrderRefresh());
                    rqeuestDetail();
                } else {
                    ToastUtils.show(model.errorMsg);
                }
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }
}
