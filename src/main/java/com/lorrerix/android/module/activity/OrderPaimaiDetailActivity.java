/*
 * Shows one auction order, whose order number arrives as the "orderSn" intent extra. It loads the
 * order from the server, fills the views, and picks which action buttons to show from the state
 * string. Button taps can start a full or partial payment through Alipay or WeChat, confirm
 * receipt, cancel, or open logistics and consignment screens. Each successful change posts an
 * OrderRefresh event and loads the detail again. EventBus registration lasts from onCreate to
 * onDestroy, so a PaySuccModel event posted elsewhere also triggers a reload here.
 */
package com.lorrerix.android.module.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.limuyang2.basepaylibrary.PayResource;
import top.limuyang2.wechatpaylibrary.FastWxPay;
import top.limuyang2.wechatpaylibrary.WxPayObserver;

/**
 * 订单详情
 */
public class OrderPaimaiDetailActivity extends BaseActivity {

    /**
     * The order number read from the intent. Every request and every launched screen uses it, and
     * it is null if the extra is missing.
     */
    public String mSignOrder;
    @BindView(R.id.txt_name)
    TextView txtReceiverName;
    @BindView(R.id.txt_phone_receiver)
    TextView txtReceiverPhone;
    @BindView(R.id.txt_address)
    TextView txtReceiverAddress;

    @BindView(R.id.iv_order_cover)
    ImageView ivOrderCover;
    @BindView(R.id.iv_order_address)
    ImageView ivOrderAddress;
    @BindView(R.id.txt_order_name)
    TextView txtOrderName;
    @BindView(R.id.txt_author_name)
    TextView txtOrderAuthor;
    @BindView(R.id.txt_order_price2)
    TextView txtOrderPrice2;
    @BindView(R.id.ll_info)
    View viewAddress;

    @BindView(R.id.txt_order_pay)
    TextView txtOrderPay;
    @BindView(R.id.txt_order_price)
    TextView txtOrderPrice;

    @BindView(R.id.txt_price_sumprice)
    TextView txtPriceSumprice;//付款信息  商品总价、运费、合计实付
    @BindView(R.id.txt_total_price)
    TextView txtTotalPrice;

    @BindView(R.id.txt_status)
    TextView txtStatus;//订单状态

    @BindView(R.id.txt_order_paylimit)
    TextView txtPayLit;//完成支付
    @BindView(R.id.txt_order_topay)
    TextView txtOrderTopay;//去付款
    @BindView(R.id.txt_order_cancel)
    TextView txtOrderCancel;//取消订单
    @BindView(R.id.txt_order_makesure)
    TextView txtOrderMakesure;//确认收货
    @BindView(R.id.txt_order_jimai)
    TextView txtOrderJimai;//寄卖提交货物信息
    @BindView(R.id.txt_order_wuliu)
    TextView txtOrderWuliu;//物流
    @BindView(R.id.txt_order_scanjimai)
    TextView txtOrderScanjimai;//查看寄卖信息
    @BindView(R.id.txt_order_id)
    TextView txtOrderId;//订单号
    @BindView(R.id.txt_order_createTime)
    TextView txtOrderCreateTime;
    @BindView(R.id.iv_statis)
    ImageView ivOrderStatus;

