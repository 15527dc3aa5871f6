/*
 * Shows a pull-to-refresh list of OrderModel rows filtered by the tab index passed in the
 * arguments, and opens OrderPaimaiDetailActivity with the tapped row's orderSn. onCreateView wires
 * the adapter and gestures, registers the fragment on the event bus and makes the first request.
 * onDestroy unregisters it. An OrderRefresh event resets the page to 0 and reloads, so the list is
 * rebuilt from the first page. The class also holds a helper that copies a server payment order
 * into a WeChat PayReq and hands it to FastWxPay.
 */
package com.lorrerix.android.module.fragment;

import android.annotation.SuppressLint;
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
import com.lorrerix.android.model.PayModel;
import com.lorrerix.android.module.activity.OrderPaimaiDetailActivity;
import com.lorrerix.android.module.adapter.OrderPaimaiAdapter;
import com.lorrerix.android.module.base.BaseFragment;
import com.lorrerix.android.module.model.OrderRefresh;
import com.lorrerix.android.ui.pulltorefresh.PulltoRefreshRecyclerView;
import com.lorrerix.android.utils.EventBusUtils;
import com.lorrerix.android.utils.LogUtils;
import com.lorrerix.android.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.limuyang2.basepaylibrary.PayResource;
import top.limuyang2.wechatpaylibrary.FastWxPay;
import top.limuyang2.wechatpaylibrary.WxPayObserver;

public class OrderPaimaiFragment extends BaseFragment {

    PulltoRefreshRecyclerView listHome;
    OrderPaimaiAdapter homeAdapter;
    List<OrderModel> modelList = new ArrayList<>();
    int position;
    boolean isNeedHeader;
    boolean isHot;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_home_index, null);
        listHome = (PulltoRefreshRecyclerView) view.findViewById(R.id.list_home);
        homeAdapter = new OrderPaimaiAdapter(getActivity(), 0, modelList);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_shouyi, null);

        homeAdapter.setEmptyView(emptyView);

        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), OrderPaimaiDetailActivity.class);
                // Reads the adapter's current data, so the index matches the row as it is shown.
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

        // Refresh and load-more share request; listHome.mCurPager alone decides whether rows are
        // replaced or appended.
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

        // Registered here and unregistered in onDestroy, so OrderRefresh events reach this
        // fragment until it is destroyed.
        EventBusUtils.register(this);
        request();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    /**
     * Delivered on the main thread because it touches the list view; setting mCurPager to 0 makes
     * request take the replace-all branch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(OrderRefresh refresh) {
        listHome.mCurPager = 0;
        request();
    }

    /**
     * Copies each payment field from buyGesBean.payModel into the PayReq one for one, so a null
     * payModel fails at the first field.
     */
    private void onBuyWx(PayModel.PayOrderBean buyGesBean) {
        PayReq payReq = new PayReq();
        payReq.appId = buyGesBean.payModel.appid;
        payReq.partnerId = buyGesBean.payModel.partnerid;
        payReq.prepayId = buyGesBean.payModel.prepayid;
        // Fixed package value that the WeChat SDK expects for app payments rather than a field
        // from the server.
        payReq.packageValue = "Sign=WXPay";
        payReq.nonceStr = buyGesBean.payModel.noncestr;
        payReq.timeStamp = buyGesBean.payModel.timestamp;
        payReq.sign = buyGesBean.payModel.sign;

        // The same appid is used in the request and to build FastWxPay; the callbacks below only
        // log or do nothing.
        FastWxPay pay = new FastWxPay(buyGesBean.payModel.appid, getActivity());

        pay.pay(payReq, new WxPayObserver() {
            @Override
            public void onComplete() {
            }

            @Override
            @SuppressLint("MissingSuperCall")
            public void onChanged(PayResource t) {
                LogUtils.d("onChanged :");
            }

            @Override
            public void onSuccess() {

            }

            @Override
            public void onCancel() {
                LogUtils.d("onCancel :");
            }

            @Override
            public void onFailed(String error) {
                LogUtils.d("onFailed :" + error);
            }
        });
    }

    private void request() {

        String status = "";
        // Reads the tab index from the arguments on every call instead of the cached position
        // field; a missing key gives 0.
        int tab = this.getArguments().getInt("position");

        // Maps the tab to a status filter: 0 keeps the initial empty string, 1 and 2 both give
        // "unpaid", 3 gives "paid", 4 gives "delivered", and any other index falls through with
        // the empty string as for tab 0.
        if (tab == 0)
            status = "";
        else if (tab == 1)
            status = "unpaid";
        else if (tab == 2)
            status = "unpaid";
        else if (tab == 3)
            status = "paid";
        else if (tab == 4)
            status = "delivered";

        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().getPaimaiOrderList(status, listHome.mCurPager), new SimpleSubscriber<OrderListModel>() {
            @Override
            protected void _onNext(OrderListModel data) {
                // A null body or list is ignored and no indicator is reset.
                if (data != null && data.data != null) {
                    if (listHome.mCurPager == 0) {
                        homeAdapter.setNewData(data.data);
                        listHome.refreshComplete();
                    } else {
                        homeAdapter.addData(data.data);
                    }
                    listHome.loadMoreComplete();
                    // Fewer than 20 rows ends load-more: 7 rows stops paging, 20 rows allows the
                    // next page.
                    if (data.data.size() < 20) {
                        listHome.loadMoreEnd();
                    }
                }
            }

            @Override
            protected void _onError(String message) {
                // Besides the list's failure state, the server message is shown to the user as a
                // toast.
                listHome.loadFailed();
                ToastUtils.show(message);
            }
        });
    }
}
