/*
 * Shows a paged list of the Guanzhu members of the user whose ID arrives under "detailID" in the
 * fragment arguments, and opens PersonHomeActivity for a tapped row. onCreateView builds a
 * UserFansAdapter with an empty view, attaches it, registers the click and pull listeners, and
 * starts the first load. Refresh and load-more both call request(), which sends listHome.mCurPager
 * to Api.getGuanzhuMember. A response for page 0 replaces the rows; later pages append, and a page
 * under 20 rows ends paging.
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
import com.lorrerix.android.api.model.UserMode;
import com.lorrerix.android.model.UserListModel;
import com.lorrerix.android.module.activity.PersonHomeActivity;
import com.lorrerix.android.module.adapter.UserFansAdapter;
import com.lorrerix.android.module.base.BaseFragment;
import com.lorrerix.android.ui.pulltorefresh.PulltoRefreshRecyclerView;
import com.lorrerix.android.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class UserGuanzhuFragment extends BaseFragment {
    /**
     * Set from the "detailID" argument, so the fragment needs a non-null arguments Bundle before
     * onCreateView runs.
     */
    String userID;

    PulltoRefreshRecyclerView listHome;
    List<UserMode> modelList = new ArrayList<>();
    UserFansAdapter homeAdapter;
    View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.frg_home_index, null);
        listHome = (PulltoRefreshRecyclerView) view.findViewById(R.id.list_home);
        userID = getArguments().getString("detailID");
        homeAdapter = new UserFansAdapter(R.layout.item_user_fans, new ArrayList<UserMode>());
        // This local variable hides the view field for the rest of the method, and the empty view
        // is built from it. The method returns the field's layout root through this.view.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.empty_shouyi, null);
        homeAdapter.setEmptyView(view);
        listHome.setAdapter(homeAdapter);
        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), PersonHomeActivity.class);
                // The row's id is turned into a String by concatenating it with "", so the extra
                // can be read with getString under the same key.
                intent.putExtra("detailID", "" + homeAdapter.getData().get(position).id);
                startActivity(intent);
            }
        });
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
        showEmpty(R.drawable.empty_share, "目前还没有分享过哦～");
        request();

        return this.view;
    }

    @Override
    protected View setLoadingWrapView() {
        return view.findViewById(R.id.list_friend);
    }

    private void request() {
        // The page number is read from listHome.mCurPager at call time, and the same call serves
        // the first load, refresh and load more.
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().getGuanzhuMember(userID, listHome.mCurPager), new SimpleSubscriber<UserListModel>() {
            @Override
            protected void _onNext(UserListModel _data) {
                if (null != _data) {
                    // When the page is 0, setNewData drops the previous rows and the refresh
                    // indicator is closed; otherwise addData appends the rows.
                    if (listHome.mCurPager == 0) {
                        homeAdapter.setNewData(_data.data);
                        listHome.refreshComplete();
                    } else {
                        homeAdapter.addData(_data.data);
                    }
                    listHome.loadMoreComplete();
                    // 20 is the page-size threshold: a response of 12 rows calls loadMoreEnd,
                    // while a full 20 lets the next load-more request proceed.
                    if (_data.data.size() < 20) {
                        listHome.loadMoreEnd();
                    }
                    showEmpty(R.drawable.empty_share, "目前还没有分享过哦～");
                }
            }

            @Override
            protected void _onError(String msg) {
                // On error only the list's load state changes and a toast shows the message; the
                // rows already shown stay in place.
                listHome.loadFailed();
                ToastUtils.show(msg);

            }
        });

    }
}
