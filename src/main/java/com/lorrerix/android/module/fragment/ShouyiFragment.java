/*
 * Shows a paged, pull-to-refresh list of "income" money entries, with an empty view when there are
 * none. Both refresh and load-more call request, which fetches the page given by
 * listHome.mCurPager. Page 0 replaces the adapter data and later pages append to it. A page of
 * fewer than 20 entries ends load-more, and a failed call marks the load as failed and shows the
 * message.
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
import com.lorrerix.android.model.MoneyDetailModel;
import com.lorrerix.android.model.MoneyListModel;
import com.lorrerix.android.module.adapter.ShouyiAdapter;
import com.lorrerix.android.module.base.BaseFragment;
import com.lorrerix.android.ui.pulltorefresh.PulltoRefreshRecyclerView;
import com.lorrerix.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ShouyiFragment extends BaseFragment {

    ShouyiAdapter homeAdapter;
    PulltoRefreshRecyclerView listHome;
    /**
     * Initial backing list handed to the adapter. setNewData and addData then change the adapter's
     * data.
     */
    List<MoneyDetailModel> modelList = new ArrayList<>();
    View view;
    public ShouyiFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        view = inflater.inflate(R.layout.frg_home_index, null);
        listHome = view.findViewById(R.id.list_home);
        homeAdapter = new ShouyiAdapter(R.layout.item_shouyi, modelList);
        View empty = LayoutInflater.from(getActivity()).inflate(R.layout.empty_shouyi, null);
        homeAdapter.setEmptyView(empty);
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
        showEmpty(R.drawable.empty_share, "目前还没有分享过哦～");
        request();
        return view;
    }

    @Override
    protected View setLoadingWrapView() {
        return view.findViewById(R.id.list_friend);
    }

    private void request() {
        // The page fetched depends only on listHome.mCurPager at call time, so the list widget's
        // counter decides refresh versus next page.
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().getShouyiList(listHome.mCurPager, "income"), new SimpleSubscriber<MoneyListModel>() {
            @Override
            protected void _onNext(MoneyListModel baseMode) {
                // A null response changes nothing, and the refresh and load indicators are left as
                // they are.
                if (baseMode != null) {
                    // Page 0 replaces the list and closes the refresh indicator. Any other page is
                    // appended.
                    if (listHome.mCurPager == 0) {
                        homeAdapter.setNewData(baseMode.data);
                        listHome.refreshComplete();
                    } else {
                        homeAdapter.addData(baseMode.data);
                    }
                    listHome.loadMoreComplete();
                    // 20 is taken as a full page. For example, 20 entries keep load-more open,
                    // while 7 entries mark the end.
                    if (baseMode.data.size() < 20) {
                        listHome.loadMoreEnd();
                    }
                    showEmpty(R.drawable.empty_share, "目前还没有分享过哦～");
                }
            }

            @Override
            protected void _onError(String message) {
                // Stops the pending load, then shows the server or network message.
                listHome.loadFailed();
                ToastUtils.show(message);
            }
        });
    }
}
