/*
 * Shows flash-sale products for three day tabs, with a countdown to the sale's end. onCreate
 * builds a three-column tab grid and a vertical product list. It then loads today's products with
 * the first-request flag set, and that flag alone decides whether the sale has started. A tab
 * click passes its index to both adapters and requests the products for that day's date. A
 * successful response replaces the list and restarts the countdown from the sale's end time. A
 * product click opens the detail screen with the product id.
 */
package com.lorrerix.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrerix.android.R;
import com.lorrerix.android.api.api.Api;
import com.lorrerix.android.api.api.HttpUtils;
import com.lorrerix.android.api.api.SimpleSubscriber;
import com.lorrerix.android.api.model.HttpResult;
import com.lorrerix.android.model.ProductListModel;
import com.lorrerix.android.model.ProductModel;
import com.lorrerix.android.module.activity.ProductDetailActivity;
import com.lorrerix.android.module.adapter.MiaoshaProductAdapter;
import com.lorrerix.android.module.adapter.MiaoshaTitleAdapter;
import com.lorrerix.android.module.base.BaseActivity;
import com.lorrerix.android.utils.DensityUtils;
import com.lorrerix.android.utils.ToastUtils;
import com.lorrerix.android.utils.UtilHelper;
import com.lorrerix.android.widget.ProductBuyCountDownTimerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class MiaoShaActivity extends BaseActivity {
    @BindView(R.id.list_title)
    RecyclerView listTitle;
    @BindView(R.id.list_product)
    RecyclerView listProduct;
    @BindView(R.id.ll_miaosha)
    QMUILinearLayout llMiaosha;
    @BindView(R.id.time_countDown)
    ProductBuyCountDownTimerView timeCountDown;

    MiaoshaTitleAdapter mTitleAdapter;
    MiaoshaProductAdapter homeAdapter;

    boolean isStartMiaoSha;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this);
        setContentView(R.layout.activity_miao_sha);
        ButterKnife.bind(this);

        // The adapter starts empty and only receives data from the network callbacks.
        homeAdapter = new MiaoshaProductAdapter(this, R.layout.item_index_product, new ArrayList<ProductModel>());

        int bottomRightRadius = DensityUtils.dp2px(this, 1);
        // A radius of 1dp in pixels times 13 gives 13dp corners, with no shadow.
        llMiaosha.setRadiusAndShadow(bottomRightRadius * 13, 0, 0.f);

        // Three columns put the three day tabs on one row.
        listTitle.setLayoutManager(new GridLayoutManager(this, 3));

        List<String> strings = new ArrayList<>();
        strings.add("今天");
        strings.add("明天");
        strings.add("后天");
        mTitleAdapter = new MiaoshaTitleAdapter(R.layout.item_miaosha_title, strings);
        mTitleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The product adapter learns the tab index before the request, so it is set even
                // if the request fails.
                homeAdapter.setPosition(position);
                // tabs are today, tomorrow and the day after, offset by whole days
                if (position == 0) {
                    getMiaoSha(UtilHelper.getDateStringStr2(System.currentTimeMillis() + ""));
                } else if (position == 1) {
                    // 24 * 60 * 60 * 1000 is 86,400,000 ms, one day. Doubled, it is 172,800,000,
                    // still within int range before it is added to the long time. The sum is
                    // passed on as a string of milliseconds.
                    getMiaoSha(UtilHelper.getDateStringStr2((System.currentTimeMillis() + 24 * 60 * 60 * 1000) + ""));
                } else if (position == 2) {
                    getMiaoSha(UtilHelper.getDateStringStr2((System.currentTimeMillis() + 24 * 60 * 60 * 1000 * 2) + ""));
                }
                mTitleAdapter.setSelect(position);

            }
        });
        listTitle.setAdapter(mTitleAdapter);

        listProduct.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        listProduct.setAdapter(homeAdapter);
        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent i=new Intent(MiaoShaActivity.this, ProductDetailActivity.class);
                // The id goes out as a string under the key "detailID".
                i.putExtra("detailID",""+homeAdapter.getData().get(position).getId());
                startActivity(i);
            }
        });
        // Only this initial request passes true, so the started state reflects today's activity
        // only.
        getMiaoSha(UtilHelper.getDateStringStr2(System.currentTimeMillis() + ""), true);
    }

    private void getMiaoSha(String date) {
        // Tab clicks use this overload and never recompute whether the sale has started.
        getMiaoSha(date, false);
    }

    /**
     * A failed request shows the error, clears the list and stops the countdown at zero.
     */
    private void getMiaoSha(String date, boolean isFirstRequest) {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getActivityProductList(date), new SimpleSubscriber<HttpResult<ProductListModel>>() {
            @Override
            protected void _onError(String error) {
                ToastUtils.show(error);
                homeAdapter.setNewData(new ArrayList<ProductModel>());
                timeCountDown.setTime(0, 0);
                timeCountDown.start();
            }

            @Override
            protected void _onNext(HttpResult<ProductListModel> model) {
                if (model != null) {
                    // getData() is dereferenced without a null check, so a null result would throw
                    // before this branch.
                    if (model.getData().goodsActivity != null) {

                        if (isFirstRequest) {
                            // Sale times are compared as epoch milliseconds. The sale counts as
                            // started once the current time is past startTime.
                            isStartMiaoSha = System.currentTimeMillis() > (model.getData().goodsActivity.startTime);
                            mTitleAdapter.isStartMiaoSha(isStartMiaoSha);
                        }
                        homeAdapter.setNewData(model.getData().goodsList);

                        // The second argument is the milliseconds left until endTime, which is
                        // negative if the sale has already ended.
                        timeCountDown.setTime(0, model.getData().goodsActivity.endTime - System.currentTimeMillis());
                        // Every success installs a new listener with empty callbacks, replacing
                        // the previous one.
                        timeCountDown.setCountDownListener(new ProductBuyCountDownTimerView.CountDownListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onNotStarted() {

                            }

                            @Override
                            public void onEnd() {
                            }
                        });
                        timeCountDown.start();

                    } else {
                        // Without an activity the timer is set to zero but not started, and the
                        // product list keeps its previous data.
                        timeCountDown.setTime(0, 0);
                    }
                }
            }
        });
    }
}
