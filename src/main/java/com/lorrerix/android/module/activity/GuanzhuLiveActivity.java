/*
 * Shows a paged two-column grid of UserMode entries loaded from the API, with pull-to-refresh and
 * load-more both calling requestData for the page in listFriend.mCurPager. The first page replaces
 * the adapter's data and later pages append to it, and a page of fewer than 20 items ends
 * load-more. Tapping an entry opens LorrerixLiveActivity with its id and play URL if a user is
 * logged in, or the login screen otherwise.
 */
package com.lorrerix.android.module.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrerix.android.R;
import com.lorrerix.android.api.api.Api;
import com.lorrerix.android.api.api.HttpUtils;
import com.lorrerix.android.api.api.SimpleSubscriber;
import com.lorrerix.android.api.model.UserMode;
import com.lorrerix.android.model.UserInfoManager;
import com.lorrerix.android.model.UserListModel;
import com.lorrerix.android.module.adapter.GuanzhuLiveAdapter;
import com.lorrerix.android.module.base.BaseActivity;
import com.lorrerix.android.ui.pulltorefresh.PulltoRefreshRecyclerView;
import com.lorrerix.android.utils.DensityUtils;
import com.lorrerix.android.utils.ToastUtils;
import com.lorrerix.android.widget.ProductSpaceItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class GuanzhuLiveActivity extends BaseActivity {
    @BindView(R.id.list_friend)
    PulltoRefreshRecyclerView listFriend;
    GuanzhuLiveAdapter productAdapter;

    /**
     * The backing list handed to the adapter at creation; after that the rows are read through
     * productAdapter.getData.
     */
    List<UserMode> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guanzhu_live);
        ButterKnife.bind(this);
        productAdapter = new GuanzhuLiveAdapter(this, R.layout.item_zhibo, list);
        listFriend.setAdapter(productAdapter);
        requestData();
        productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if (UserInfoManager.getInstance().isUserLogin()) {
                    Bundle bundle = new Bundle();
                    // Adding the id to an empty string stores it as a string extra; both values
                    // come from the adapter's current data at the tapped position.
                    bundle.putString("detailID", "" + productAdapter.getData().get(i).id);
                    bundle.putString("playUrl", productAdapter.getData().get(i).playUrl);
                    goActivity(bundle, LorrerixLiveActivity.class);
                } else {
                    goActivity(null, LoginPassActivity.class);
                }
            }
        });
        // Two columns, with a 10 dp gap converted to pixels for the screen density; at density 3
        // that is 30 px.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        listFriend.setLayoutManager(gridLayoutManager);
        int spaceSize = (int) DensityUtils.dp2px(this, 10);
        listFriend.getRecyclerView().addItemDecoration(new ProductSpaceItemDecoration(spaceSize));
        listFriend.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onLoadMore() {
                requestData();
            }

            @Override
            public void onRefresh() {
                // Restarting at page 0 makes the next response replace the rows instead of
                // appending to them.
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
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().getLiveList(listFriend.mCurPager),
                new SimpleSubscriber<UserListModel>() {
                    @Override
                    protected void _onNext(UserListModel result) {
                        // A null result or null data leaves the list and its indicators unchanged.
                        if (result != null) {
                            if (result.data != null) {
                                // Page 0 replaces the adapter's data, so a refresh drops old rows;
                                // any other page is appended.
                                if (listFriend.mCurPager == 0) {
                                    productAdapter.setNewData(result.data);
                                } else {
                                    productAdapter.addData(result.data);
                                }
                                listFriend.refreshComplete();
                                listFriend.loadMoreComplete();
                                // A full page counts as 20 items: 20 keeps load-more available,
                                // while 13 marks this as the last page.
                                if (result.data.size() < 20) {
                                    listFriend.loadMoreEnd();
                                }
                                // This checks the merged data, not only this page, so an empty
                                // later page does not hide rows already shown.
                                if (productAdapter.getData().size() == 0) {
                                    showEmpty(R.drawable.base_data_empty, " 暂无数据");
                                } else {
                                    showContent();
                                }
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Failure is reported through listFriend.loadFailed and a toast; rows
                        // already shown stay.
                        listFriend.loadFailed();
                        ToastUtils.show(message);
                    }
                });

    }
}
