/*
 * Builds a home screen from two network requests plus a cached copy of the first one. onCreateView
 * starts the home-data request and then calls initData with any home data stored under the Hawk
 * key "home". initData fills the banner, the horizontal author list and two image ads. requestData
 * stores each successful result in dataIndex and in Hawk before calling initData again.
 * requestSortData supplies the list that drives both the product ViewPager and its tab strip.
 * Pull-to-refresh reruns requestData, but only while the app bar offset saved by the offset
 * listener is 0.
 */
package com.lorrerix.android.module.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lorrerix.android.R;
import com.lorrerix.android.api.api.Api;
import com.lorrerix.android.api.api.HttpUtils;
import com.lorrerix.android.api.api.SimpleSubscriber;
import com.lorrerix.android.model.BannerAdModel;
import com.lorrerix.android.model.FoundSortModel;
import com.lorrerix.android.model.HomeModel;
import com.lorrerix.android.module.activity.AuthorDetailActivity;
import com.lorrerix.android.module.activity.GuanzhuLiveActivity;
import com.lorrerix.android.module.activity.PaimaiActivity;
import com.lorrerix.android.module.activity.ProductGuanzhuActivity;
import com.lorrerix.android.module.activity.ProductSearchActivity;
import com.lorrerix.android.module.adapter.AuthorIndexAdapter;
import com.lorrerix.android.module.adapter.ProductMiaoshaAdapter;
import com.lorrerix.android.module.base.BaseWebViewActivity;
import com.lorrerix.android.utils.DensityUtils;
import com.lorrerix.android.utils.IntentHelper;
import com.lorrerix.android.utils.LogUtils;
import com.lorrerix.android.utils.ToastUtils;
import com.lorrerix.android.widget.GlideIndexImageLoader;
import com.lorrerix.android.widget.FindTextSizeChangTitleView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.hawk.Hawk;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * Implementing the adapter's item-click listener lets initData register the fragment itself on
 * each new author adapter.
 */
