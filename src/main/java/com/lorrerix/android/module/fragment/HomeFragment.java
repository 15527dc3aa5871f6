/*
 * Shows a paged list of FindModel items in a RecyclerView and opens FindDetailActivity for a
 * tapped item. Pages come from Api.getHomeFindList through HttpUtils: page 0 replaces the list,
 * later pages are appended, and a failed page is rolled back so it can be retried. The fragment
 * registers with EventBus in onCreateView and unregisters in onDestroy. While registered, an
 * EventFindRefresh reloads from page 0, and a FindModel event copies like and attention state onto
 * items with the same id.
 */
package com.lorrerix.android.module.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorrerix.android.R;
import com.lorrerix.android.api.api.Api;
import com.lorrerix.android.api.api.HttpUtils;
import com.lorrerix.android.api.api.SimpleSubscriber;
import com.lorrerix.android.module.activity.FindDetailActivity;
import com.lorrerix.android.module.adapter.FindAdapter;
import com.lorrerix.android.module.base.BaseFragment;
import com.lorrerix.android.module.model.EventFindRefresh;
import com.lorrerix.android.module.model.FindListModel;
import com.lorrerix.android.module.model.FindModel;
import com.lorrerix.android.widget.TextSwitchView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment {

    RecyclerView listHome;
    TextSwitchView tvBanner;

    FindAdapter homeAdapter;

    boolean isNeedHeader;
    int position;

    List<FindModel> modelList = new ArrayList<>();

    String typeFind = "recommend";

    /**
     * Zero-based page index of the most recent request; raised before each load-more request and
     * lowered again if that request fails.
     */
    public int mCurPage = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frg_home_find, null);
        listHome = (RecyclerView) v.findViewById(R.id.list_home);
        // Guards the registration because onCreateView can run again for the same instance while
        // it is still registered, and EventBus rejects a second registration of one subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        homeAdapter = new FindAdapter(getActivity(), R.layout.item_find, modelList);
        homeAdapter.setOneSelf(true);
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.empty_shouyi, null);
        homeAdapter.setEmptyView(inflate);
        listHome.setLayoutManager(new LinearLayoutManager(getActivity()));
        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), FindDetailActivity.class);
                intent.putExtra("detailID", homeAdapter.getData().get(position).id);
                startActivity(intent);
            }
        });
        Bundle bundle = getArguments();

        listHome.setAdapter(homeAdapter);
        // The fragment needs an arguments Bundle; with none, this line throws.
        position = bundle.getInt("position", 0);
        if (position == 1) {
            typeFind = "hot";
        }
        homeAdapter.setEnableLoadMore(true);
        homeAdapter.setUpFetchEnable(true);
        // If the first page does not fill the screen, load-more is switched off so that it does
        // not fire by itself.
        homeAdapter.disableLoadMoreIfNotFullPage(listHome);
        homeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Page advances before the call; _onError undoes this on failure.
                mCurPage++;
                request();
            }
        }, listHome);
        request();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    void request() {
        String id = getArguments().getString("detailID");
        Observable<FindListModel> ob = null;
        // Position 1 requests with an empty type string and every other position requests "hot",
        // with "detailID" from the arguments passed through unchanged.
        if (position == 1) {
            ob = Api.getInstance().getHomeFindList(mCurPage, "", id);
        } else {
            ob = Api.getInstance().getHomeFindList(mCurPage, "hot", id);
        }
        HttpUtils.getInstance().toSubscribecaibei(ob, new SimpleSubscriber<FindListModel>() {
            @Override
            protected void _onNext(FindListModel modelList) {
                getLoadDialogAndDismiss();
                // A null body or null data returns early, so neither the list nor the load-more
                // state is updated.
                if (modelList == null || modelList.data == null) {
                    return;
                }
                // Page 0, whether the first load or a refresh, replaces the data; any later page
                // is appended.
                if (mCurPage == 0) {
                    homeAdapter.setNewData(modelList.data);
                } else {
                    homeAdapter.addData(modelList.data);
                }
                homeAdapter.loadMoreComplete();

                // A page with fewer than 20 items is taken as the last one: for example, 13 items
                // ends load-more, while exactly 20 keeps it on and the next page may come back
                // empty.
                if (modelList.data.size() < 20) {
                    homeAdapter.loadMoreEnd();
                }

            }

            @Override
            protected void _onError(String message) {
                getLoadDialogAndDismiss();
                // Rolling back lets the retry request the same page: a failed page 3 resets to 2,
                // and the next load-more raises it to 3 again. Page 0 is never lowered below zero.
                if (mCurPage > 0) {
                    mCurPage--;
                }
                homeAdapter.loadMoreFail();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventRefresh(EventFindRefresh eventFindRefresh) {
        if (eventFindRefresh.isRefresh) {
            // Restarting at page 0 makes the response replace the list through setNewData.
            mCurPage = 0;
            request();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventRefresh(FindModel model) {
        // Scans the whole list and updates every non-null item whose id matches, not just the
        // first, then redraws the full list.
        List<FindModel> models = homeAdapter.getData();
        for (int i = 0; i < models.size(); i++) {
            FindModel modelLocal = models.get(i);
            if (modelLocal != null) {
                if (modelLocal.id.equals(model.id)) {
                    modelLocal.likeNum = model.likeNum;
                    modelLocal.isLike = model.isLike;
                    modelLocal.isAttention = model.isAttention;
                }
            }
        }
        homeAdapter.notifyDataSetChanged();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView. It runs in onDestroy rather than
        // onDestroyView, so events still reach the fragment while only its view is gone.
        EventBus.getDefault().unregister(this);
    }
}
