/*
 * Shows a paged, pull-to-refresh list of withdrawal records fetched from the server. onCreate
 * binds the views, attaches WallectTixianAdapter to an empty backing list, shows the loading
 * dialog and makes the first requestData call. The pull listener reuses requestData for both
 * refresh (after resetting listFriend.mCurPager to 0) and load-more. Each response either replaces
 * or appends adapter data depending on mCurPager, then updates the refresh and load-more
 * indicators and switches between the empty view and the content. Tapping a row passes that row's
 * MoneyDetailModel to TianxianDetailActivity under the "dataMode" key.
 */
package com.lorrerix.android.module.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrerix.android.R;
import com.lorrerix.android.api.api.Api;
import com.lorrerix.android.api.api.HttpUtils;
import com.lorrerix.android.api.api.SimpleSubscriber;
import com.lorrerix.android.model.MoneyDetailModel;
import com.lorrerix.android.model.MoneyListModel;
import com.lorrerix.android.module.adapter.WallectTixianAdapter;
import com.lorrerix.android.module.base.BaseActivity;
import com.lorrerix.android.ui.pulltorefresh.PulltoRefreshRecyclerView;
import com.lorrerix.android.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @describe:提现记录列表
 */
public class TixianHistoryListActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.list_friend)
    PulltoRefreshRecyclerView listFriend;
    WallectTixianAdapter homeAdapter;
    /**
     * Backing list handed to the adapter at construction; it starts empty, so nothing is shown
     * until the first response arrives.
     */
    List<MoneyDetailModel> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tixian_history_list);

        ButterKnife.bind(this);
        txtTitle.setText("提现记录");

        homeAdapter = new WallectTixianAdapter(R.layout.item_tixian_history, list);
        listFriend.setAdapter(homeAdapter);

        // The loading dialog shown here is dismissed in _onNext or _onError.
        getLoadDialogAndShow();
        requestData();

        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The row is read from homeAdapter.getData(), so the position matches what the
                // adapter currently shows after setNewData or addData.
                bundle.putSerializable("dataMode", (Serializable) homeAdapter.getData().get(position));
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
                // Setting the page back to 0 is what makes _onNext take the setNewData branch,
                // replacing the rows instead of appending to them.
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
        // The page sent is whatever listFriend.mCurPager holds at call time; this method never
        // changes that counter itself.
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().getWalletTixianList(listFriend.mCurPager),
                new SimpleSubscriber<MoneyListModel>() {
                    @Override
                    protected void _onNext(MoneyListModel model) {
                        getLoadDialogAndDismiss();
                        // A null model returns right after the dialog is dismissed, leaving the
                        // refresh and load-more indicators untouched.
                        if (model == null) return;

                        // Page 0 replaces everything: a refresh after 40 loaded rows leaves only
                        // the rows of the new first page.
                        if (listFriend.mCurPager == 0) {
                            homeAdapter.setNewData(model.data);
                        } else {
                            homeAdapter.addData(model.data);
                        }
                        // Both completions are signalled whichever gesture started the request, so
                        // neither indicator keeps spinning.
                        listFriend.refreshComplete();
                        listFriend.loadMoreComplete();
                        // a page shorter than 20 items means there is nothing more to load
                        if (model.data.size() < 20) {
                            listFriend.loadMoreEnd();
                        }
                        // Checks the adapter's total rather than this page, so an empty later page
                        // after earlier rows still shows the content.
                        if (homeAdapter.getData().size() == 0) {
                            showEmpty(R.drawable.empey_cash, "暂无提现记录～");
                        } else {
                            showContent();
                        }

                    }

                    @Override
                    protected void _onError(String message) {
                        getLoadDialogAndDismiss();
                        // The adapter data is left as it was; only the list's load state and a
                        // toast report the error.
                        listFriend.loadFailed();
                        ToastUtils.show(message);
                    }
                });
    }
}
