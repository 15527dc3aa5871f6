/*
 * Lists UserMode entries page by page from the API in a pull-to-refresh list. onCreate shows a
 * loading dialog and requests the first page; refresh resets listFriend.mCurPager to 0, and both
 * refresh and load-more go through requestData. Each response dismisses the dialog, replaces or
 * appends rows depending on the page, ends load-more on a short page, and switches between the
 * empty view and the content.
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
import com.lorrerix.android.api.model.UserMode;
import com.lorrerix.android.model.UserListModel;
import com.lorrerix.android.module.adapter.GuanzhuMemberAdapter;
import com.lorrerix.android.module.base.BaseActivity;
import com.lorrerix.android.ui.pulltorefresh.PulltoRefreshRecyclerView;
import com.lorrerix.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class GuanzhuMemberActivity extends BaseActivity {
    @BindView(R.id.list_friend)
    PulltoRefreshRecyclerView listFriend;
    GuanzhuMemberAdapter homeAdapter;
    List<UserMode> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guanzhu_member);
        ButterKnife.bind(this);
        homeAdapter = new GuanzhuMemberAdapter(R.layout.item_guanzhu_member, list);
        listFriend.setAdapter(homeAdapter);
        // Shown only once, here, but both callbacks in requestData dismiss it, so later refreshes
        // and load-more calls dismiss it as well.
        getLoadDialogAndShow();
        requestData();
        listFriend.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onLoadMore() {
                requestData();
            }

            @Override
            public void onRefresh() {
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
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().getGuanzhuMember(listFriend.mCurPager),
                new SimpleSubscriber<UserListModel>() {
                    @Override
                    protected void _onNext(UserListModel result) {
                        getLoadDialogAndDismiss();
                        if (result != null) {
                            if (listFriend.mCurPager == 0) {
                                // Page 0 uses setNewData, so a refresh drops old rows; other pages
                                // are appended.
                                homeAdapter.setNewData(result.data);
                            } else {
                                homeAdapter.addData(result.data);
                            }
                            listFriend.refreshComplete();
                            listFriend.loadMoreComplete();
                            // Null data also counts as the end: for example, 20 items leaves
                            // load-more open, while 7 items or null ends it.
                            if (result.data == null || result.data.size() < 20) {
                                listFriend.loadMoreEnd();
                            }
                            // This checks the adapter's whole data, so the empty view appears only
                            // when no rows remain at all.
                            if (homeAdapter.getData().size() == 0) {
                                showEmpty(R.drawable.base_data_empty, "暂无数据");
                            } else {
                                showContent();
                            }

                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // The dialog is dismissed on failure too, so a failed request does not
                        // leave it showing.
                        getLoadDialogAndDismiss();
                        listFriend.loadFailed();
                        ToastUtils.show(message);
                    }
                });

    }
}
