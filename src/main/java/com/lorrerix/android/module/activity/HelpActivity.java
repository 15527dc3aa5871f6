/*
 * Shows a list of help topics fetched from the server and opens a chosen topic in a web view
 * screen. onCreate wires the adapter to the shared list, shows a loading dialog and calls
 * requestData. The pull-to-refresh callbacks call requestData again, and the list view's mCurPager
 * decides whether results replace or extend the adapter data. Tapping an item calls onDetail,
 * which fetches that topic's detail and starts BaseWebViewActivity with its name and content.
 */
package com.lorrerix.android.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrerix.android.R;
import com.lorrerix.android.api.api.Api;
import com.lorrerix.android.api.api.HttpUtils;
import com.lorrerix.android.api.api.SimpleSubscriber;
import com.lorrerix.android.model.HelpModel;
import com.lorrerix.android.module.adapter.HelpAdapter;
import com.lorrerix.android.module.adapter.HelpDetailModel;
import com.lorrerix.android.module.base.BaseActivity;
import com.lorrerix.android.module.base.BaseWebViewActivity;
import com.lorrerix.android.ui.pulltorefresh.PulltoRefreshRecyclerView;
import com.lorrerix.android.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class HelpActivity extends BaseActivity {
    @BindView(R.id.list_friend)
    PulltoRefreshRecyclerView listFriend;

    HelpAdapter homeAdapter;
    /**
     * Backing list handed to the adapter at construction; later updates go through setNewData or
     * addData on the adapter.
     */
    List<HelpModel.HelpBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        ButterKnife.bind(this);

        homeAdapter = new HelpAdapter(this, R.layout.item_help, list);
        listFriend.setAdapter(homeAdapter);
        // Pull-down refresh is switched off here; the onRefresh handler below still resets the
        // page to 0 before reloading.
        listFriend.setEnableRefresh(false);
        // The dialog shown here is dismissed by both requestData callbacks, on success or error.
        getLoadDialogAndShow();
        requestData();

        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped item's id is converted to text before the detail request.
                onDetail(homeAdapter.getData().get(position).id + "");
            }
        });

        listFriend.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onRefresh() {
                // Resetting to page 0 makes requestData replace the adapter data instead of
                // appending to it.
                listFriend.mCurPager = 0;
                requestData();
            }

            @Override
            public void onLoadMore() {
                requestData();
            }
        });
    }

    /**
     * Opens the web view only when the detail reply has retCode 0, passing the topic name as title
     * and its content field under the url key. Errors are ignored, so a failed tap shows nothing.
     */
    public void onDetail(String id) {
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().getHelpDetail(id), new SimpleSubscriber<HelpDetailModel>() {
            @Override
            protected void _onNext(HelpDetailModel helpModel) {
                if (helpModel.retCode == 0) {
                    Intent intent = new Intent(HelpActivity.this, BaseWebViewActivity.class);
                    intent.putExtra("title", helpModel.data.name);
                    intent.putExtra("url", helpModel.data.content);
                    intent.putExtra("from", "detail");
                    startActivity(intent);
                }
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    @Override
    protected View setLoadingWrapView() {
        return findViewById(R.id.list_friend);
    }

    public void requestData() {
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().getHelpList(), new SimpleSubscriber<HelpModel>() {
            @Override
            protected void _onNext(HelpModel helpModel) {
                getLoadDialogAndDismiss();
                if (helpModel != null) {
                    // Page 0 replaces the whole list via setNewData; any other page appends the
                    // returned items with addData.
                    if (listFriend.mCurPager == 0) {
                        homeAdapter.setNewData(helpModel.data);
                    } else {
                        homeAdapter.addData(helpModel.data);
                    }
                    // All three indicators are reset after a success, and loadMoreEnd marks that
                    // no further page follows, so each successful load ends paging. A null
                    // response dismisses the dialog but leaves these states untouched.
                    listFriend.refreshComplete();
                    listFriend.loadMoreComplete();
                    listFriend.loadMoreEnd();
                }
            }

            @Override
            protected void _onError(String message) {
                getLoadDialogAndDismiss();
                // On error the refresh and load-more states are cleared but not marked ended, and
                // the server message is shown as a toast.
                listFriend.refreshComplete();
                listFriend.loadMoreComplete();
                ToastUtils.show(message);

            }
        });
    }
}