public class IndexFragment extends Fragment implements BaseQuickAdapter.OnItemClickListener {
    Unbinder unbinder;
    @BindView(R.id.iv_index_zhibo)
    ImageView ivZhiboCover;
    @BindView(R.id.banner_ad)
    Banner homeAdBanner;
    @BindView(R.id.iv_index_buysale)
    ImageView ivPaySale;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.iv_index_guanzhu)
    ImageView ivIndexGuanzhu;
    @BindView(R.id.iv_index_paimai)
    ImageView ivIndexPaimai;
    @BindView(R.id.rl_paimai)
    QMUILinearLayout llPaimai;
    @BindView(R.id.index_select)
    MagicIndicator indexSelect;
    @BindView(R.id.list_product)
    ViewPager listProduct;
    @BindView(R.id.list_author)
    RecyclerView mListAuthor;

    AuthorIndexAdapter authorIndexAdapter;
    ProductMiaoshaAdapter productMiaoshaAdapter;
    /**
     * Set only by a successful requestData. It stays null when the screen shows just cached data,
     * because initData takes the cached value as a parameter that shadows this field.
     */
    HomeModel.IndexModel dataIndex;
    /**
     * initData sets this to the same list whose pictures feed the banner, so a banner click
     * position points at the matching entry.
     */
    List<BannerAdModel> mBannerList;

    /**
     * Screen width minus 40dp, in px, used as the width for every image height computed here. For
     * example, a 1080px screen at density 3 gives 1080 - 120 = 960.
     */
    int windowWidth;

    @BindView(R.id.index_appbar)
    AppBarLayout indexAppbar;
    @BindView(R.id.ptr_frame)
    PtrFrameLayout ptrlayout;

    /**
     * Last offset from the app bar listener. It is 0 when the bar is fully expanded and negative,
     * down to minus its scroll range, as it collapses.
     */
    int verticalOffset;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, null);
        unbinder = ButterKnife.bind(this, view);

        MaterialHeader header = new MaterialHeader(getContext());
        header.setColorSchemeColors(getResources().getIntArray(R.array.google_colors));
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        header.setPadding(0, DensityUtils.dp2px(getContext(), 15), 0, DensityUtils.dp2px(getContext(), 10));

        ptrlayout.setHeaderView(header);
        // Pulls that start sideways are ignored, so horizontal swipes on the banner, author list
        // or pager do not start a refresh.
        ptrlayout.disableWhenHorizontalMove(true);
        // The header must also be a UI handler so it receives pull progress and animates with it.
        ptrlayout.addPtrUIHandler(header);
        ptrlayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                requestData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh is allowed only when the app bar is fully expanded and the content is
                // at its top. Otherwise a downward pull while collapsed would refresh instead of
                // expanding the bar.
                return verticalOffset == 0 && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });

        indexAppbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                verticalOffset = i;
                Log.d("scrollY", "onOffsetChanged: " + i);
            }
        });

        mListAuthor.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        homeAdBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // position indexes mBannerList, which was filled from the same bannerList, in the
                // same order, as the banner images.
                BannerAdModel model = mBannerList.get(position);
                goType(model);
            }
        });

        windowWidth = DensityUtils.getWindowWidth(getActivity()) - DensityUtils.dip2px(getActivity(), 40);

        // These are starting heights before any image loads. The buy-sale image gets a 5:1 box
        // (960 / 5 = 192px), and the guanzhu and paimai images get 1280:422 boxes (960 * 422 /
        // 1280 = 316px with integer division). The buy-sale height is replaced once its bitmap
        // arrives.
        ivPaySale.getLayoutParams().height = windowWidth / 5;
        ivIndexGuanzhu.getLayoutParams().height = windowWidth * 422 / 1280;
        ivIndexPaimai.getLayoutParams().height = windowWidth * 422 / 1280;

        // The request is started first, then any cached home data is drawn. A null cache makes
        // initData return at once, leaving the views empty until the response.
        requestData();
        initData((HomeModel.IndexModel) Hawk.get("home"));
        requestSortData();
        return view;
    }


    /**
     * Fetches the category list used for the product tabs. On error nothing happens and the pager
     * keeps no adapter.
     */
    void requestSortData() {
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().getFoundProductSort(), new SimpleSubscriber<FoundSortModel>() {
            @Override
            protected void _onNext(FoundSortModel result) {
                LogUtils.d("result :" + result.toString());
                List<BannerAdModel> data = result.data;
                if (data != null) {
                    // An entry carrying only a name is inserted at index 0, so tab and page 0 sit
                    // before the server categories. Its id is whatever BannerAdModel leaves unset.
                    BannerAdModel model = new BannerAdModel();
                    model.setName("全部藏品");
                    data.add(0, model);
                    initTab(data);
                }
            }

            @Override
            protected void _onError(String message) {
            }
        });
    }

    /**
     * The pager adapter and the tab navigator both read this one list, so page i and tab i always
     * describe data.get(i).
     */
    private void initTab(final List<BannerAdModel> data) {
        // 初始化列表数据
        FragmentPagerAdapter mListProductAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Each page receives its category id under "detailID". FragmentPagerAdapter calls
                // getItem only when no fragment exists yet for a position, so these arguments are
                // fixed when the page is first created.
                IndexProductFragment fragment = new IndexProductFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("detailID", data.get(position).getId());
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                return data.size();
            }


            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return data.get(position).getName();
            }
        };
        listProduct.setAdapter(mListProductAdapter);

        // 初始化Tab标签
        final CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // With adjust mode off, tabs keep their own text width and the strip scrolls instead of
        // splitting the width evenly.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                FindTextSizeChangTitleView titleView = new FindTextSizeChangTitleView(context);
                titleView.setTextSize(18);
                titleView.setNormalColor(ContextCompat.getColor(getContext(), R.color.tab_unselected));
                titleView.setSelectedColor(ContextCompat.getColor(getContext(), R.color.tab_selected));
                titleView.setText(data.get(index).getName());
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 切换ViewPager到所点击的标签页
                        listProduct.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY fixes the underline at the 18dp set below, whatever the title's
                // width.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineWidth(DensityUtils.dp2px(getActivity(), 18));
                linePagerIndicator.setRoundRadius(DensityUtils.dp2px(getActivity(), 8));
                linePagerIndicator.setColors(ContextCompat.getColor(getContext(), R.color.white));
                return linePagerIndicator;
            }
        });
        indexSelect.setNavigator(commonNavigator);
        // 链接到ViewPager,使用ViewPager的addOnOnPageChangedListener自动同步Tab标签的选择状态
        ViewPagerHelper.bind(indexSelect, listProduct);
    }


    /**
     * A non-empty url takes priority and opens the web view, using the model's name as its title.
     * Otherwise routing is handed to IntentHelper using appType and paramId.
     */
    public void goType(BannerAdModel model) {
        if (!TextUtils.isEmpty(model.getUrl())) {
            Intent intent = new Intent(getActivity(), BaseWebViewActivity.class);
            intent.putExtra("title", model.getName());
            intent.putExtra("url", model.getUrl());
            getActivity().startActivity(intent);
        } else {
            String type = model.appType;
            String detailID = model.paramId;
            IntentHelper.goActivity(getActivity(), type, detailID);
        }
    }

    /**
     * Takes either the cached or the fresh home data, and ignores null. Each call rebuilds the
     * banner images, creates a new author adapter and reloads both ads, so a refresh replaces what
     * was shown.
     */
    void initData(HomeModel.IndexModel dataIndex) {
        if (dataIndex == null) return;
        //首页banner
        List<String> list = new ArrayList<>();
        mBannerList = dataIndex.bannerList;
        // Banner images are the bannerList pictures in list order, matching the positions used by
        // the banner click listener.
        for (int i = 0; i < dataIndex.bannerList.size(); i++) {
            list.add(dataIndex.bannerList.get(i).getPicture());
        }
        homeAdBanner.setImageLoader(new GlideIndexImageLoader());
        homeAdBanner.setImages(list);
        homeAdBanner.start();

        // onItemClick reads from whichever adapter this call created most recently.
        authorIndexAdapter = new AuthorIndexAdapter(0, dataIndex.authorList);
        authorIndexAdapter.setOnItemClickListener(this);
        mListAuthor.setAdapter(authorIndexAdapter);

        //直播广告
        if (dataIndex.advertisementMain != null) {
            // The cover is only made visible here, never hidden, so a later response without
            // advertisementMain leaves it as it was.
            ivZhiboCover.setVisibility(View.VISIBLE);
            Glide.with(getActivity())
               .load(dataIndex.advertisementMain.getPicture())
               .asBitmap()
               .skipMemoryCache(true)
               .into(new SimpleTarget<Bitmap>() {
                   @Override
                   public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                          // The bitmap may arrive after onDestroyView, when unbind has already
                          // nulled this field.
                          if (ivZhiboCover == null) return;
                          int width = resource.getWidth();
                          int height = resource.getHeight();
                          // The height keeps the bitmap's aspect ratio at windowWidth. For
                          // example, a 750x300 image with windowWidth 960 gives 960 * 300 / 750 =
                          // 384px.
                          ivZhiboCover.getLayoutParams().height = windowWidth * height / width;
                          ivZhiboCover.setImageBitmap(resource);
                   }
               });
        }

        //购买广告
        if (dataIndex.advertisementGoods != null) {
            ivPaySale.setVisibility(View.VISIBLE);
            Glide.with(getActivity())
               .load(dataIndex.advertisementGoods.getPicture())
               .asBitmap()
               .skipMemoryCache(true)
               .into(new SimpleTarget<Bitmap>() {
                   @Override
                   public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                       if (ivPaySale == null) return;
                       int width = resource.getWidth();
                       int height = resource.getHeight();
                       // This replaces the 5:1 starting height from onCreateView with the image's
                       // real ratio, worked out as for the cover above.
                       ivPaySale.getLayoutParams().height = windowWidth * height / width;
                       ivPaySale.setImageBitmap(resource);
                   }
               });
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field and removes the click listeners. The unbinder throws if
        // unbind is called twice.
        unbinder.unbind();
    }

    /**
     * Each successful result is saved to dataIndex and to Hawk before the view check. A response
     * after onDestroyView therefore still updates the cache but touches no views.
     */
    void requestData() {
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().getHome(), new SimpleSubscriber<HomeModel>() {
            @Override
            protected void _onNext(HomeModel result) {
                LogUtils.d("result :" + result.toString());
                dataIndex = result.data;
                Hawk.put("home", dataIndex);
                if (ptrlayout == null) return;
                ptrlayout.refreshComplete();
                initData(dataIndex);
            }

            @Override
            protected void _onError(String message) {
                // The refresh indicator is stopped on failure too, so a failed pull does not leave
                // the header spinning.
                if (ptrlayout != null) ptrlayout.refreshComplete();
                ToastUtils.show(message);
            }
        });
    }

    /**
     * Each id is one of the five views the binding class wires to this method. The banner and the
     * author list use their own listeners instead.
     */
    @OnClick({R.id.iv_index_zhibo, R.id.ll_search, R.id.iv_index_paimai, R.id.iv_index_guanzhu, R.id.iv_index_buysale})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                getActivity().startActivity(new Intent(getActivity(), ProductSearchActivity.class));
                break;
            case R.id.iv_index_guanzhu:
                getActivity().startActivity(new Intent(getActivity(), ProductGuanzhuActivity.class));
                break;
            case R.id.iv_index_paimai:
                getActivity().startActivity(new Intent(getActivity(), PaimaiActivity.class));
                break;
            case R.id.iv_index_zhibo:
                getActivity().startActivity(new Intent(getActivity(), GuanzhuLiveActivity.class));
                break;
            case R.id.iv_index_buysale:
                // Needs dataIndex, which a successful network response sets, so before the first
                // response a tap on this image does nothing.
                if (dataIndex != null && dataIndex.advertisementGoods != null) {
                    BannerAdModel advertisementGoods = dataIndex.advertisementGoods;
                    IntentHelper.goActivity(getActivity(), advertisementGoods.appType, advertisementGoods.paramId);
                }
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // 点击进入详情页面
        int detailID = authorIndexAdapter.getData().get(position).id;
        String titleName = authorIndexAdapter.getData().get(position).name;
        Intent intent = new Intent(getActivity(), AuthorDetailActivity.class);
        Bundle b = new Bundle();
        b.putInt("detailID", detailID);
        b.putString("title", titleName);
        intent.putExtras(b);
        startActivity(intent);
    }
}
