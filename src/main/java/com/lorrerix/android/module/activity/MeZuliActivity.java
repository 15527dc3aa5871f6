/*
 * Shows a paged product list with pull-to-refresh and opens ZulidetailActivity for a tapped item.
 * onCreate binds the views, puts the adapter on the list and sends the first request. Refresh sets
 * listFriend.mCurPager to 0 before requesting, while load-more requests with the page value as it
 * stands. The requestData callback replaces the adapter's data on page 0 and appends it on any
 * other page, then shows either the empty state or the content.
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
import com.lorrerix.android.module.adapter.UserZuliAdapter;
import com.lorrerix.android.module.base.BaseActivity;
import com.lorrerix.android.ui.pulltorefresh.PulltoRefreshRecyclerView;
import com.lorrerix.android.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class MeZuliActivity extends BaseActivity {
    @BindView(R.id.list_friend)
    PulltoRefreshRecyclerView listFriend;
    UserZuliAdapter homeAdapter;
    List<ProductModel> list = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_zuli);
        ButterKnife.bind(this);

        // The adapter starts over the empty list field; server results reach it later through
        // setNewData or addData.
        homeAdapter = new UserZuliAdapter(this, R.layout.item_zuli, list);

        listFriend.setAdapter(homeAdapter);
        requestData();


        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // position indexes the adapter's data as it is at click time, and the id goes on
                // as text under the key detailID.
                bundle.putString("detailID", "" + homeAdapter.getData().get(position).getId());
                goActivity(bundle, ZulidetailActivity.class);

            }
        });

        listFriend.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onLoadMore() {
                requestData();
            }

            @Override
            public void onRefresh() {
                // Page 0 makes the callback replace the data instead of appending to it.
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
        // mCurPager is read once here to build the request and again in the callback to choose
        // between replacing and appending.
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().getZuliProductList(listFriend.mCurPager), new SimpleSubscriber<ProductListModel>() {
            @Override
            protected void _onError(String message) {
                getLoadDialogAndDismiss();
                listFriend.loadFailed();
                ToastUtils.show(message);
            }

            @Override
            protected void _onNext(ProductListModel model) {
                getLoadDialogAndDismiss();
                // A null model only dismisses the dialog and leaves the refresh and load-more
                // states as they were.
                if (model != null) {
                    if (listFriend.mCurPager == 0) {
                        homeAdapter.setNewData(model.data);
                    } else {
                        homeAdapter.addData(model.data);
                    }

                    listFriend.refreshComplete();
                    listFriend.loadMoreComplete();
                    // A page with fewer than 20 items counts as the last one: 12 items ends
                    // load-more, while exactly 20 leaves it on.
                    if (model.data.size() < 20) {
                        listFriend.loadMoreEnd();
                    }
                    // Emptiness is judged on all loaded data, so an empty later page still shows
                    // content if earlier pages had items.
                    if (homeAdapter.getData().size() == 0) {
                        showEmpty(R.drawable.base_data_empty, " 暂无数据");
                    } else {
                        showContent();

                    }
                }
            }
        });
    }
}
