/*
 * Shows the actions for one order, whose key arrives as the "dataMode" intent extra, and loads
 * that order's detail in the background when the screen opens. The cancel button goes back to the
 * order list. The two other buttons open OrderJimaiActivity with different "from" values, and this
 * screen closes if that activity returns RESULT_OK. onJimma opens a dialog with a seek bar for the
 * number of held days, shows the resulting price and submits the consignment request. That dialog
 * reads dataDetail, which is set only after the detail request succeeds, and recommendDays, which
 * the seek bar keeps up to date.
 */
package com.lorrerix.android.module.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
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
import com.lorrerix.android.module.base.BaseActivity;
import com.lorrerix.android.utils.DialogHelper;
import com.lorrerix.android.utils.ToastUtils;
import com.lorrerix.android.utils.UtilHelper;

public class ProductJimaiOpActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.btn_shouhuo)
    TextView btnShouhuo;
    @BindView(R.id.btn_jimai)
    TextView btnJimai;

    /**
     * Order key from the "dataMode" extra; it is sent to each of this screen's requests and
     * forwarded as "orderSn".
     */
    String signStr;
    /**
     * Filled by onRequestDetail only when the reply has retCode 0, and stays null until then or if
     * the request fails.
     */
    OrderDetailModel.OrderDetailBean dataDetail;
    /**
     * Total held days (the order's own days plus the seek bar progress), written on each seek bar
     * change and sent with the consignment request.
     */
    int recommendDays;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_jimai_op);
        ButterKnife.bind(this);
        signStr = getIntent().getStringExtra("dataMode");
        onRequestDetail();
    }

    /**
     * Errors are ignored here, so a failed load leaves dataDetail null without telling the user.
     */
    public void onRequestDetail() {
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().getOrderDetail(signStr), new SimpleSubscriber<OrderDetailModel>() {
            @Override
            protected void _onNext(OrderDetailModel obj) {
                if (obj.retCode == 0) {
                    dataDetail = obj.data;
                }
            }

            @Override
            protected void _onError(String obj) {
            }
        });
    }

    /**
     * orderType is passed through unchanged to onRequestJimai when the dialog is submitted.
     */
    void onJimma(final String orderType) {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_layout_jimai, null);
        final TextView txtPrice = (TextView) view.findViewById(R.id.txt_price);
        final TextView recommendPrice = (TextView) view.findViewById(R.id.txt_num_money);
        final TextView txtDays = (TextView) view.findViewById(R.id.txt_days);
        TextView txtSubmit = (TextView) view.findViewById(R.id.txt_submit);
        SeekBar bar = (SeekBar) view.findViewById(R.id.seekbar_price);
        bar.setMax(365);
        // Submits the text of the txt_num_money view as the price; empty text shows a toast and
        // sends nothing.
        txtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String moneyParam = recommendPrice.getText().toString();
                if (TextUtils.isEmpty(moneyParam)) {
                    ToastUtils.show("请设置保留价");
                    return;
                }
                onRequestJimai(orderType, moneyParam);
            }
        });
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // price grows by 24% a year over the held days
                if ("blpan".equals(dataDetail.orderSource)) {
                    // Example: totalPrice 1000, days 10 and progress 355 give 365 held days, so
                    // the price is 1000 + 1000 * 0.24 / 365 * 365 = 1240.
                    double schedu = dataDetail.totalPrice + dataDetail.totalPrice * 24.0 / 365.0 / 100.0 * (dataDetail.days + i);
                    txtPrice.setText(UtilHelper.getMoney("" + schedu));
                    txtDays.setText((dataDetail.days + i) + "天");
                    recommendDays = dataDetail.days + i;
                } else if ("activity".equals(dataDetail.orderSource)) {
                    double schedu = dataDetail.totalPrice + dataDetail.totalPrice * 24.0 / 365.0 / 100.0 * (dataDetail.days + i);
                    txtPrice.setText(UtilHelper.getMoney("" + schedu));
                    txtDays.setText((dataDetail.days + i) + "天");
                    recommendDays = dataDetail.days + i;
                } else {
                    double schedu = dataDetail.totalPrice + dataDetail.totalPrice * 24.0 / 365.0 / 100.0 * (dataDetail.days + i);
                    txtPrice.setText(UtilHelper.getMoney("" + schedu));
                    txtDays.setText((dataDetail.days + i) + "天");
                    recommendDays = dataDetail.days + i;
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Replaces the max of 365 set earlier, so the total of days plus progress can reach 999.
        // The starting progress makes that total 365: days 100 gives max 899 and progress 265.
        // When days is 365 or more, the progress starts at 0.
        if (dataDetail != null) {
            bar.setMax(999 - dataDetail.days);
            bar.setProgress(365 - dataDetail.days > 0 ? 365 - dataDetail.days : 0);
        }
        // The close icon is wired after show(), and it only dismisses the dialog without sending
        // anything.
        final Dialog shareDialog = DialogHelper.getCommonDialog(this, view, Gravity.CENTER, 0);
        shareDialog.show();
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialog.dismiss();
            }
        });
    }


    /**
     * Sends the order key, orderType, the fixed mode "consignForSale", recommendDays and the price
     * text. On retCode 0 it opens ProductPaimaiActivity for the same order and closes this screen;
     * a non-zero code does nothing.
     */
    private void onRequestJimai(String orderType, String orderPrice) {
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().onJimaiOrder(signStr, orderType, "consignForSale", recommendDays, orderPrice), new SimpleSubscriber<BaseModel>() {
            @Override
            protected void _onNext(BaseModel obj) {
                if (obj.retCode == 0) {
                    Intent intent = new Intent(ProductJimaiOpActivity.this, ProductPaimaiActivity.class);
                    intent.putExtra("orderSn", signStr);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            protected void _onError(String obj) {
                ToastUtils.show(obj);
            }
        });
    }

    @OnClick({R.id.btn_cancel, R.id.btn_shouhuo, R.id.btn_jimai})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel://退出
                goActivity(null, OrderListActivity.class);
                finish();
                break;
            case R.id.btn_shouhuo:
                Intent intent = new Intent(ProductJimaiOpActivity.this, OrderJimaiActivity.class);
                intent.putExtra("orderSn", signStr);
                intent.putExtra("from", "consignDelivery");
                // Both order buttons use request code 0, and onActivityResult does not check the
                // code, so either result is handled the same way.
                startActivityForResult(intent, 0);

                break;
            case R.id.btn_jimai:
                Intent intent1 = new Intent(ProductJimaiOpActivity.this, OrderJimaiActivity.class);
                intent1.putExtra("orderSn", signStr);
                intent1.putExtra("from", "consign");
                startActivityForResult(intent1, 0);

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; any other result, such as the user backing out, keeps this
        // screen open.
        if (resultCode == -1) finish();
    }

}