    /**
     * The last detail loaded. It stays null until the first response with retCode 0, so the
     * deposit dialog checks it before reading partPaidPrice.
     */
    OrderDetailModel.OrderDetailBean data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_paimai_detail);
        ButterKnife.bind(this);
        // Registering before the first request lets onPaySucc receive events for as long as the
        // screen lives, and onDestroy removes the registration.
        EventBusUtils.register(this);
        mSignOrder = getIntent().getStringExtra("orderSn");
        // The first load. Payment, receipt and cancel callbacks call this same method again to
        // redraw the screen.
        rqeuestDetail();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    /**
     * 请求详情
     */
    public void rqeuestDetail() {
        // The request runs asynchronously. Views are only touched in _onNext, which expects to run
        // where views can be updated.
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().getOrderPaimaiDetail(mSignOrder), new SimpleSubscriber<OrderDetailModel>() {
            @Override
            protected void _onNext(OrderDetailModel obj) {
                // A non-zero retCode leaves every view as it was and shows no message, unlike the
                // action requests, which toast errorMsg.
                if (obj.retCode == 0) {
                    data = obj.data;
                    txtOrderId.setText("订单编号：" + data.orderSn);
                    txtOrderName.setText(data.goodsTitle);
                    txtOrderAuthor.setText(data.authorName + "(作者)");
                    txtOrderPrice2.setText("¥" + data.price);
                    ImageUtils.loadImage(OrderPaimaiDetailActivity.this, data.thumbPicture, ivOrderCover);
                    // The whole receiver block is hidden when receiverName is empty, but the three
                    // fields below are still filled.
                    viewAddress.setVisibility(TextUtils.isEmpty(data.receiverName) ? View.GONE : View.VISIBLE);
                    txtReceiverName.setText(data.receiverName);
                    txtReceiverPhone.setText(data.receiverMobile);
                    txtReceiverAddress.setText(data.receiverAddress);
                    // The goods total and the amount paid both show the bare price, with nothing
                    // added to it here.
                    txtPriceSumprice.setText("¥" + data.price);
                    txtTotalPrice.setText("¥" + data.price);
                    txtStatus.setText(data.orderStateDes);
                    txtOrderCreateTime.setText("创建时间：" + DateUtils.lorrerixTime(data.createTime));
                    // The buttons follow the state. For "unpaid", pay is shown. For "delivered",
                    // logistics and confirm-receipt are shown. For "done" or "received", only
                    // logistics is shown.
                    txtOrderTopay.setVisibility("unpaid".equals(data.state) ? View.VISIBLE : View.GONE);
                    // The finish-payment button needs both conditions. A price of "25000" in state
                    // "unpaid" shows it, and "15000" in the same state hides it.
                    txtPayLit.setVisibility(Double.parseDouble(data.price) > 20000 && "unpaid".equals(data.state) ? View.VISIBLE : View.GONE);
                    // These three buttons are hidden for every response, whatever the state.
                    txtOrderCancel.setVisibility(View.GONE);
                    txtOrderJimai.setVisibility(View.GONE);
                    txtOrderScanjimai.setVisibility(View.GONE);
                    txtOrderWuliu.setVisibility("delivered".equals(data.state) || "done".equals(data.state) || "received".equals(data.state) ? View.VISIBLE : View.GONE);
                    txtOrderMakesure.setVisibility("delivered".equals(data.state) ? View.VISIBLE : View.GONE);

                    // A state not listed below, such as "delivered", keeps whichever status icon
                    // the view already had, either from the layout or from an earlier load.
                    if ("unpaid".equals(data.state)) {
                        ivOrderStatus.setImageResource(R.drawable.icon_order_status);
                    } else if ("done".equals(data.state)) {
                        ivOrderStatus.setImageResource(R.drawable.order_status_complete);
                    } else if ("received".equals(data.state)) {
                        ivOrderStatus.setImageResource(R.drawable.order_status_shouhuo);
                    } else if ("consignForSale".equals(data.state)) {
                        ivOrderStatus.setImageResource(R.drawable.order_status_jimai);
                    } else if ("paid".equals(data.state)) {//待发货
                        ivOrderStatus.setImageResource(R.drawable.order_status_unfahuo);
                    }
                }
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.show(message);
            }
        });
    }

    //返回第一个非空的商品列表
    private static List<OrderModel.OrderBean> getFirstOrNull(Map<String, List<OrderModel.OrderBean>> map) {
        // Entries are visited in the map's own iteration order. An empty map, or one whose values
        // are all null, yields null.
        List<OrderModel.OrderBean> list = null;
        for (Map.Entry<String, List<OrderModel.OrderBean>> entry : map.entrySet()) {
            list = entry.getValue();
            if (list != null) {
                break;
            }
        }
        return list;

    }

    /**
     * One handler serves all seven buttons and branches on the view id.
     */
    @OnClick({R.id.txt_order_cancel, R.id.txt_order_makesure, R.id.txt_order_jimai, R.id.txt_order_wuliu, R.id.txt_order_topay, R.id.txt_order_scanjimai, R.id.txt_order_paylimit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_order_cancel://取消订单
                onCancelOrder();
                break;
            case R.id.txt_order_makesure://确认收货
                onShouHuoOrder();
                break;
            case R.id.txt_order_jimai://寄卖
                Intent intent = new Intent(this, ProductJimaiOpActivity.class);
                // The consignment screen gets the order number under the key "dataMode", not
                // "orderSn".
                intent.putExtra("dataMode", mSignOrder);
                startActivity(intent);
                break;
            case R.id.txt_order_wuliu://物流信息
                Intent intent2 = new Intent(this, OrderWuliuActivity.class);
                intent2.putExtra("orderSn", mSignOrder);
                // The logistics screen receives the order number together with a type of 1.
                intent2.putExtra("type", 1);
                startActivity(intent2);
                break;
            case R.id.txt_order_topay:
                // The dialog reports the user's choice as an int. A value of 2 pays with Alipay,
                // and any other value pays with WeChat, both for the full amount.
                new PayDialog(this).setOnPayCallBack(new PayDialog.OnPayCallBack() {
                    @Override
                    public void payStatus(int statis) {
                        if (statis == 2) {
                            onPayPaimai("alipay");
                        } else {
                            onPayPaimai("wechat");
                        }
                    }
                });
                break;
            case R.id.txt_order_scanjimai:
                Intent intent3 = new Intent(this, ProductPaimaiActivity.class);
                intent3.putExtra("orderSn", mSignOrder);
                startActivity(intent3);
                break;
            case R.id.txt_order_paylimit://订金完成支付
                // Builds the deposit dialog. It shows explanatory text followed by a tappable
                // agreement title, the part-paid amount, and buttons to close or to pay.
                View viewPop = LayoutInflater.from(this).inflate(R.layout.pop_dingjin, null);
                final Dialog dialog = DialogHelper.getCommonDialog(this, viewPop, Gravity.CENTER, 0);
                dialog.show();
                TextView txtDesc = (TextView) viewPop.findViewById(R.id.txt_desc);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(getResources().getString(R.string.string_dingjin));
                SpannableString spannable = new SpannableString("《示例服务协议》");
                // The literal is eight characters long including both brackets, so the range 0 to
                // 8 colours the whole title.
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#584096")), 0, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Intent intent = new Intent(OrderPaimaiDetailActivity.this, BaseWebViewActivity.class);
                        intent.putExtra("title", "示例服务协议");
                        // The web screen receives this string exactly as written, including its
                        // trailing newline.
                        intent.putExtra("url", "https://m.shop.example/useraggment.html\n");
                        startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // The link colour comes from the paint, and the underline is turned off.
                        ds.setColor(ds.linkColor);
                        ds.setUnderlineText(false);
                    }
                }, 0, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(spannable);
                txtDesc.setText(builder);
                // Without LinkMovementMethod, the TextView does not pass taps to the
                // ClickableSpan.
                txtDesc.setMovementMethod(LinkMovementMethod.getInstance());

                TextView txt_price = (TextView) viewPop.findViewById(R.id.txt_price);
                // If the detail has not loaded yet, the price keeps the layout's own text.
                if (data != null) {
                    txt_price.setText("¥" + UtilHelper.getMoney(data.partPaidPrice));
                }
                viewPop.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                viewPop.findViewById(R.id.txt_update).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same choice as the full payment, but passes partPay as true. The deposit
                        // dialog is dismissed right after the payment dialog is set up.
                        new PayDialog(OrderPaimaiDetailActivity.this).setOnPayCallBack(new PayDialog.OnPayCallBack() {
                            @Override
                            public void payStatus(int statis) {
                                if (statis == 2) {
                                    onPayPaimai("alipay", true);
                                } else {
                                    onPayPaimai("wechat", true);
                                }
                            }
                        });
                        dialog.dismiss();
                    }
                });


                break;
        }

    }

    /**
     * Full-payment shortcut, which forwards with partPay set to false.
     */
    public void onPayPaimai(String payType) {
        onPayPaimai(payType, false);
    }

    /**
     * 拍卖支付接口
     */
    public void onPayPaimai(final String payType, boolean partPay) {

        // The server receives the payment channel, the order number, the fixed client tag "app",
        // and the part-payment flag. It returns the data needed for the chosen payment channel.
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().onOrderPayPaimai(payType, mSignOrder, "app", partPay),
                new SimpleSubscriber<PayOrderModel>() {
                    @Override
                    protected void _onNext(PayOrderModel obj) {
                        // A rejected request shows the server message and starts no payment.
                        if (obj.retCode != 0) {
                            ToastUtils.show(obj.errorMsg);
                            return;
                        }
                        // Alipay reports completion through its callback, which posts the refresh
                        // and reloads. The WeChat branch's observer only logs, so a reload after
                        // WeChat payment depends on a PaySuccModel event reaching onPaySucc.
                        if ("alipay".equals(payType)) {
                            new AliPayHelper().pay(OrderPaimaiDetailActivity.this, obj.data.alipayInfo, new AliPayHelper.OnPayCallBack() {
                                @Override
                                public void onCallBack() {
                                    EventBusUtils.post(new OrderRefresh());
                                    rqeuestDetail();
                                }
                            });
                        } else {
                            onBuyWx(obj.data);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.show(message);
                    }
                });
    }

    /**
     * Delivered on the main thread. It tells other subscribers to refresh through OrderRefresh,
     * then reloads this order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySucc(PaySuccModel obj) {
        EventBusUtils.post(new OrderRefresh());
        rqeuestDetail();
    }

    /**
     * Copies the server's prepay fields one by one into a WeChat PayReq.
     */
    private void onBuyWx(PayModel.PayOrderBean.PayBean data) {
        PayReq request = new PayReq();
        request.appId = data.appid;
        request.partnerId = data.partnerid;
        request.prepayId = data.prepayid;
        // Fixed package value that the WeChat SDK uses for app payments, not taken from the
        // server.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = data.noncestr;
        request.timeStamp = data.timestamp;
        request.sign = data.sign;
        // The payment is handed off with the server's appid and this activity. None of the
        // callbacks below refresh the screen.
        new FastWxPay(data.appid, this).pay(request, new WxPayObserver() {

            // Overrides onChanged without calling super, with the matching lint check suppressed.
            @SuppressLint("MissingSuperCall")
            @Override
            public void onChanged(PayResource value) {
                LogUtils.d("onChanged :");
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSuccess() {
            }

            @Override
            public void onCancel() {
                LogUtils.d("onCancel :");
            }

            @Override
            public void onFailed(String message) {
                LogUtils.d("onFailed :" + message);
            }
        });
    }


    /**
     * 确认收货
     */
    public void onShouHuoOrder() {
        // On retCode 0 the screen reloads and then posts OrderRefresh. A non-zero code shows
        // errorMsg. A transport error reaches the empty _onError, so the user sees nothing.
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().onOrderPaimaiShouhuo(mSignOrder), new SimpleSubscriber<BaseModel>() {
            @Override
            protected void _onNext(BaseModel obj) {
                if (obj.retCode == 0) {
                    rqeuestDetail();
                    EventBusUtils.post(new OrderRefresh());
                } else {
                    ToastUtils.show(obj.errorMsg);
                }
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    /**
     * 取消订单
     */
    public void onCancelOrder() {
        // Behaves like confirming receipt, except the refresh event is posted before the reload.
        // Transport errors are likewise dropped without a message.
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().onOrderCancel(mSignOrder), new SimpleSubscriber<BaseModel>() {
            @Override
            protected void _onNext(BaseModel obj) {
                if (obj.retCode == 0) {
                    EventBusUtils.post(new OrderRefresh());
                    rqeuestDetail();
                } else {
                    ToastUtils.show(obj.errorMsg);
                }
            }

            @Override
            protected void _onError(String message) {

            }
        });


    }


}
