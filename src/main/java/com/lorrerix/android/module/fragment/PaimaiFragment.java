/*
 * Shows a vertical pull-to-refresh list of ProductPaimaiBean items from Api.getAuctionList and
 * opens ProductPaimaiActivity with the tapped item's id. The status sent depends on the "position"
 * argument, so one class serves two tabs. onCreateView builds the list and callbacks and makes the
 * first request, and each later request reads listHome.mCurPager to decide between replacing and
 * appending.
 */
package com.lorrerix.android.module.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorrerix.android.R;
import com.lorrerix.android.api.api.Api;
import com.lorrerix.android.api.api.HttpUtils;
import com.lorrerix.android.api.api.SimpleSubscriber;
import com.lorrerix.android.module.activity.ProductPaimaiActivity;
import com.lorrerix.android.module.adapter.PaimaiJimoAdapter;
import com.lorrerix.android.module.base.BaseFragment;
import com.lorrerix.android.module.model.ProductPaimaiBean;
import com.lorrerix.android.module.model.ProductPaimaiListModel;
import com.lorrerix.android.ui.pulltorefresh.PulltoRefreshRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class PaimaiFragment extends BaseFragment {

    PulltoRefreshRecyclerView listHome;
    PaimaiJimoAdapter homeAdapter;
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
        // Built over the empty modelList, so the empty view shows until data arrives.
        homeAdapter = new PaimaiJimoAdapter(getActivity(), 0, modelList);

        Bundle bundle = getArguments();
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_shouyi, null);
        homeAdapter.setEmptyView(emptyView);

        position = bundle.getInt("position", 0);
        isNeedHeader = bundle.getBoolean("isNeedHeader", true);

        // Single-column vertical layout, unlike the two-span grid used by the other product
        // fragments.
        listHome.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        listHome.setAdapter(homeAdapter);

        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), ProductPaimaiActivity.class);
                // The id is joined to an empty string so the extra is a String, and the receiver
                // must read "detailID" as text.
                intent.putExtra("detailID", "" + homeAdapter.getData().get(position).id);
                getActivity().startActivity(intent);
            }
        });

        if (bundle != null)
            isHot = bundle.getBoolean("isHot", false);

        // Both gestures call request; the page comes from listHome.mCurPager.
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
        // Position 0 sends "auctioning"; 1 or any other value sends "comming", so only the first
        // tab gets the first status.
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().getAuctionList(this.getArguments().getInt("position") == 0 ? "auctioning" : "comming", listHome.mCurPager), new SimpleSubscriber<ProductPaimaiListModel>() {
            @Override
            protected void _onNext(ProductPaimaiListModel data) {
                if (data != null) {
                    // On page 0, data.data goes straight to setNewData even when it is null; on
                    // later pages a null list is skipped rather than appended.
                    if (listHome.mCurPager == 0) {
                        homeAdapter.setNewData(data.data);
                        listHome.refreshComplete();
                    } else if (data.data != null) {
                        homeAdapter.addData(data.data);
                    }
                    listHome.loadMoreComplete();
                    // A null list counts as the last page as well, so paging stops on a null list
                    // or on, say, 12 rows, and stays open only on 20 or more.
                    if (data.data == null || data.data.size() < 20) {
                        listHome.loadMoreEnd();
                    }
                }
            }

            @Override
            protected void _onError(String message) {
                // Only the failure state is set; shown items stay.
                listHome.loadFailed();
            }
        });
    }
}
