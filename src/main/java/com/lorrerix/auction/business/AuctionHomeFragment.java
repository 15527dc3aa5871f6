/*
 * Shows one auction list at a time under a tab strip; every tab selection fetches the first page
 * of 20 items for that tab's status and replaces the adapter's data. A sequence counter lets only
 * the newest request's response update the list, so quick tab switches can't leave an older page
 * showing. setCurrentPosition works both before and after the view exists.
 */
package com.lorrerix.auction.business;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorrerix.auction.R;
import com.lorrerix.common.service.ApiConstants;
import com.lorrerix.common.service.model.PageModel;
import com.lorrerix.common.service.net.ResultBean;
import com.lorrerix.common.service.net.ResultBeanCallback;
import com.lorrerix.library.store.model.AuctionModel;
import com.lorrerix.mall.MallApi;
import com.lorrerix.mall.home.AuctionListAdapter;
import com.lzy.okgo.model.Response;

/**
 * 拍卖首页：拍卖中 / 预展中 / 已结束 三页拍品
 */
public class AuctionHomeFragment extends Fragment implements TabLayout.OnTabSelectedListener {
    /**
     * 各页对应的 kpStatus
     */
    private static final int[] PAGE_STATUS = {1, 0, 2};

    private TabLayout tabLayout;
    private AuctionListAdapter adapter;
    /**
     * Tab to show; kept so a position set before onCreateView is applied once the tabs exist.
     */
    private int currentPosition;
    private int requestSeq;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.start_fragment_auction_home, container, false);
        tabLayout = view.findViewById(R.id.tab_auction_status);
        // Tab index i selects PAGE_STATUS[i], so the string array must hold at most three titles.
        for (String title : getResources().getStringArray(R.array.start_auction_pages)) {
            // Added unselected so no tab fires a load before the adapter and listener are in
            // place.
            tabLayout.addTab(tabLayout.newTab().setText(title), false);
        }
        RecyclerView recyclerView = view.findViewById(R.id.rv_auction_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AuctionListAdapter(getContext());
        recyclerView.setAdapter(adapter);
        tabLayout.addOnTabSelectedListener(this);
        // Selecting after the listener is added triggers onTabSelected, which performs the first
        // load.
        tabLayout.getTabAt(currentPosition).select();
        return view;
    }

    /**
     * 选中第 position 页（首页 TabSwitchEvent 的 extra_position）
     */
    public void setCurrentPosition(int position) {
        currentPosition = position;
        // Before onCreateView the tab strip is null, so only the field is set.
        if (tabLayout != null && tabLayout.getTabAt(position) != null) {
            tabLayout.getTabAt(position).select();
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        currentPosition = tab.getPosition();
        final int seq = ++requestSeq;
        // Tab 0 requests status 1, tab 1 status 0 and tab 2 status 2.
        MallApi.getInstance().getAuctionList(PAGE_STATUS[currentPosition], ApiConstants.FIRST_PAGE, 20,
                new ResultBeanCallback<ResultBean<PageModel<AuctionModel>>>(getContext(), false) {
                    @Override
                    public void onSuccess(Response<ResultBean<PageModel<AuctionModel>>> response) {
                        // Example: tapping tab 1 then tab 2 issues requests 1 and 2; if request 1
                        // answers last, its page is dropped here.
                        if (seq != requestSeq) {
                            return;
                        }
                        PageModel<AuctionModel> page = response.body().getData();
                        adapter.setData(PageModel.recordsOf(page));
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
