/*
 * Shows another user's profile page. The user id arrives as the detailID intent extra, the header
 * is filled from one user-info request, and two tabs below each hold a HomeFragment for that same
 * id. onCreate must read userid before the pager adapter and onRequestInfo use it. The loaded
 * profile is kept in mUserModel, and the follow button handler needs it, so follow taps do nothing
 * until the request succeeds. The toolbar changes color as the app bar collapses, and taps on the
 * counters open follower and following lists.
 */
package com.lorrerix.android.module.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrerix.android.R;
import com.lorrerix.android.api.api.Api;
import com.lorrerix.android.api.api.HttpUtils;
import com.lorrerix.android.api.api.SimpleSubscriber;
import com.lorrerix.android.api.model.UserMode;
import com.lorrerix.android.model.BaseModel;
import com.lorrerix.android.model.UserInfoManager;
import com.lorrerix.android.model.UserInfoModel;
import com.lorrerix.android.module.base.BasePictureActivity;
import com.lorrerix.android.module.fragment.HomeFragment;
import com.lorrerix.android.ui.CircleImageView;
import com.lorrerix.android.utils.ArgbAnimator;
import com.lorrerix.android.utils.DensityUtils;
import com.lorrerix.android.utils.ImageUtils;
import com.lorrerix.android.utils.LogUtils;
import com.lorrerix.android.utils.ToastUtils;
import com.lorrerix.android.widget.FindTextSizeChangTitleView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class PersonHomeActivity extends BasePictureActivity {

    @BindView(R.id.txt_intro)
    TextView txtIntro;
    @BindView(R.id.ll_user)
    LinearLayout llUser;
    @BindView(R.id.txt_fans)
    TextView txtFans;
    @BindView(R.id.t2)
    TextView t2;
    @BindView(R.id.txt_guanzhu)
    TextView txtGuanzhu;
    @BindView(R.id.t1)
    TextView t1;
    @BindView(R.id.rl_info)
    RelativeLayout rlInfo;
    @BindView(R.id.find_me_nav)
    RelativeLayout findMeNav;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tab_find)
    MagicIndicator tabFind;
    @BindView(R.id.page_find)
    ViewPager pageFind;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.parent_layout)
    CoordinatorLayout parentLayout;
    @BindView(R.id.txt_level)
    TextView txtLevel;
    @BindView(R.id.txt_username)
    TextView txtUsername;
    @BindView(R.id.iv_user_avator)
    CircleImageView ivUserAvator;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.iv_guanzhu_status)
    ImageView ivGuanzhuStatus;

    /**
     * Profile id from the detailID extra. It is passed on to every tab fragment, the search
     * screen, the list screens and both requests.
     */
    String userid;
    /**
     * Null until onRequestInfo gets a retCode of 0. onGuanzhu later overwrites its isAttention
     * from the follow response.
     */
    UserMode mUserModel;
    /**
     * Tab titles. Their length sets the page count of both the pager adapter and the navigator
     * adapter, which keeps the two in step.
     */
    String[] tab = new String[]{"热门", "全部"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_home_v2);
        ButterKnife.bind(this);

        // Read before the pager and request are set up, since getItem and onRequestInfo both use
        // it. If the extra is absent it stays null.
        userid = getIntent().getStringExtra("detailID");
        // 黑色状态
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);

        // Blends from fully transparent white to an opaque color. The collapse fraction computed
        // below picks the point between them.
        final ArgbAnimator argbAnimator = new ArgbAnimator(Color.parseColor("#00ffffff"), Color.parseColor("#7224D9"));

        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // Offsets are zero or negative while collapsing. Once the bar is fully collapsed
                // (abs equals the scroll range) no update runs, so the toolbar keeps the last
                // color set.
                if (Math.abs(offset) < appBarLayout.getTotalScrollRange()) {
                    // The offset goes through px2dp, is divided by 200 and made positive. A
                    // converted value of -100 gives 0.5, and -200 gives 1.0.
                    float fraction = Math.abs(DensityUtils.px2dp(PersonHomeActivity.this, offset) / 200.0F);
                    LogUtils.d("offset :" + fraction);
                    toolbar.setBackgroundColor(argbAnimator.getFractionColor(fraction));
                }
            }
        });

        /**
         * tab
         */
        pageFind.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Creates a new fragment on each call. FragmentPagerAdapter only calls getItem
                // when it holds no fragment for that position, so each page gets these arguments
                // once.
                HomeFragment fragment = new HomeFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                bundle.putString("detailID", userid);
                // isHot is true for both tabs, so only the position argument tells the two pages
                // apart.
                bundle.putBoolean("isHot", true);
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                return tab.length;
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return tab[position];
            }
        });
        CommonNavigator navigator = new CommonNavigator(this);
        // With adjust mode off, titles keep their own width from the left instead of being
        // stretched across the indicator.
        navigator.setAdjustMode(false);

        navigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return tab.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Title text size 17, grey when normal and dark when selected. A tap switches the
                // pager to this title's index.
                FindTextSizeChangTitleView titleView = new FindTextSizeChangTitleView(context);
                titleView.setTextSize(17);
                titleView.setNormalColor(ContextCompat.getColor(PersonHomeActivity.this, R.color.color888));
                titleView.setSelectedColor(ContextCompat.getColor(PersonHomeActivity.this, R.color.color333));
                titleView.setText(tab[index]);

                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pageFind.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY gives the underline a fixed 18 dp width, with 8 dp rounded ends,
                // rather than following the title width.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineWidth(DensityUtils.dp2px(PersonHomeActivity.this, 18));
                linePagerIndicator.setRoundRadius(DensityUtils.dp2px(PersonHomeActivity.this, 8));
                linePagerIndicator.setColors(ContextCompat.getColor(PersonHomeActivity.this, R.color.color333));
                return linePagerIndicator;
            }
        });

        tabFind.setNavigator(navigator);
        // Forwards the pager's scroll and selection events to the indicator, so the underline and
        // title colors follow swipes.
        ViewPagerHelper.bind(tabFind, pageFind);

        // Started last, after the bound views and the pager are set up, so the callback can fill
        // them.
        onRequestInfo();
    }


    /**
     * Fetches the profile for userid and fills the header. Only retCode 0 is handled. Any other
     * code, and any request error, leaves the header as laid out and mUserModel null, which keeps
     * the follow button inert.
     */
    private void onRequestInfo() {
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().getUserinfo(userid)
                , new SimpleSubscriber<UserInfoModel>() {
                    @Override
                    protected void _onNext(UserInfoModel result) {

                        if (result.retCode == 0) {

                            mUserModel = result.data;

                            // On success the text level view is always hidden, and the level is
                            // shown by the ivLevel image instead.
                            txtLevel.setVisibility(View.GONE);
                            // 粉丝 ，关注
                            txtFans.setText(mUserModel.fans);
                            txtGuanzhu.setText(mUserModel.follows);
                            // 信用等级
                            if (mUserModel.level > 0) {
                                ivLevel.setVisibility(View.VISIBLE);
                                if (mUserModel.level == 1) {
                                    ivLevel.setImageResource(R.drawable.setting_baiying);
                                } else if (mUserModel.level == 2) {
                                    ivLevel.setImageResource(R.drawable.setting_huangjin);
                                } else {
                                    ivLevel.setImageResource(R.drawable.setting_zhuanshi);
                                }
                            }

                            // 介绍
                            if (!TextUtils.isEmpty(mUserModel.introduce)) {
                                txtIntro.setText(mUserModel.introduce);
                            }

                            txtUsername.setText(mUserModel.nickname);
                            // 头像
                            ImageUtils.loadImage(PersonHomeActivity.this, mUserModel.avatar, ivUserAvator);
                            // 关注状态
                            ivGuanzhuStatus.setImageResource(mUserModel.isAttention == false ? R.drawable.icon_guanzhu_1 : R.drawable.icon_unguanzhu);
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /**
     * Handles the search bar, the follow button and the two counters. Each counter has two views,
     * the number and its label, that share one case.
     */
    @OnClick({R.id.ll_serach, R.id.iv_guanzhu_status, R.id.txt_fans, R.id.t2, R.id.txt_guanzhu, R.id.t1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_serach:
                Bundle bundle = new Bundle();
                bundle.putString("detailID", userid);
                goActivity(bundle, FindSearchActivity.class);
                break;
            case R.id.iv_guanzhu_status:

                // Login is checked before the model, so a logged-out user is sent to the login
                // screen even while the profile is still loading.
                if (UserInfoManager.getInstance().isUserLogin() == false) {
                    goActivity(null, LoginPassActivity.class);
                    return;
                }
                // With no profile yet (still loading, or the request failed), the tap is ignored.
                if (mUserModel == null) {
                    return;
                }
                onGuanzhu(mUserModel);
                break;

            case R.id.txt_fans://粉丝
            case R.id.t2:
                Intent intent = new Intent(PersonHomeActivity.this, BaseListActivity.class);
                intent.putExtra("title", "粉丝");
                // Type 3 goes with the fans title and type 4 below with the follows title. Both
                // lists get userid.
                intent.putExtra("type", 3);
                intent.putExtra("detailID", userid);
                startActivity(intent);
                break;

            case R.id.txt_guanzhu://关注
            case R.id.t1:

                Intent intentGan = new Intent(PersonHomeActivity.this, BaseListActivity.class);
                intentGan.putExtra("title", "关注");
                intentGan.putExtra("type", 4);
                intentGan.putExtra("detailID", userid);
                startActivity(intentGan);
                break;
        }

    }

    /**
     * Sends a follow request for userid, and the model argument is only the object to update. The
     * request carries no current state, so the new state comes entirely from the response flag,
     * and the shown follower count is replaced by the response number. A non-zero retCode shows
     * the server's message as a toast. A request error is ignored and the icon stays as it was.
     */
    public void onGuanzhu(final UserMode model) {

        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().onUserFollow(userid)
                , new SimpleSubscriber<BaseModel>() {
                    @Override
                    protected void _onNext(BaseModel result) {

                        if (result.retCode == 0) {
                            // Writes into the model passed in, which is mUserModel when called
                            // from onClick, so later reads see the server's state.
                            model.isAttention = result.data.flag;
                            ivGuanzhuStatus.setImageResource(model.isAttention == true ? R.drawable.icon_unguanzhu : R.drawable.icon_guanzhu_1);
                            txtFans.setText(result.data.number);
                        } else {
                            ToastUtils.show(result.errorMsg);
                        }

                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }
}
