/*
 * Shows a paged, pull-to-refresh list of bank entries and opens a detail screen when one is
 * tapped. requestData asks for the page in listFriend.mCurPager. A result for page 0 replaces the
 * adapter's data, a later page is appended, and fewer than 20 rows marks the end of loading.
 * onCreate, a pull-to-refresh and a RESULT_OK return from BankAddActivity all load page 0. This
 * class only reads mCurPager or resets it to 0 and never raises it itself.
 */
package com.lorrerix.android.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrerix.android.R;
import com.lorrerix.android.api.api.Api;
import com.lorrerix.android.api.api.HttpUtils;
import com.lorrerix.android.api.api.SimpleSubscriber;
import com.lorrerix.android.model.MoneyDetailModel;
import com.lorrerix.android.model.MoneyListModel;
import com.lorrerix.android.module.adapter.BankAdapter;
import com.lorrerix.android.module.base.BaseActivity;
import com.lorrerix.android.ui.pulltorefresh.PulltoRefreshRecyclerView;
import com.lorrerix.android.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class BankListActivity extends BaseActivity {
    @BindView(R.id.list_friend)
    PulltoRefreshRecyclerView listFriend;
    BankAdapter homeAdapter;
    /**
     * Starts empty and is handed to the adapter when it is built. Later results reach the adapter
     * through setNewData or addData.
     */
    List<MoneyDetailModel> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_list);
        ButterKnife.bind(this);
        homeAdapter = new BankAdapter(R.layout.item_bank, list);
        listFriend.setAdapter(homeAdapter);
        requestData();
        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Reads the item from the adapter's current data, so the position matches what the
                // list shows after replacing or appending. It goes to the detail screen as a
                // Serializable under "dataMode".
                bundle.putSerializable("dataMode", homeAdapter.getData().get(position));
                goActivity(bundle, TianxianDetailActivity.class);
            }
        });

        listFriend.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onLoadMore() {
                requestData();
            }

            @Override
            public void onRefresh() {
                // Setting the page to 0 sends the response down the setNewData branch, so a
                // refresh replaces the list instead of appending to it.
                listFriend.mCurPager = 0;
                requestData();
            }
        });
    }

    @Override
    protected View setLoadingWrapView() {
        // Returns the same list view that listFriend is bound to, as this class's answer to
        // BaseActivity's hook.
        return findViewById(R.id.list_friend);
    }

    public void requestData() {
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().
                        getBankList(listFriend.mCurPager),
                new SimpleSubscriber<MoneyListModel>() {
                    @Override
                    protected void _onNext(MoneyListModel homeModel) {
                        // Ends both the refresh and the load-more indicators whichever one started
                        // the request, because the response does not say which it was.
                        getLoadDialogAndDismiss();
                        listFriend.refreshComplete();
                        listFriend.loadMoreComplete();
                        // If the response or its data is null, the indicators stop but the list is
                        // left as it was.
                        if (homeModel != null && homeModel.data != null) {
                            if (listFriend.mCurPager == 0) {
                                homeAdapter.setNewData(homeModel.data);
                            } else {
                                homeAdapter.addData(homeModel.data);
                            }
                            // Example: a page of 12 rows gives 12 < 20, so load-more ends. A full
                            // page of 20 rows leaves it enabled for another request.
                            if (homeModel.data.size() < 20) {
                                listFriend.loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    protected void _onError(String msg) {
                        getLoadDialogAndDismiss();
                        // On a failure the list content is kept, and only the load-more state and
                        // a toast of the message change.
                        listFriend.loadFailed();
                        ToastUtils.show(msg);
                    }
                });
    }

    @OnClick(R.id.ll_add_card)
    public void onClick() {
        // The request code is 0, but onActivityResult does not check it. Any RESULT_OK result
        // reloads the list.
        startActivityForResult(new Intent(this, BankAddActivity.class), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Reloads from the first page so the added card shows up in a fresh list rather than
            // being appended.
            listFriend.mCurPager = 0;
            requestData();
        }
    }
}
