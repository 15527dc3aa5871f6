/*
 * Shows delivery tracking for one order: the courier company, the tracking number, a list of
 * tracking entries and the first goods image. onCreate reads orderSn and type from the intent,
 * connects WuliuAdapter to the shared list, shows the loading dialog and calls requestData. Only
 * the first ProductListModel in the response is used. Its delivery info supplies the text fields
 * and the detailList entries that go into list before the adapter refreshes, and its first goods
 * item supplies the cover picture.
 */
package com.lorrerix.android.module.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrerix.android.R;
import com.lorrerix.android.api.api.Api;
import com.lorrerix.android.api.api.HttpUtils;
import com.lorrerix.android.api.api.SimpleSubscriber;
import com.lorrerix.android.model.ProductListModel;
import com.lorrerix.android.model.ProductModel;
import com.lorrerix.android.model.WuliuListModel;
import com.lorrerix.android.module.adapter.WuliuAdapter;
import com.lorrerix.android.module.base.BaseActivity;
import com.lorrerix.android.utils.ImageUtils;
import com.lorrerix.android.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrderWuliuActivity extends BaseActivity {
    @BindView(R.id.list_friend)
    RecyclerView listFriend;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.txt_company)
    TextView txtCompayName;
    @BindView(R.id.txt_code)
    TextView txtCompayCode;

    WuliuAdapter homeAdapter;
    String orderSn;
    /**
     * Type extra, defaulting to 0. A value of 1 makes requestData ask for auctionOrder records;
     * any other value sends an empty string.
     */
    public int typeOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_wuliu);
        ButterKnife.bind(this);

        orderSn = getIntent().getStringExtra("orderSn");
        typeOrder = getIntent().getIntExtra("type", 0);
        // list is a field initializer, so it already exists here even though its declaration comes
        // after onCreate. The adapter holds that same list instance, which is why requestData adds
        // to it rather than replacing it.
        homeAdapter = new WuliuAdapter(this, R.layout.item_wuliu, list);
        listFriend.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        listFriend.setAdapter(homeAdapter);
        getLoadDialogAndShow();
        requestData();

        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    List<ProductListModel.WuliuDeliveryVo.WuliuBean> list = new ArrayList<>();

    /**
     * Returns the recycler view as this screen's loading wrap view for BaseActivity.
     */
    @Override
    protected View setLoadingWrapView() {
        return findViewById(R.id.list_friend);
    }

    public void requestData() {
        HttpUtils.getInstance()
                .toSubscribecaibei(Api.getInstance()
                        .getWuliuProductList(orderSn, typeOrder == 1 ? "auctionOrder" : ""), new SimpleSubscriber<WuliuListModel>() {

                    @Override
                    protected void _onNext(WuliuListModel model) {
                        // Dismissed first, so the dialog closes even when model or data is null or
                        // empty.
                        getLoadDialogAndDismiss();
                        if (model != null) {
                            List<ProductListModel> data = model.data;
                            if (data != null && data.size() > 0) {
                                ProductListModel productListModel = data.get(0);
                                List<ProductModel> orderGoodsVOList = productListModel.orderGoodsVOList;
                                ProductListModel.WuliuDeliveryVo deliveryVO = productListModel.deliveryVO;
                                if (deliveryVO != null) {
                                    txtCompayName.setText(deliveryVO.company);
                                    txtCompayCode.setText(deliveryVO.logisticsNumber);
                                    List<ProductListModel.WuliuDeliveryVo.WuliuBean> detailList = deliveryVO.detailList;
                                    if (detailList != null) {
                                        // Entries are appended to whatever list already holds;
                                        // nothing here clears it.
                                        list.addAll(detailList);
                                    }
                                    // The refresh runs whenever deliveryVO is present, even if
                                    // detailList is null.
                                    homeAdapter.notifyDataSetChanged();
                                }
                                // The cover image comes from goodsPicture of the first goods item
                                // only.
                                if (orderGoodsVOList != null && orderGoodsVOList.size() > 0) {
                                    ProductModel goodsModel = orderGoodsVOList.get(0);
                                    ImageUtils.loadImage(OrderWuliuActivity.this, goodsModel.goodsPicture, ivCover);
                                }
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        getLoadDialogAndDismiss();
                        ToastUtils.show(message);
                    }
                });

    }


}
