/*
 * Shows a pull-to-refresh list of OrderModel rows fetched page by page from
 * Api.getPaimaiJinjiaOrderList, and opens ProductPaimaiActivity with the tapped row's orderSn.
 * onCreateView builds the view, wires the adapter, the click handler and the refresh and load-more
 * callbacks, then calls request once for the first load. request reads the list view's mCurPager,
 * so the first load, pull-down and load-more all go through the same method and differ only in
 * that page value.
 */
package com.lorrerix.android.module.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorrerix.android.R;
import com.lorrerix.android.api.api.Api;
import com.lorrerix.android.api.api.HttpUtils;
import com.lorrerix.android.api.api.SimpleSubscriber;
import com.lorrerix.android.model.OrderListModel;
import com.lorrerix.android.model.OrderModel;
import com.lorrerix.android.module.activity.ProductPaimaiActivity;
import com.lorrerix.android.module.adapter.OrderJimaiAdapter;
import com.lorrerix.android.module.base.BaseFragment;
import com.lorrerix.android.ui.pulltorefresh.PulltoRefreshRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrderJimaiFragment extends BaseFragment {

    PulltoRefreshRecyclerView listHome;
    OrderJimaiAdapter homeAdapter;
    /**
     * Starts empty, so the adapter shows the empty view until a response fills it.
     */
    List<OrderModel> modelList = new ArrayList<>();
    int position;
    boolean isNeedHeader;
    boolean isHot;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_home_index, null);
        listHome = (PulltoRefreshRecyclerView) view.findViewById(R.id.list_home);
        homeAdapter = new OrderJimaiAdapter(getActivity(), 0, modelList);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_shouyi, null);

        homeAdapter.setEmptyView(emptyView);

        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), ProductPaimaiActivity.class);
                // The click position indexes the adapter's current data, so it follows the rows as
                // they stand after any replace or append.
                intent.putExtra("orderSn", homeAdapter.getData().get(position).orderSn);
                startActivity(intent);
            }
        });

        Bundle bundle = getArguments();
        position = bundle.getInt("position", 0);
        isNeedHeader = bundle.getBoolean("isNeedHeader", true);
        listHome.setAdapter(homeAdapter);

        if (bundle != null)
            isHot = bundle.getBoolean("isHot", false);

        // Both gestures call the same request; the page fetched depends only on listHome.mCurPager
        // at the time of the call.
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
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().getPaimaiJinjiaOrderList(listHome.mCurPager), new SimpleSubscriber<OrderListModel>() {
            @Override
            protected void _onNext(OrderListModel data) {
                // A null body or null list is ignored, so neither the refresh nor the load-more
                // indicator is reset.
                if (data != null && data.data != null) {
                    // Page 0 replaces all rows and ends the pull-down spinner; any later page is
                    // appended.
                    if (listHome.mCurPager == 0) {
                        homeAdapter.setNewData(data.data);
                        listHome.refreshComplete();
                    } else {
                        homeAdapter.addData(data.data);
                    }
                    listHome.loadMoreComplete();
                    // A page shorter than 20 rows is taken as the last one: 13 rows marks
                    // load-more as finished, while exactly 20 leaves it enabled for another page.
                    if (data.data.size() < 20) {
                        listHome.loadMoreEnd();
                    }
                }
            }

            @Override
            protected void _onError(String message) {
                // Only the list's failure state is set; the rows already shown stay.
                listHome.loadFailed();
            }
        });
    }
}
