/*
 * Shows ProductPaimaiBean items from Api.getAuctionList in a two-column staggered grid with
 * pull-to-refresh and load-more, and opens ProductPaimaiActivity with the tapped item's id. The
 * "position" argument picks the status sent, so the same class serves two tabs. onCreateView sets
 * spacing, layout manager, adapter and callbacks, then requests the first page. request uses
 * listHome.mCurPager to choose between replacing and appending rows.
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
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class PaimaiJimoFragment extends BaseFragment {

    PulltoRefreshRecyclerView listHome;
    PaimaiProductAdapter homeAdapter;
    List<ProductPaimaiBean> modelList = new ArrayList<>();
    int position;
    boolean isNeedHeader;
    boolean isHot;

    Banner bannerAd;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_home_index, null);
        listHome = (PulltoRefreshRecyclerView) view.findViewById(R.id.list_home);
        // Created over the empty modelList so the empty view appears before the first response.
        homeAdapter = new PaimaiProductAdapter(getActivity(), 0, modelList);
        Bundle bundle = getArguments();
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_shouyi, null);
        homeAdapter.setEmptyView(emptyView);

        position = bundle.getInt("position", 0);
        isNeedHeader = bundle.getBoolean("isNeedHeader", true);

        // 10dp converted to pixels for the current screen density and used as the gap in
        // ProductSpaceItemDecoration; on a 2x density screen this is 20px.
        int space = DensityUtils.dp2px(getActivity(), 10.0F);
        // The decoration goes on the inner RecyclerView returned by getRecyclerView, where the
        // item layout is drawn.
        listHome.getRecyclerView().addItemDecoration(new ProductSpaceItemDecoration(space));
        // Two vertical spans, so cells fill two columns and each keeps its own height.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        listHome.setLayoutManager(manager);
        listHome.setAdapter(homeAdapter);

        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), ProductPaimaiActivity.class);
                // The id is turned into a String extra, so ProductPaimaiActivity reads "detailID"
                // as text.
                intent.putExtra("detailID", "" + homeAdapter.getData().get(position).id);
                getActivity().startActivity(intent);
            }
        });

        if (bundle != null)
            isHot = bundle.getBoolean("isHot", false);

        // Refresh and load-more share request; the page number comes from listHome.mCurPager.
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
        // Position 0 requests "auctioning"; any other position requests "comming".
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().getAuctionList(this.getArguments().getInt("position") == 0 ? "auctioning" : "comming", listHome.mCurPager), new SimpleSubscriber<ProductPaimaiListModel>() {
            @Override
            protected void _onNext(ProductPaimaiListModel data) {
                if (data != null) {
                    // Page 0 replaces every item and ends the pull-down spinner; later pages
                    // append.
                    if (listHome.mCurPager == 0) {
                        homeAdapter.setNewData(data.data);
                        listHome.refreshComplete();
                    } else {
                        homeAdapter.addData(data.data);
                    }
                    listHome.loadMoreComplete();
                    // Fewer than 20 items marks the last page: 9 items stops load-more, a full 20
                    // keeps it on. A null list is read here without a check.
                    if (data.data.size() < 20) {
                        listHome.loadMoreEnd();
                    }
                }
            }

            @Override
            protected void _onError(String message) {
                // Only the list's failure state is set; shown items stay.
                listHome.loadFailed();
            }
        });
    }
}
