/*
 * Shows a paged, pull-to-refresh list of products fetched from getJimaiProductList, using
 * listFriend.mCurPager as the page index. A refresh resets that index to 0 so the response
 * replaces the adapter data, while any other page is appended. Tapping an item opens
 * TianxianDetailActivity without passing the item.
 */
package com.lorrerix.android.module.activity;

import android.os.Bundle;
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

public class MeJimaiActivity extends BaseActivity {


    MeAppintmentAdapter homeAdapter;
    @BindView(R.id.list_friend)
    PulltoRefreshRecyclerView listFriend;

    /**
     * Starts empty and is handed to the adapter; later rows arrive through setNewData and addData.
     */
    List<ProductModel> list = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_jimai);
        ButterKnife.bind(this);

        homeAdapter = new MeAppintmentAdapter(this,R.layout.item_zuli, list);
        listFriend.setAdapter(homeAdapter);
        // The first request uses whatever page index listFriend starts with.
        requestData();

        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                goActivity(null, TianxianDetailActivity.class);
            }
        });

        listFriend.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onLoadMore() {
                requestData();
            }

            @Override
            public void onRefresh() {
                // The page is reset before the request so the response is taken as a first page
                // and replaces the list.
                listFriend.mCurPager = 0;
                requestData();

            }
        });

    }

    @Override
    protected View setLoadingWrapView() {
        return findViewById(R.id.list_friend);
    }

    public void requestData() {

        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().getJimaiProductList(listFriend.mCurPager), new SimpleSubscriber<ProductListModel>() {
            @Override
            protected void _onNext(ProductListModel data) {
                getLoadDialogAndDismiss();

                // A null response skips every list and indicator update.
                if (data != null) {

                    if (listFriend.mCurPager == 0) {
                        homeAdapter.setNewData(data.data);
                    } else {
                        homeAdapter.addData(data.data);
                    }

                    listFriend.refreshComplete();
                    listFriend.loadMoreComplete();

                    // Fewer than 20 rows is taken as the last page: 12 rows end load-more, exactly
                    // 20 leave it open.
                    if (data.data.size() < 20) {
                        listFriend.loadMoreEnd();


                    }

                    // Emptiness is judged on the adapter's whole data, so an empty later page does
                    // not hide rows already shown.
                    if (homeAdapter.getData().size() == 0) {
                        showEmpty(R.drawable.base_data_empty, " 暂无数据");
                    } else {
                        showContent();
                    }


                }

            }

            @Override
            protected void _onError(String message) {
                getLoadDialogAndDismiss();
                // A failed request marks the current load as failed and shows the error message.
                listFriend.loadFailed();
                ToastUtils.show(message);
            }
        });

    }

}
