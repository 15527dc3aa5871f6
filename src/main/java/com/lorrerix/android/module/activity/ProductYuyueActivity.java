/*
 * Shows a paged list of products from getYuyueProductList, with pull-to-refresh and load-more, and
 * opens ProductPaimaiActivity for a tapped item. One adapter is created at start over the list
 * field and kept for the screen's lifetime. requestData replaces its data for page 0 and appends
 * for later pages. Both request callbacks dismiss the loading dialog.
 */
package com.lorrerix.android.module.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrerix.android.R;
import com.lorrerix.android.api.api.Api;
import com.lorrerix.android.api.api.HttpUtils;
import com.lorrerix.android.api.api.SimpleSubscriber;
import com.lorrerix.android.model.ProductListModel;
import com.lorrerix.android.model.ProductModel;
import com.lorrerix.android.module.adapter.MeAppintmentAdapter;
import com.lorrerix.android.module.base.BaseActivity;
import com.lorrerix.android.ui.pulltorefresh.PulltoRefreshRecyclerView;
import com.lorrerix.android.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProductYuyueActivity extends BaseActivity {


    //刷新
    @BindView(R.id.list_friend) PulltoRefreshRecyclerView listFriend;

    //数据
    MeAppintmentAdapter homeAdapter;
    /**
     * Backing list given to the adapter at creation; later pages change the adapter's data through
     * setNewData and addData.
     */
    List<ProductModel> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_yuyue);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected View setLoadingWrapView() {
        return findViewById(R.id.list_friend);
    }

    private void initView(){
        homeAdapter = new MeAppintmentAdapter(ProductYuyueActivity.this, R.layout.item_me_appint, list);
        listFriend.setAdapter(homeAdapter);

        // The adapter shows this empty view while it holds no items.
        View emptyShouyi = LayoutInflater.from(ProductYuyueActivity.this).inflate(R.layout.empty_shouyi, null);
        homeAdapter.setEmptyView(emptyShouyi);

        // The dialog is shown only before the first request, but both callbacks dismiss it on
        // every response, including refresh and load-more.
        getLoadDialogAndShow();
        requestData();

        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The item is read from the adapter's current data, so positions stay correct
                // after pages are appended.
                ProductModel productModel = (ProductModel) homeAdapter.getData().get(position);
                bundle.putString("detailID", ""+productModel.getId());
                goActivity(bundle, ProductPaimaiActivity.class);
            }
        });

        listFriend.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onRefresh() {
                // Refresh goes back to page 0, which makes requestData replace the list instead of
                // appending.
                listFriend.mCurPager = 0;
                requestData();
            }

            @Override
            public void onLoadMore() {
                requestData();
            }
        });
    }

    public void requestData(){
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().getYuyueProductList(listFriend.mCurPager), new SimpleSubscriber<ProductListModel>() {
            @Override
            protected void _onError(String message) {
                getLoadDialogAndDismiss();
                listFriend.loadFailed();
                ToastUtils.show(message);
            }

            @Override
            protected void _onNext(ProductListModel productListModel) {
                getLoadDialogAndDismiss();
                if(productListModel!=null){
                    // Page 0 replaces the list; any other page is appended to it.
                    if(listFriend.mCurPager==0){
                        homeAdapter.setNewData(productListModel.data);
                    }else{
                        homeAdapter.addData(productListModel.data);
                    }


                    listFriend.refreshComplete();
                    listFriend.loadMoreComplete();
                    // A page with fewer than 20 items is treated as the last one. For example, 13
                    // items stops load-more, while exactly 20 leaves it enabled.
                    if(productListModel.data.size()<20){
                        listFriend.loadMoreEnd();
                    }
                }
            }
        });
    }


}
