/*
 * Shows the interaction-message list with pull-to-refresh and load-more. First view creation, each
 * refresh and each load-more call request(), which asks getFindMessage for page
 * listHome.mCurPager. Page 0 replaces the adapter data, later pages are appended, and a page under
 * 20 items stops further load-more.
 */
package com.lorrerix.android.module.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorrerix.android.R;
import com.lorrerix.android.api.api.Api;
import com.lorrerix.android.api.api.HttpUtils;
import com.lorrerix.android.api.api.SimpleSubscriber;
import com.lorrerix.android.module.adapter.MessageAdapter;
import com.lorrerix.android.module.base.BaseFragment;
import com.lorrerix.android.module.model.MessageMode;
import com.lorrerix.android.ui.pulltorefresh.PulltoRefreshRecyclerView;
import com.lorrerix.android.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 互动消息：赞、评论等动态消息
 */
public class MessageFragment extends BaseFragment {

    PulltoRefreshRecyclerView listHome;
    MessageAdapter homeAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_home_index, null);
        listHome = view.findViewById(R.id.list_home);
        // The adapter starts with an empty list, so the empty view below shows until messages
        // arrive.
        homeAdapter = new MessageAdapter(R.layout.item_message, new ArrayList<MessageMode.Message>());
        homeAdapter.setEmptyView(inflater.inflate(R.layout.empty_shouyi, null));
        // No layout manager is set here, so the list keeps the vertical LinearLayoutManager that
        // PulltoRefreshRecyclerView installs itself.
        listHome.setAdapter(homeAdapter);
        listHome.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onLoadMore() {
                request();
            }

            @Override
            public void onRefresh() {
                request();
            }
        });
        request();
        return view;
    }

    private void request() {
        // The list view has already moved mCurPager before this runs: 0 for a refresh, one more
        // for load-more.
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().getFindMessage(listHome.mCurPager), new SimpleSubscriber<MessageMode>() {
            @Override
            protected void _onNext(MessageMode data) {
                if (data.data == null) {
                    return;
                }
                // Only page 0 ends the pull-down spinner; later pages only clear the load-more
                // flag below.
                if (listHome.mCurPager == 0) {
                    homeAdapter.setNewData(data.data);
                    listHome.refreshComplete();
                } else {
                    homeAdapter.addData(data.data);
                }
                listHome.loadMoreComplete();
                // For example, 15 messages marks the last page, and reaching the bottom then asks
                // for nothing more; 20 keeps paging on.
                if (data.data.size() < 20) {
                    listHome.loadMoreEnd();
                }
            }

            @Override
            protected void _onError(String message) {
                // loadFailed ends the refresh and steps a load-more page back, so a retry asks for
                // the same page; the message is also shown as a toast.
                listHome.loadFailed();
                ToastUtils.show(message);
            }
        });
    }
}
