/*
 * Shows an order confirmation screen for one goods item, lets the user pick a delivery address and
 * choose a deposit or full payment, then creates the order and hands it to Alipay or WeChat Pay.
 * onCreate reads the item id, builds the agreement link and calls onPreOrder. The pre-order
 * response fills the address, item and price views and stores the data that the deposit toggle
 * later reads. Tapping the join button opens PayDialog, whose choice drives onSubmitOrder, and the
 * created order then goes to AliPayHelper or onBuyWx. The screen leaves for OrderListActivity from
 * the Alipay callback or from the PaySuccModel and PayErrorModel event-bus handlers.
 */
package com.lorrerix.android.module.activity;

import android.annotation.SuppressLint;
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
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrerix.android.R;
import com.lorrerix.android.api.api.Api;
import com.lorrerix.android.api.api.HttpUtils;
import com.lorrerix.android.api.api.SimpleSubscriber;
import com.lorrerix.android.model.OrderPreModel;
import com.lorrerix.android.model.PayErrorModel;
import com.lorrerix.android.model.PayModel;
import com.lorrerix.android.model.PaySuccModel;
import com.lorrerix.android.model.ProductModel;
import com.lorrerix.android.model.UserInfoManager;
import com.lorrerix.android.module.base.BaseActivity;
import com.lorrerix.android.module.base.BaseWebViewActivity;
import com.lorrerix.android.module.model.AddressModel;
import com.lorrerix.android.utils.AliPayHelper;
import com.lorrerix.android.utils.EventBusUtils;
import com.lorrerix.android.utils.ImageUtils;
import com.lorrerix.android.utils.LogUtils;
import com.lorrerix.android.utils.PayDialog;
import com.lorrerix.android.utils.ToastUtils;
import com.lorrerix.android.utils.UtilHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.limuyang2.basepaylibrary.PayResource;
import top.limuyang2.wechatpaylibrary.FastWxPay;
import top.limuyang2.wechatpaylibrary.WxPayObserver;

