/*
 * Shows the user's system messages as a paged, pull-to-refresh list, and opens a detail screen
 * when one is tapped. The tapped message's type string picks the target activity, and its paramId
 * is passed on as the id that screen needs. request fetches the page in listHome.mCurPager: page 0
 * replaces the data, later pages append, and a page under 20 items ends load-more. Only responses
 * with retCode 0 are shown, and a failed call marks the load as failed and shows a toast.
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
import com.lorrerix.android.module.activity.AuthorDetailActivity;
import com.lorrerix.android.module.activity.LorrerixLiveActivity;
import com.lorrerix.android.module.activity.FindDetailActivity;
import com.lorrerix.android.module.activity.HomeActivity;
import com.lorrerix.android.module.activity.OrderPaimaiDetailActivity;
import com.lorrerix.android.module.activity.OrderdetailActivity;
import com.lorrerix.android.module.activity.ProductDetailActivity;
import com.lorrerix.android.module.activity.ProductGuanzhuActivity;
import com.lorrerix.android.module.activity.ProductPaimaiActivity;
import com.lorrerix.android.module.activity.ZulidetailActivity;
import com.lorrerix.android.module.adapter.SysMessageAdapter;
import com.lorrerix.android.module.base.BaseFragment;
import com.lorrerix.android.module.model.MessageMode;
import com.lorrerix.android.ui.pulltorefresh.PulltoRefreshRecyclerView;
import com.lorrerix.android.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class SysMessageFragment extends BaseFragment {

    SysMessageAdapter homeAdapter;
    PulltoRefreshRecyclerView listHome;
    List<MessageMode.Message> modelList = new ArrayList<>();
    View view;

    public SysMessageFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        view = inflater.inflate(R.layout.frg_home_index, null);
        listHome = view.findViewById(R.id.list_home);
        homeAdapter = new SysMessageAdapter(R.layout.item_sys_message, modelList);

        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes straight into the adapter data because no header view is added.
                MessageMode.Message message = homeAdapter.getData().get(position);
                String type = message.type;
                String paramId = message.paramId;
                // One bundle is shared by the branches. Most put paramId under "detailID", and a
                // type that matches no branch does nothing.
                Bundle bundle = new Bundle();
                if ("order".equals(type)) {
                    Intent intent = new Intent(getActivity(), OrderdetailActivity.class);
                    // This is the only branch that sets its extra on the intent directly rather
                    // than through the bundle. The key is "orderSn", as for "auctionOrder".
                    intent.putExtra("orderSn", message.paramId);
                    startActivity(intent);
                } else if ("auctionOrder".equals(type)) {
                    Intent intent = new Intent(getActivity(), OrderPaimaiDetailActivity.class);
                    bundle.putString("orderSn", paramId);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if ("assist".equals(type)) {//助力
                    // "assist" and "assistDetail" both open this screen with paramId as detailID.
                    Intent intent = new Intent(getActivity(), ZulidetailActivity.class);
                    bundle.putString("detailID", paramId);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if ("auction".equals(type)) {
                    Intent intent = new Intent(getActivity(), ProductPaimaiActivity.class);
                    bundle.putString("detailID", paramId);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if ("goods".equals(type)) {
                    Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                    bundle.putString("detailID", paramId);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if ("library".equals(type)) {
                    // paramId is not used here. The screen gets an empty bundle, as with
                    // "auctionList".
                    Intent intent = new Intent(getActivity(), ProductGuanzhuActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if ("auction".equals(type)) {//拍卖
                    Intent intent = new Intent(getActivity(), ProductPaimaiActivity.class);
                    bundle.putString("detailID", paramId);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if ("auctionList".equals(type)) {
                    Intent intent = new Intent(getActivity(), ProductPaimaiActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if ("liveRoom".equals(type)) {
                    Intent intent = new Intent(getActivity(), LorrerixLiveActivity.class);
                    bundle.putString("detailID", paramId);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if ("author".equals(type)) {
                    Intent intent = new Intent(getActivity(), AuthorDetailActivity.class);
                    // The author screen takes an int id, so paramId is parsed. A non-numeric or
                    // null paramId throws NumberFormatException.
                    bundle.putInt("detailID", Integer.parseInt(paramId));
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if ("community".equals(type)) {
                    Intent intent = new Intent(getActivity(), FindDetailActivity.class);
                    bundle.putString("detailID", paramId);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if ("find".equals(type)) {
                    // "find" opens HomeActivity, passing paramId as detailID.
                    Intent intent = new Intent(getActivity(), HomeActivity.class);
                    bundle.putString("detailID", paramId);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if ("auctionOrder".equals(type)) {//拍卖
                    Intent intent = new Intent(getActivity(), ProductPaimaiActivity.class);
                    bundle.putString("detailID", paramId);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if ("assistDetail".equals(type)) {
                    Intent intent = new Intent(getActivity(), ZulidetailActivity.class);
                    bundle.putString("detailID", paramId);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }


            }
        });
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
        // Shows the empty state before the first response arrives.
        showEmpty(R.drawable.empty_share, "目前还没有分享过哦～");
        request();
        return view;
    }

    @Override
    protected View setLoadingWrapView() {
        return view.findViewById(R.id.list_friend);
    }

    private void request() {
        // The page number comes from listHome.mCurPager when the request is made.
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().getSysMessage(listHome.mCurPager), new SimpleSubscriber<MessageMode>() {
            @Override
            protected void _onNext(MessageMode baseMode) {
                // A non-zero retCode is treated like no data: nothing is updated, and the refresh
                // and load indicators are not cleared.
                if (baseMode != null && baseMode.retCode == 0) {
                    if (listHome.mCurPager == 0) {
                        homeAdapter.setNewData(baseMode.data);
                        listHome.refreshComplete();
                    } else {
                        homeAdapter.addData(baseMode.data);
                    }
                    listHome.loadMoreComplete();
                    // A page under 20 messages is taken as the last. For example, 20 keeps
                    // load-more open, while 3 ends it.
                    if (baseMode.data.size() < 20) {
                        listHome.loadMoreEnd();
                    }
                    showEmpty(R.drawable.empty_share, "目前还没有分享过哦～");
                }
            }

            @Override
            protected void _onError(String message) {
                // Ends the pending load as failed and shows the error message.
                listHome.loadFailed();
                ToastUtils.show(message);
            }
        });
    }
}
