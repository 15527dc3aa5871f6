/*
 * Lists the user's collected auction items in a two-column pull-to-refresh grid and opens
 * ProductPaimaiActivity with the tapped item's id. request() asks getAuctionCollectList for page
 * listHome.mCurPager. It runs on first view creation, on each refresh and on each load-more. Page
 * 0 replaces the adapter data, later pages are appended, and a page under 20 items ends load-more.
 */
package com.lorrerix.android.module.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorrerix.android.R;
import com.lorrerix.android.api.api.Api;
import com.lorrerix.android.api.api.HttpUtils;
import com.lorrerix.android.api.api.SimpleSubscriber;
import com.lorrerix.android.module.activity.ProductPaimaiActivity;
import com.lorrerix.android.module.adapter.PaimaiProductAdapter;
import com.lorrerix.android.module.base.BaseFragment;
import com.lorrerix.android.module.model.ProductPaimaiListModel;
import com.lorrerix.android.ui.pulltorefresh.PulltoRefreshRecyclerView;
import com.lorrerix.android.utils.DensityUtils;
import com.lorrerix.android.widget.ProductSpaceItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

/**
 * 我的收藏 - 拍品：收藏的拍品，两列，点开拍品详情
 */
public class CollectPaimaiFragment extends BaseFragment {

    PulltoRefreshRecyclerView listHome;
    PaimaiProductAdapter homeAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_home_index, null);
        listHome = view.findViewById(R.id.list_home);
        homeAdapter = new PaimaiProductAdapter(getActivity(), 0, new ArrayList<>());
        homeAdapter.setEmptyView(inflater.inflate(R.layout.empty_shouyi, null));
        // The 10 dp item gap is turned into pixels for the current density before being handed to
        // the decoration.
        listHome.getRecyclerView().addItemDecoration(new ProductSpaceItemDecoration(DensityUtils.dp2px(getActivity(), 10)));
        listHome.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        listHome.setAdapter(homeAdapter);
        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), ProductPaimaiActivity.class);
                // Concatenating with the empty string turns the item's id into the string extra;
                // position indexes all loaded pages in order.
                intent.putExtra("detailID", "" + homeAdapter.getData().get(position).id);
                startActivity(intent);
            }
        });
        // The list view sets mCurPager (0 on refresh, one more on load-more) before either
        // callback, so both can share request().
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
        // The page number comes from listHome at the moment the call is built.
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().getAuctionCollectList("", listHome.mCurPager), new SimpleSubscriber<ProductPaimaiListModel>() {
            @Override
            protected void _onNext(ProductPaimaiListModel data) {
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
                // For example, 7 items calls loadMoreEnd and stops further paging; exactly 20
                // keeps load-more on.
                if (data.data.size() < 20) {
                    listHome.loadMoreEnd();
                }
            }

            @Override
            protected void _onError(String message) {
                // loadFailed ends the spinner and steps a load-more page back, so the next attempt
                // asks for the same page.
                listHome.loadFailed();
            }
        });
    }
}
