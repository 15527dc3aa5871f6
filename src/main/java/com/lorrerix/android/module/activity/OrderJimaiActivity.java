/*
 * Loads sale-period options for one order, shows each as a page in a gallery-style ViewPager, and
 * submits the days of the shown option together with a typed price. The order number and the from
 * value come from the launching intent and are reused by both requests. dataSale keeps the loaded
 * options so that the current page index maps back to its option. A successful submit posts an
 * OrderRefresh event, opens ProductPaimaiActivity for the same order, sets RESULT_OK and finishes.
 */
package com.lorrerix.android.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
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
import com.lorrerix.android.module.adapter.SaleTimeAdapter;
import com.lorrerix.android.module.base.BaseActivity;
import com.lorrerix.android.module.base.BaseWebViewActivity;
import com.lorrerix.android.module.base.SaleBean;
import com.lorrerix.android.module.base.SaleResultModel;
import com.lorrerix.android.module.model.OrderRefresh;
import com.lorrerix.android.utils.DensityUtils;
import com.lorrerix.android.utils.EventBusUtils;
import com.lorrerix.android.utils.ToastUtils;
import com.lorrerix.android.widget.GallyPageTransformer;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class OrderJimaiActivity extends BaseActivity {

    @BindView(R.id.page_sale)
    ViewPager pageSale;
    @BindView(R.id.txt_num_money)
    EditText txtNumMoney;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.txt_submit)
    TextView txtSubmit;
    /**
     * Order number from the orderSn extra; it goes into both requests and is passed on to the next
     * screen.
     */
    public String mSignStr;
    public String mOrderType;

    /**
     * Options from the last successful load, in the same order as the pager's pages; null until
     * then.
     */
    List<SaleBean> dataSale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this);
        setContentView(R.layout.activity_order_jimai);
        ButterKnife.bind(this);

        mSignStr = getIntent().getStringExtra("orderSn");
        mOrderType = getIntent().getStringExtra("from");

        // Three pages kept offscreen, children left unclipped and a negative 16dp margin let
        // neighbouring pages overlap and show beside the current one.
        pageSale.setOffscreenPageLimit(3);
        pageSale.setClipChildren(false);
        pageSale.setPageMargin(-DensityUtils.dip2px(this, 16));

        onGetJimaiList();
    }

    private void onGetJimaiList() {
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().onJimaiOrder(mSignStr), new
                SimpleSubscriber<SaleResultModel>() {
                    @Override
                    protected void _onError(String message) {
                        ToastUtils.show(message);
                    }

                    @Override
                    protected void _onNext(SaleResultModel model) {
                        // Only retCode 0 builds pages; any other code leaves the pager and
                        // dataSale as they were.
                        if (model.retCode == 0) {
                            List<View> list = new ArrayList<>();

                            dataSale = model.data;

                            // One page is inflated for each option in model.data order, so page i
                            // matches dataSale.get(i).
                            for (int i = 0; i < model.data.size(); i++) {
                                View item = LayoutInflater.from(OrderJimaiActivity.this).inflate(R.layout
                                        .item_sale, null);
                                TextView txtMoney = item.findViewById(R.id.txt_money);
                                TextView txtTime = item.findViewById(R.id.txt_days);
                                SaleBean bean = model.data.get(i);

                                txtTime.setText(bean.salesTip);
                                // Adds a leading plus and a yuan suffix, so earnings of 35 display
                                // as +35元.
                                txtMoney.setText("+" + bean.prospectiveEarnings + "元");
                                list.add(item);
                            }

                            pageSale.setAdapter(new SaleTimeAdapter(list));
                            pageSale.setPageTransformer(false, new GallyPageTransformer());
                        }
                    }
                });
    }

    /**
     * Sends the order number, the from value, the action consignForSale, the chosen days and the
     * price text exactly as typed.
     */
    private void onJimai(int days,String salePrice) {
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().onJimaiOrder(mSignStr, mOrderType, "consignForSale", days, salePrice),
                new SimpleSubscriber<BaseModel>() {
                    @Override
                    protected void _onError(String message) {
                        ToastUtils.show(message);
                    }

                    @Override
                    protected void _onNext(BaseModel model) {
                        if (model.retCode == 0) {
                            // The event reaches subscribers such as OrderListActivity.onRefresh,
                            // which then reload their counts.
                            EventBusUtils.post(new OrderRefresh());

                            Intent intent = new Intent(OrderJimaiActivity.this, ProductPaimaiActivity.class);
                            intent.putExtra("orderSn", mSignStr);
                            startActivity(intent);

                            // RESULT_OK is set before finish so that a caller that started this
                            // screen for a result sees the success.
                            setResult(RESULT_OK);
                            finish();

                        } else {
                            ToastUtils.show(model.errorMsg);
                        }
                    }
                });
    }

    @OnClick({R.id.iv_clear, R.id.txt_submit,R.id.txt_sale_protocel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                txtNumMoney.setText("");
                break;

            case R.id.txt_submit:
                String price = txtNumMoney.getText().toString();
                // Only emptiness is checked here; the text is not parsed before it goes to the
                // server.
                if (TextUtils.isEmpty(price)){
                    ToastUtils.show("请设置保留价");
                    return;
                }

                // Before the options load the click does nothing; after that, the option under the
                // current page supplies the days.
                if (dataSale != null && !dataSale.isEmpty()) {
                    int current = pageSale.getCurrentItem();
                    SaleBean bean = dataSale.get(current);
                    onJimai(bean.days,price);
                }
                break;
            case R.id.txt_sale_protocel:
                // Opens the rules page in BaseWebViewActivity with title and url extras.
                Intent intent=new Intent(this,BaseWebViewActivity.class);
                intent.putExtra("title","寄卖规则");
                intent.putExtra("url","https://m.shopsite.example/sales.html");
                startActivity(intent);
                break;
        }
    }
}