public class OrderSubmitActivity extends BaseActivity {

    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_phone)
    TextView txtPhone;
    @BindView(R.id.txt_address)
    TextView txtAddress;
    @BindView(R.id.txt_tip_receiver)
    TextView txtAddressTip;
    @BindView(R.id.txt_sum_price)
    TextView txtSumPrice;
    @BindView(R.id.iv_order_cover)
    ImageView ivOrderCover;
    @BindView(R.id.txt_order_name)
    TextView txtOrderName;
    @BindView(R.id.txt_order_price1)
    TextView txtOrderPrice1;
    @BindView(R.id.txt_order_type)
    TextView txtOrderType;
    @BindView(R.id.txt_about)
    TextView txtOrderAbout;
    @BindView(R.id.txt_order_pay)
    TextView txtOrderPay;
    @BindView(R.id.txt_order_price3)
    TextView txtOrderPrice3;
    @BindView(R.id.ll_order_dinjin)
    LinearLayout llOrderDingjin;
    @BindView(R.id.iv_select_dinjin)
    ImageView ivSeletDinjin;

    /**
     * Item id from the detailID extra; it is sent both to the pre-order request and to order
     * creation.
     */
    String mDetilID;
    /**
     * Chosen delivery address, set by the pre-order response or by the address picker. It must be
     * non-null before the pay dialog opens, because its id goes into the create-order request.
     */
    AddressModel mAddressModel;
    /**
     * Order number returned by the create-order call; it is assigned before either payment SDK is
     * started.
     */
    public String orderSn;
    /**
     * True while the deposit option is switched on; the toggle icon flips it and order creation
     * sends it to the server.
     */
    boolean isSelectDinjin;
    /**
     * Pre-order response data. The deposit toggle reads its partPaidPrice and totalFee, so it is
     * only filled once onPreOrder succeeds.
     */
    OrderPreModel.OrderPreBean data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_submit);
        ButterKnife.bind(this);
        EventBusUtils.register(this);

        mDetilID = getIntent().getStringExtra("detailID");
        // Builds the agreement line: the txt_dingjin string followed by a clickable bracketed
        // agreement title that opens BaseWebViewActivity with a title and url.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(getResources().getString(R.string.txt_dingjin));
        SpannableString span = new SpannableString("《示例服务协议》");
        // End index 8 covers the whole title, two brackets plus six characters, so both the colour
        // span and the click span apply to all of it.
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#574399")), 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(OrderSubmitActivity.this, BaseWebViewActivity.class);
                intent.putExtra("title", "示例服务协议");
                intent.putExtra("url", "https://m.app.example/policy.html");
                startActivity(intent);
            }

            // Draws the link in the paint's link colour and without an underline.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        }, 0, 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(span);
        txtOrderAbout.setText(builder);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        txtOrderAbout.setMovementMethod(LinkMovementMethod.getInstance());
        // Views are bound and the agreement text is set before the pre-order request, because its
        // callback writes into those views.
        onPreOrder();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted; the only activity started for a result here is the address
        // picker, with request code 0. A missing or null dataMode extra leaves the current address
        // unchanged.
        if (resultCode == RESULT_OK) {
            AddressModel serializableExtra = (AddressModel) data.getSerializableExtra("dataMode");
            if (serializableExtra != null) {
                mAddressModel = serializableExtra;
                txtName.setVisibility(View.VISIBLE);
                txtPhone.setVisibility(View.VISIBLE);
                txtAddress.setVisibility(View.VISIBLE);
                txtAddressTip.setVisibility(View.GONE);

                txtName.setText(mAddressModel.name);
                txtPhone.setText(mAddressModel.mobileNo);
                // The parts are joined with no separator, e.g. province A, city B, district C and
                // detail D display as ABCD.
                txtAddress.setText(mAddressModel.provinceName + mAddressModel.cityName + mAddressModel.districtName + mAddressModel.detail);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    /**
     * Requests pre-order data for the item as type goods. Views change only when retCode is 0 and
     * data is non-null.
     */
    private void onPreOrder() {
        HttpUtils.getInstance()
                .toSubscribecaibei(Api.getInstance().onPreOrder(mDetilID, "goods"), new SimpleSubscriber<OrderPreModel>() {
                    @Override
                    protected void _onNext(OrderPreModel model) {
                        if (model.retCode == 0) {
                            data = model.data;
                            if (data != null) {
                                AddressModel dataDeliveryAddress = data.deliveryAddress;
                                // A default address from the server fills the same views as the
                                // picker, so the user can submit without opening the picker.
                                if (dataDeliveryAddress != null) {
                                    mAddressModel = dataDeliveryAddress;
                                    txtName.setVisibility(View.VISIBLE);
                                    txtPhone.setVisibility(View.VISIBLE);
                                    txtAddress.setVisibility(View.VISIBLE);
                                    txtAddressTip.setVisibility(View.GONE);

                                    txtName.setText(dataDeliveryAddress.name);
                                    txtPhone.setText(dataDeliveryAddress.mobileNo);
                                    txtAddress.setText(dataDeliveryAddress.provinceName + dataDeliveryAddress.cityName + dataDeliveryAddress.districtName + dataDeliveryAddress.detail);
                                }

                                List<ProductModel> goodsVOList = data.goodsVOList;
                                // Only the first product in goodsVOList is shown.
                                if (goodsVOList != null && goodsVOList.size() > 0) {
                                    ProductModel productModel = goodsVOList.get(0);
                                    txtOrderName.setText(productModel.getName());
                                    txtOrderType.setText(productModel.getAuthorName() + "【作者】");
                                    txtOrderPrice1.setText("¥" + UtilHelper.getMoney(productModel.getPrice() + ""));
                                    // The deposit row is shown only when the price exceeds 20000.
                                    // Nothing here hides it again, so a price of 20000 or less
                                    // keeps the row's layout visibility.
                                    if (productModel.getPrice() > 20000) {
                                        llOrderDingjin.setVisibility(View.VISIBLE);
                                    }
                                    ImageUtils.loadImage(OrderSubmitActivity.this, productModel.getThumbPicture(), ivOrderCover);
                                }
                                // Both price fields start at totalFee, which matches the deposit
                                // toggle's off state.
                                txtOrderPrice3.setText("¥" + UtilHelper.getMoney(data.totalFee + ""));
                                txtSumPrice.setText("¥" + UtilHelper.getMoney(data.totalFee + ""));
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                    }
                });
    }

    /**
     * Creates the order from the from extra, the deposit flag, the item id, the source app, the
     * chosen pay type and the address id, then starts the matching payment flow. The loading
     * dialog shown first is dismissed on every path: success, non-zero retCode (which toasts the
     * server's errorMsg) and request error.
     */
    private void onSubmitOrder(String payType) {
        getLoadDialogAndShow();
        HttpUtils.getInstance()
                .toSubscribecaibei(Api.getInstance()
                        .onCreateOrder(getIntent().getStringExtra("from"), isSelectDinjin, mDetilID, "goods", "app", payType, mAddressModel.id + ""), new SimpleSubscriber<PayModel>() {

                    @Override
                    protected void _onNext(PayModel model) {
                        if (model.retCode == 0) {
                            orderSn = model.data.orderSn;
                            // Any pay type other than alipay goes to WeChat; onClick only ever
                            // passes alipay or wechat.
                            if ("alipay".equals(payType)) {
                                AliPayHelper alipayUtil = new AliPayHelper();
                                alipayUtil.pay(OrderSubmitActivity.this, model.data.payModel.alipayInfo, new AliPayHelper.OnPayCallBack() {
                                    @Override
                                    public void onCallBack() {
                                        LogUtils.d("onAliPay receiver");
                                        // After the Alipay callback, the order list opens with
                                        // detailID 2 and this screen closes.
                                        Intent intent = new Intent(OrderSubmitActivity.this, OrderListActivity.class);
                                        intent.putExtra("detailID", 2);
                                        startActivity(intent);
                                        finish();
                                    }
                                });
                            } else {
                                // The WeChat outcome does not navigate from here; leaving the
                                // screen depends on a PaySuccModel or PayErrorModel arriving
                                // through the event bus.
                                onBuyWx(model.data);
                            }
                            getLoadDialogAndDismiss();
                        } else {
                            ToastUtils.show(model.errorMsg);
                            getLoadDialogAndDismiss();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        getLoadDialogAndDismiss();
                        ToastUtils.show(message);
                    }
                });
    }

    /**
     * Single handler for the address row, the join button and the deposit toggle, dispatched by
     * view id.
     */
    @OnClick({R.id.ll_layout_1, R.id.txt_product_join, R.id.iv_select_dinjin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_layout_1:
                Intent intent = new Intent(this, AddressManagerActivity.class);
                intent.putExtra("from", "order");
                // Request code 0; the chosen address comes back in onActivityResult as a dataMode
                // extra.
                startActivityForResult(intent, 0);
                break;
            case R.id.txt_product_join:
                // Returns before the dialog opens, because onSubmitOrder reads mAddressModel.id.
                if (mAddressModel == null) {
                    ToastUtils.show("请选择收货地址");
                    return;
                }

                new PayDialog(this)
                        .setOnPayCallBack(new PayDialog.OnPayCallBack() {
                            @Override
                            public void payStatus(int status) {
                                // Status 2 selects Alipay; every other status selects WeChat.
                                if (status == 2) {
                                    onSubmitOrder("alipay");
                                } else {
                                    onSubmitOrder("wechat");
                                }
                            }
                        });

                break;
            case R.id.iv_select_dinjin:
                // Each tap flips the flag. Off to on shows partPaidPrice in both price fields, the
                // deposit label and the turn_on icon, and shows the agreement text. A second tap
                // restores totalFee, the total label and turn_off, and hides the agreement.
                isSelectDinjin = !isSelectDinjin;
                txtOrderPrice3.setText("¥" + UtilHelper.getMoney(isSelectDinjin ? data.partPaidPrice + "" : data.totalFee + ""));
                txtSumPrice.setText("¥" + UtilHelper.getMoney(isSelectDinjin ? data.partPaidPrice + "" : data.totalFee + ""));
                txtOrderPay.setText(isSelectDinjin ? "定金" : "总价");
                ivSeletDinjin.setImageResource(isSelectDinjin ? R.drawable.turn_on : R.drawable.turn_off);
                txtOrderAbout.setVisibility(isSelectDinjin ? View.VISIBLE : View.GONE);
                break;
        }
    }

    /**
     * Runs on the main thread when a PaySuccModel is posted. It opens the order list with detailID
     * 2 as an int extra and closes this screen. Registration in onCreate and removal in onDestroy
     * limit when it can fire.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySucc(PaySuccModel model) {
        Intent intent = new Intent(OrderSubmitActivity.this, OrderListActivity.class);
        intent.putExtra("detailID", 2);
        startActivity(intent);
        finish();
    }

    /**
     * When a PayErrorModel is posted, opens the order list through goActivity with detailID 1 in a
     * Bundle and closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayError(PayErrorModel model) {
        Bundle bundle = new Bundle();
        bundle.putInt("detailID", 1);
        goActivity(bundle, OrderListActivity.class);
        finish();
    }

    /**
     * 微信支付
     */
    private void onBuyWx(PayModel.PayOrderBean data) {
        // Builds the WeChat PayReq from the server's payModel fields; only packageValue is a fixed
        // constant rather than a value copied from the response.
        PayReq req = new PayReq();
        req.appId = data.payModel.appid;
        req.partnerId = data.payModel.partnerid;
        req.prepayId = data.payModel.prepayid;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = data.payModel.noncestr;
        req.timeStamp = data.payModel.timestamp;
        req.sign = data.payModel.sign;

        // The SDK wrapper is created with the same appid as the request. Only onSuccess acts,
        // refreshing user info through UserInfoManager; change, cancel and failure are only
        // logged.
        FastWxPay fastWxpay = new FastWxPay(data.payModel.appid, OrderSubmitActivity.this);
        fastWxpay.pay(req, new WxPayObserver() {
            @SuppressLint("MissingSuperCall")
            @Override
            public void onChanged(PayResource t) {
                LogUtils.d("onChanged :");
            }

            @Override
            public void onCancel() {
                LogUtils.d("onCancel :");
            }

            @Override
            public void onFailed(String msg) {
                LogUtils.d("onFailed :" + msg);
            }

            @Override
            public void onSuccess() {
                UserInfoManager.onRequestInfo();
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
