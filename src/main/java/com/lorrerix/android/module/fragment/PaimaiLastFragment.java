/*
 * Shows ProductPaimaiBean items from Api.getAuctionList with the fixed status "deal" in a
 * two-column staggered grid with pull-to-refresh and load-more. Tapping an item opens
 * ProductPaimaiActivity with its id as a string. onCreateView sets spacing, layout manager,
 * adapter and callbacks, then requests the first page. Unlike the other product fragments, the
 * status does not depend on the arguments, so each instance requests the same list. Paging follows
 * listHome.mCurPager.
 */
package com.lorrerix.android.module.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.StaggeredGridLayoutManager;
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
import com.lorrerix.android.module.model.ProductPaimaiBean;
import com.lorrerix.android.module.model.ProductPaimaiListModel;
import com.lorrerix.android.ui.pulltorefresh.PulltoRefreshRecyclerView;
import com.lorrerix.android.utils.DensityUtils;
import com.lorrerix.android.widget.ProductSpaceItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class PaimaiLastFragment extends BaseFragment {

    PulltoRefreshRecyclerView listHome;
    PaimaiProductAdapter homeAdapter;
    List<ProductPaimaiBean> modelList = new ArrayList<>();
    int position;
    boolean isNeedHeader;
    boolean isHot;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_home_index, null);
        listHome = (PulltoRefreshRecyclerView) view.findViewById(R.id.list_home);
        // Starts on the empty modelList, so the empty view shows before data arrives.
        homeAdapter = new PaimaiProductAdapter(getActivity(), 0, modelList);
        Bundle bundle = getArguments();
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_shouyi, null);
        homeAdapter.setEmptyView(emptyView);

        position = bundle.getInt("position", 0);
        isNeedHeader = bundle.getBoolean("isNeedHeader", true);

        // 10dp converted to pixels for the screen density is used as the item gap; at 3x density
        // this gives 30px.
        int space = DensityUtils.dp2px(getActivity(), 10.0F);
        // Added to the inner RecyclerView returned by getRecyclerView, which holds the items.
        listHome.getRecyclerView().addItemDecoration(new ProductSpaceItemDecoration(space));
        // Two vertical spans; items stack in two columns with independent heights.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        listHome.setLayoutManager(manager);
        listHome.setAdapter(homeAdapter);

        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), ProductPaimaiActivity.class);
                // The id is joined to an empty string, so "detailID" is sent as a String extra.
                intent.putExtra("detailID", "" + homeAdapter.getData().get(position).id);
                getActivity().startActivity(intent);
            }
        });

        if (bundle != null)
            isHot = bundle.getBoolean("isHot", false);

        // Both gestures call request, which reads the page from listHome.mCurPager.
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
        // The status is always "deal", and only the page number varies between calls.
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().getAuctionList("deal", listHome.mCurPager), new SimpleSubscriber<ProductPaimaiListModel>() {
            @Override
            protected void _onNext(ProductPaimaiListModel data) {
                if (data != null) {
                    // Page 0 replaces all items and ends the refresh spinner; any other page
                    // appends.
                    if (listHome.mCurPager == 0) {
                        homeAdapter.setNewData(data.data);
                        listHome.refreshComplete();
                    } else {
                        homeAdapter.addData(data.data);
                    }
                    listHome.loadMoreComplete();
                    // Under 20 items ends paging: 5 items marks load-more finished, 20 leaves it
                    // open. data.data is read here without a null check.
                    if (data.data.size() < 20) {
                        listHome.loadMoreEnd();
                    }
                }
            }

            @Override
            protected void _onError(String message) {
                // Only the failure state is set on the list; loaded items remain.
                listHome.loadFailed();
            }
        });
    }
}
