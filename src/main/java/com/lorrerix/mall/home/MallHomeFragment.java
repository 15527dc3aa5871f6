/*
 * Builds the mall home screen. It inflates a layout that holds an image carousel and a vertical
 * list, sets up both, and then sends one home-data request whose success callback fills them. The
 * carousel gets a content loader that loads each BannerModel's URL into the item view. The list
 * gets an AuctionListAdapter. The banner and adapter fields must be assigned before the request is
 * sent, because the callback reads them when the response arrives.
 */
package com.lorrerix.mall.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorrerix.android.R;
import com.lorrerix.common.service.net.ResultBean;
import com.lorrerix.common.service.net.ResultBeanCallback;
import com.lorrerix.common.service.widget.banner.Banner;
import com.lorrerix.common.service.widget.banner.OnBannerContentLoader;
import com.lorrerix.library.store.model.AuctionModel;
import com.lorrerix.mall.MallApi;
import com.lorrerix.mall.model.BannerModel;
import com.lorrerix.mall.model.MallHomeModel;
import com.welnovia.imageloader.ImageLoader;
import com.welnovia.utils.EmptyUtils;
import com.lzy.okgo.model.Response;

/**
 * 商城首页：轮播图与拍品
 */
public class MallHomeFragment extends Fragment {
    private Banner<BannerModel> banner;
    private AuctionListAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.start_fragment_mall_home, container, false);
        banner = view.findViewById(R.id.banner_mall_home);
        banner.setOnBannerContentLoader(new OnBannerContentLoader<BannerModel>() {
            @Override
            public View onCreateView(int viewType) {
                return null;
            }

            @Override
            public void onBannerContentLoad(View itemView, int position, int type, BannerModel data) {
                // The item view is cast to ImageView, so any view the carousel supplies here must
                // be an ImageView or this throws ClassCastException.
                ImageLoader.with(getContext()).load(data.getUrl()).into((ImageView) itemView);
            }

            @Override
            public int getItemType(int position) {
                // Every position reports the same type 0, so one kind of item serves the whole
                // carousel.
                return 0;
            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.rv_mall_auction);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AuctionListAdapter(getContext());
        recyclerView.setAdapter(adapter);

        // The request runs once each time the view is created. A null data payload returns early
        // and leaves both the carousel and the list untouched.
        MallApi.getInstance().getMallHome(new ResultBeanCallback<ResultBean<MallHomeModel>>(getContext(), false) {
            @Override
            public void onSuccess(Response<ResultBean<MallHomeModel>> response) {
                MallHomeModel model = response.body().getData();
                if (model == null) {
                    return;
                }
                // The carousel gets data and starts only for a non-empty banner list. A null or
                // empty list leaves it unset and not started.
                if (EmptyUtils.isNotEmpty(model.getBanner())) {
                    banner.setBannerData(model.getBanner());
                    banner.start();
                }
                // A null list keeps whatever the adapter already holds. An empty list replaces the
                // contents and refreshes the list to show nothing.
                if (model.getAll() != null) {
                    adapter.setData(model.getAll());
                    adapter.notifyDataSetChanged();
                }
            }
        });
        return view;
    }
}
