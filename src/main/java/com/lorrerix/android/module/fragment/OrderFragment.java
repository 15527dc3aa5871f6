/*
 * Lists goods orders for one order-state tab. The "position" argument picks a state from STATES,
 * and request() asks getOrderList for that state and page listHome.mCurPager. First view creation,
 * each refresh and each load-more call request(), and an OrderRefresh event on the main thread
 * resets the page to 0 and reloads. Tapping an order opens OrderdetailActivity with its orderSn.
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
import com.lorrerix.android.config.MyConfig;
import com.lorrerix.android.model.OrderListModel;
import com.lorrerix.android.model.OrderModel;
import com.lorrerix.android.module.activity.OrderdetailActivity;
import com.lorrerix.android.module.adapter.OrderAdapter;
import com.lorrerix.android.module.base.BaseFragment;
import com.lorrerix.android.module.model.OrderRefresh;
import com.lorrerix.android.ui.pulltorefresh.PulltoRefreshRecyclerView;
import com.lorrerix.android.utils.EventBusUtils;
import com.lorrerix.android.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Goods orders of one OrderListActivity tab ("position": 全部, 寄卖中, 待付款, 待发货, 待收货); reloads on
 * OrderRefresh.
 */
public class OrderFragment extends BaseFragment {

    /**
     * Indexed by the tab position, in the tab order given above, so valid positions are 0 to 4;
     * any other value makes request() throw ArrayIndexOutOfBoundsException.
     */
    static final String[] STATES = {"", MyConfig.PAY_STATUS_FOrsALE, MyConfig.PAY_STATUS_UNPAY,
            MyConfig.PAY_STATUS_PAY, MyConfig.PAY_STATUS_DELIVERED};

    PulltoRefreshRecyclerView listHome;
    OrderAdapter homeAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_home_index, null);
        listHome = view.findViewById(R.id.list_home);
        homeAdapter = new OrderAdapter(getActivity(), 0, new ArrayList<OrderModel>());
        homeAdapter.setEmptyView(inflater.inflate(R.layout.empty_shouyi, null));
        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), OrderdetailActivity.class);
                // orderSn, not the list position, identifies the order for the detail screen.
                intent.putExtra("orderSn", homeAdapter.getData().get(position).orderSn);
                startActivity(intent);
            }
        });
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
        // Registered only when the view is created; onDestroy undoes it.
        EventBusUtils.register(this);
        request();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(OrderRefresh refresh) {
        // Sets the page directly instead of going through the list's refresh, so the load-more end
        // flag is not cleared here; it is cleared once the answer reaches loadMoreComplete.
        listHome.mCurPager = 0;
        request();
    }

    private void request() {
        // The fragment must be created with an arguments bundle. A missing "position" key reads as
        // 0 and picks STATES[0].
        String state = STATES[getArguments().getInt("position")];
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().getOrderList(state, listHome.mCurPager), new SimpleSubscriber<OrderListModel>() {
            @Override
            protected void _onNext(OrderListModel data) {
                if (data.data == null) {
                    return;
                }
                if (listHome.mCurPager == 0) {
                    homeAdapter.setNewData(data.data);
                    listHome.refreshComplete();
                } else {
                    homeAdapter.addData(data.data);
                }
                listHome.loadMoreComplete();
                // A short page ends paging: for example, 5 orders calls loadMoreEnd, while 20
                // leaves load-more on.
                if (data.data.size() < 20) {
                    listHome.loadMoreEnd();
                }
            }

            @Override
            protected void _onError(String message) {
                // loadFailed ends the refresh and steps a load-more page back, so a retry asks for
                // the same page; the error text is shown as a toast.
                listHome.loadFailed();
                ToastUtils.show(message);
            }
        });
    }
}
