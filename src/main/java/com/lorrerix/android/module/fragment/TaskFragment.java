/*
 * Shows one tab of the feed list, picked by the "position" argument. Tab 0 requests type
 * "recommend" and carries a scrolling banner of recent payments. Tab 1 requests "hot", and tab 2
 * uses the followed-feed endpoint. request pages through listHome.mCurPager: page 0 replaces the
 * data, later pages append, and fewer than 20 items ends load-more. Two event-bus handlers act on
 * this list. An EventFindRefresh with isRefresh reloads from page 0, and a posted FindModel copies
 * like and follow state onto the matching items so the list matches a detail screen.
 */
package com.lorrerix.android.module.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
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
import com.lorrerix.android.module.model.PayinfoList;
import com.lorrerix.android.ui.pulltorefresh.PulltoRefreshRecyclerView;
import com.lorrerix.android.utils.DateUtils;
import com.lorrerix.android.utils.DensityUtils;
import com.lorrerix.android.utils.ToastUtils;
import com.lorrerix.android.widget.TextSwitchView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskFragment extends BaseFragment {

    FindAdapter homeAdapter;
    PulltoRefreshRecyclerView listHome;
    List<FindModel> modelList = new ArrayList<>();
    int position;
    /**
     * Request type for getFindList. It stays "recommend" unless position is 1, and tab 2 never
     * uses it.
     */
    String typeFind = "recommend";
    TextSwitchView tvBanner;
    boolean isNeedHeader;

    public TaskFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        View view = inflater.inflate(R.layout.frg_home_index, null);
        listHome = view.findViewById(R.id.list_home);
        // Registered before any request so refresh and like-state events reach this tab. It is
        // unregistered in onDestroyView.
        EventBus.getDefault().register(this);
        homeAdapter = new FindAdapter(getActivity(), R.layout.item_find, modelList);
        View empty = LayoutInflater.from(getActivity()).inflate(R.layout.empty_shouyi, null);
        homeAdapter.setEmptyView(empty);
        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), FindDetailActivity.class);
                // The detail screen is opened with the item's id under "detailID".
                intent.putExtra("detailID", homeAdapter.getData().get(position).id);
                startActivity(intent);
            }
        });
        Bundle bundle1 = getArguments();
        listHome.setAdapter(homeAdapter);

        // Arguments must be set before the view is created. getArguments returns null otherwise,
        // and getInt on it would throw.
        position = bundle1.getInt("position", 0);
        // Position 1 switches the type to "hot". Any other value keeps "recommend", though 2 takes
        // a separate endpoint in request.
        if (position == 1) {
            typeFind = "hot";
        }

        // Only tab 0 gets the banner header. Every other tab gets the plain header_find2.
        if (position == 0) {
            View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.header_find, null);
            QMUILinearLayout llBanner = view1.findViewById(R.id.ll_banner);
            // pp is 1dp in pixels, so the radius is 6dp and the shadow elevation 1dp. For example,
            // at 3x density that is 18px and 3px.
            int pp = DensityUtils.dp2px(getActivity(), 1);
            llBanner.setRadiusAndShadow(6 * pp, pp * 1, 0.6f);
            homeAdapter.addHeaderView(view1);
            tvBanner = view1.findViewById(R.id.txt_banner);
            // tvBanner is set just before this call so the callback finds it. The banner is loaded
            // once per view creation.
            getPayInfo();
        }else {
            View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.header_find2, null);
            homeAdapter.addHeaderView(view1);
        }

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

    public void getPayInfo() {
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().getPayInfo(), new SimpleSubscriber<PayinfoList>() {
            @Override
            protected void _onNext(PayinfoList baseMode) {
                getLoadDialogAndDismiss();
                if (baseMode != null && baseMode.data != null) {
                    List<PayinfoList.PayInfo> list = baseMode.data;
                    // tvBanner stays null on tabs without the banner header, so their responses
                    // are skipped.
                    if (tvBanner != null) {
                        List<SpannableStringBuilder> listssb = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            PayinfoList.PayInfo payInfo = list.get(i);
                            // Each line reads time, space, nickname, full-width colon, content.
                            // Only the time part is coloured.
                            SpannableStringBuilder spannableString = new SpannableStringBuilder();
                            SpannableString spannableString0 = new SpannableString(DateUtils.lorrerixTimeHour(payInfo.time) + " ");
                            spannableString0.setSpan(new ForegroundColorSpan(Color.parseColor("#584096")), 0, spannableString0.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            spannableString.append(spannableString0);
                            SpannableString spannableString2 = new SpannableString(payInfo.nickname + "：");
                            spannableString.append(spannableString2);
                            SpannableString spannableString1 = new SpannableString(payInfo.content);
                            spannableString.append(spannableString1);
                            listssb.add(spannableString);

                        }
                        tvBanner.setResources(listssb);
                        tvBanner.setTextStillTime(5000);
                    }
                }
            }

            @Override
            protected void _onError(String message) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView, so a recreated view registers again.
        EventBus.getDefault().unregister(this);
    }

    void request() {

        Observable<FindListModel> observable;
        // Tab 2 loads the followed feed by page alone, without typeFind.
        if (position == 2) {
            observable = Api.getInstance().getGuanzhuFindList(listHome.mCurPager);
        } else {
            observable = Api.getInstance().getFindList(listHome.mCurPager, typeFind);
        }
        HttpUtils.getInstance().toSubscribecaibei(observable, new SimpleSubscriber<FindListModel>() {
            @Override
            protected void _onNext(FindListModel baseMode) {
                getLoadDialogAndDismiss();
                if (baseMode != null && baseMode.data != null) {
                    if (listHome.mCurPager == 0) {
                        homeAdapter.setNewData(baseMode.data);
                    } else {
                        homeAdapter.addData(baseMode.data);
                    }
                    // Both indicators are closed on every successful page, whichever action
                    // started it.
                    listHome.refreshComplete();
                    listHome.loadMoreComplete();
                    // Fewer than 20 items marks the last page. For example, 20 keeps load-more
                    // open, while 12 stops it.
                    if (baseMode.data.size() < 20) {
                        listHome.loadMoreEnd();
                    }
                }
            }

            @Override
            protected void _onError(String message) {
                // Also closes the loading dialog on failure, so it is not left showing.
                getLoadDialogAndDismiss();
                listHome.loadFailed();
                ToastUtils.show(message);
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventRefresh(EventFindRefresh eventFindRefresh) {
        if (eventFindRefresh.isRefresh) {
            // Resetting to page 0 makes the response replace the list rather than append to it.
            listHome.mCurPager = 0;
            request();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventRefresh(FindModel findModel) {
        // Every item whose id matches gets the event's likeNum, isLike and isAttention. Null items
        // are skipped, and one notify then redraws the whole list.
        List<FindModel> datas = homeAdapter.getData();
        for (int i = 0; i < datas.size(); i++) {
            FindModel model = datas.get(i);
            if (model != null) {
                if (model.id.equals(findModel.id)) {
                    model.likeNum = findModel.likeNum;
                    model.isLike = findModel.isLike;
                    model.isAttention = findModel.isAttention;
                }
            }
        }
        homeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters again when the fragment itself is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
