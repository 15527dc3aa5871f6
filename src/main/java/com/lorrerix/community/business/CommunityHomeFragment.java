/*
 * Fragment that inflates a tab strip and a pager, then requests the plate list each time its view
 * is created. On success it builds a leading recommend tab followed by one tab per plate. Titles
 * and fragments are added in the same order, so tab i and page i match. setClassify is the only
 * place the pager gets an adapter, so the pager stays empty until the request succeeds.
 */
package com.lorrerix.community.business;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorrerix.common.service.net.ResultBean;
import com.lorrerix.common.service.net.ResultBeanCallback;
import com.lorrerix.community.CommunityApi;
import com.lorrerix.community.R;
import com.lorrerix.community.model.PostcardClassifyModel;
import com.welnovia.widgetadapter.TabFragmentAdapter;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区首页：“推荐”与各板块的帖子列表
 */
public class CommunityHomeFragment extends Fragment {
    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.community_fragment_home, container, false);
        tabLayout = view.findViewById(R.id.tab_community_classify);
        viewPager = view.findViewById(R.id.vp_community_postcard);
        // The showDialog flag is false here. A failed request leaves the pager without an adapter.
        CommunityApi.getInstance().getPostcardClassify(new ResultBeanCallback<ResultBean<List<PostcardClassifyModel>>>(getContext(), false) {
            @Override
            public void onSuccess(Response<ResultBean<List<PostcardClassifyModel>>> response) {
                setClassify(response.body().getData());
            }
        });
        return view;
    }

    private void setClassify(List<PostcardClassifyModel> classifyList) {
        // The response can arrive after the fragment has been detached. getString and
        // getChildFragmentManager need an attached fragment, so the update is dropped in that
        // case.
        if (!isAdded()) {
            return;
        }
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.community_recommend));
        // A null plate list still yields the single recommend tab.
        if (classifyList != null) {
            for (PostcardClassifyModel classify : classifyList) {
                titles.add(classify.getPlateName());
            }
        }
        TabFragmentAdapter adapter = new TabFragmentAdapter(getChildFragmentManager(), titles.toArray(new String[0]));
        // Recommend page: type 1 with no plate argument. The order of addFragment calls must
        // mirror the titles list.
        adapter.addFragment(PostcardListFragment.newInstance(1, 0));
        if (classifyList != null) {
            for (PostcardClassifyModel classify : classifyList) {
                // Each plate page passes the plate id as a third argument.
                adapter.addFragment(PostcardListFragment.newInstance(1, 0, classify.getId()));
            }
        }
        viewPager.setAdapter(adapter);
        // Runs after setAdapter so TabLayout builds its tabs from the pager's adapter.
        tabLayout.setupWithViewPager(viewPager);
    }
}
