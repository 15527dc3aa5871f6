/*
 * Profile page of a blogger. initView takes the blogger id from the intent and falls back to the
 * logged-in user's id, then builds two postcard tabs for that id. getHttpData fetches the profile
 * into user and setHttpData paints it, switching between own-profile controls and follow and chat
 * buttons. Collapsing the app bar fades in the toolbar avatar and nickname and recolors the icons.
 * Following updates the fans count and loads a horizontal list of recommended bloggers; a login
 * seen by the observer refetches the profile.
 */
package com.lorrerix.community.business;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrerix.common.service.ApiConstants;
import com.lorrerix.common.service.AppManager;
import com.lorrerix.common.service.business.msg.MessageCenterActivity;
import com.lorrerix.common.service.event.RefreshEvent;
import com.lorrerix.common.service.image.AvatarLoader;
import com.lorrerix.common.service.model.PageModel;
import com.lorrerix.common.service.model.UserModel;
import com.lorrerix.common.service.net.ResultBean;
import com.lorrerix.common.service.net.ResultBeanCallback;
import com.lorrerix.common.service.widget.dialog.HintDialog;
import com.lorrerix.community.CommunityApi;
import com.lorrerix.community.R;
import com.lorrerix.community.business.attention.AttentionType;
import com.lorrerix.community.model.AttentionModel;
import com.lorrerix.community.model.RecommendModel;
import com.welnovia.arrowview.ArrowView;
import com.welnovia.basic.provider.base.ProviderDataObserver;
import com.welnovia.basic.router.Router;
import com.welnovia.basic.ui.BaseActivity;
import com.welnovia.compatpopup.CompatPopupMenu;
import com.welnovia.imageloader.ImageLoader;
import com.welnovia.supertextview.SuperTextView;
import com.welnovia.tintimageview.TintImageView;
import com.welnovia.utils.EmptyUtils;
import com.welnovia.utils.DensityUtils;
import com.welnovia.utils.ResourceUtils;
import com.welnovia.utils.StatusBarHelper;
import com.welnovia.widgetadapter.TabFragmentAdapter;
import com.calnodor.router.facade.annotation.Route;
import com.lzy.okgo.model.Response;

@Route(path = "/community/user_homepage", desc = "社区个人主页，需要传递博主id")
public class CommunityUserHomepageActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener, View.OnClickListener, ProviderDataObserver {
    private AppBarLayout appBarLayout;

    private Toolbar toolbar;

    /**
     * Toolbar 中头像
     */
    private ImageView toolbarAvatar;

    /**
     * Toolbar 中昵称
     */
    private TextView toolbarNickname;

    /**
     * Toolbar 返回按钮
     */
    private FrameLayout backLayout;

    private ArrowView arrowView;

    /**
     * Toolbar 更多操作按钮
     */
    private TintImageView optionsIcon;

    /**
     * 背景大图
     */
    private ImageView banner;

    /**
     * 进入店铺
     */
    private SuperTextView storeAction;

    /**
     * 头像
     */
    private ImageView avatar;

    /**
     * 昵称
     */
    private TextView nickname;

    /**
     * 粉丝数量
     */
    private TextView fansCount;

    /**
     * 关注数量
     */
    private TextView attentionCount;

    /**
     * 关注
     */
    private TextView attentionButton;

    /**
     * 私信
     */
    private TextView privateLetterButton;

    private RecyclerView recyclerView;

    private ViewPager viewPager;

    private TabLayout tabLayout;

    private StatusBarHelper statusBarHelper;
    private TabFragmentAdapter pagerAdapter;
    private RecommendAdapter recommendAdapter;

    /**
     * Holds -1 when neither the intent nor a logged-in user supplied an id.
     */
    private long bloggerId;

    /**
     * Null until the first profile request succeeds; click handlers check it before using it.
     */
    private UserModel user;


    /**
     * Called by the login-state observer; the object must be a RefreshEvent or the cast throws.
     */
    @Override
    public void onChanged(Object object) {
        RefreshEvent event = (RefreshEvent) object;
        onRefreshEvent(event);
    }

    @Override
    public int getThemeResId() {
        return R.style.AppTheme_Immersion;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_community_user_homepage;
    }

    @Override
    public int getTitleResId() {
        return 0;
    }

    @Override
    public boolean useDefaultToolbar() {
        return false;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        if (null != intent) {
            // -1 is the default when the extra is absent.
            bloggerId = intent.getLongExtra("extra_id", -1);
        }

        // If no user is logged in either, bloggerId stays -1 and is passed on to the tabs and the
        // request as is.
        if (-1 == bloggerId) {
            UserModel loginUser = AppManager.getInstance().getUser();
            if (null != loginUser) {
                bloggerId = loginUser.getBloggerId();
            }
        }

        appBarLayout = getViewById(R.id.appBarLayout);

        toolbar = getViewById(R.id.toolbar);
        toolbarAvatar = getViewById(R.id.iv_toolbar_avatar);
        toolbarNickname = getViewById(R.id.tv_toolbar_nickname);
        backLayout = getViewById(R.id.fl_back);
        arrowView = getViewById(R.id.arrowView);
        optionsIcon = getViewById(R.id.iv_options);


        banner = getViewById(R.id.iv_banner);
        storeAction = getViewById(R.id.stv_store_action);
        avatar = getViewById(R.id.iv_avatar);
        nickname = getViewById(R.id.tv_nickname);
        fansCount = getViewById(R.id.tv_fans_count);
        attentionCount = getViewById(R.id.tv_attention_count);
        attentionButton = getViewById(R.id.tv_attention);
        privateLetterButton = getViewById(R.id.stv_private_letter);
        recyclerView = getViewById(R.id.rv_container);

        tabLayout = getViewById(R.id.tabLayout);
        viewPager = getViewById(R.id.vp_container);
        pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager(), mContext.getResources().getStringArray(R.array.module_community_array_postcard_type));
        // Both tabs receive the resolved bloggerId, so the fallback above must finish before these
        // fragments are created.
        pagerAdapter.addFragment(PostcardListFragment.newInstance(3, bloggerId));
        pagerAdapter.addFragment(PostcardListFragment.newInstance(4, bloggerId));
        viewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count keeps both fragments alive while switching tabs.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        tabLayout.setupWithViewPager(viewPager);

        // With the immersive theme, the toolbar gets a top margin equal to the status bar height
        // so it sits below the status bar.
        statusBarHelper = new StatusBarHelper((Activity) mContext);
        ((ViewGroup.MarginLayoutParams) toolbar.getLayoutParams()).topMargin = statusBarHelper.getConfig().getStatusBarHeight();
        appBarLayout.addOnOffsetChangedListener(this);

        setOnClickListener(this, backLayout, optionsIcon, privateLetterButton, storeAction);
        setOnClickListener(this, R.id.iv_invisible_recommend_layout);
        setOnClickListener(this, R.id.tv_fans_count, R.id.tv_attention_count);

        // Observed only when not logged in, so a later login triggers onChanged and a fresh
        // profile request.
        if (!AppManager.getInstance().isLoggedIn(mContext)) {
            AppManager.getInstance().observeLoginState(this, this);
        }

        ImageLoader.with(mContext).load(R.drawable.module_community_banner).into(banner);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        // verticalOffset runs from 0 down to -totalScrollRange, so alpha goes from 0 to 1; with a
        // range of 300 and an offset of -150 the toolbar views are at 0.5.
        float alpha = -(float) verticalOffset / totalScrollRange;
        toolbarAvatar.setAlpha(alpha);
        toolbarNickname.setAlpha(alpha);

        // Fully collapsed: icons take the primary color on the toolbar and lose their pressed
        // background. Otherwise they stay white over the banner.
        if (-verticalOffset == totalScrollRange) {
            backLayout.setBackgroundResource(0);
            optionsIcon.setBackgroundResource(0);

            arrowView.setColorRes(R.color.widget_primary_color);
            optionsIcon.setTintColor(ResourceUtils.getColor(mContext, R.color.widget_primary_color));
        } else {
            arrowView.setColorRes(R.color.white);
            optionsIcon.setTintColor(ResourceUtils.getColor(mContext, R.color.white));
            backLayout.setBackgroundResource(R.drawable.selector_bg_transparency);
            optionsIcon.setBackgroundResource(R.drawable.selector_bg_transparency);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.fl_back == id) {
            finish();
        } else if (R.id.iv_options == id) {
            showMoreMenu();
        } else if (R.id.stv_store_action == id) {
            // Store and chat need the loaded user; clicks before the profile arrives do nothing.
            if (null != user) {
                Router.with(mContext).path("/auction/store_homepage").putExtra("extra_id", user.getUserId()).build().start();
            }
        } else if (R.id.tv_fans_count == id) {
            // extra_type 1 opens the fans list; the next branch uses 2 for the followed list, both
            // for this bloggerId.
            Router.with(mContext).target(AttentionType.class)
                    .putExtra("extra_id", bloggerId)
                    .putExtra("extra_type", 1)
                    .start();
        } else if (R.id.tv_attention_count == id) {
            Router.with(mContext).target(AttentionType.class)
                    .putExtra("extra_type", 2)
                    .putExtra("extra_id", bloggerId)
                    .start();
        } else if (R.id.tv_attention == id) {
            // Follows or unfollows only once checkLogin passes.
            if (AppManager.getInstance().checkLogin(mContext, (Router) null)) {
                toggleAttention();
            }
        } else if (R.id.stv_private_letter == id) {
            if (null != user) {
                AppManager.getInstance().startChat2(mContext, String.valueOf(user.getUserId()));
            }
        } else if (R.id.iv_invisible_recommend_layout == id) {
            // Hides the recommendation panel that loadRecommend shows.
            getViewById(R.id.ll_recommend_layout).setVisibility(View.GONE);
        }
    }

    /**
     * 关注/取消关注
     */
    private void toggleAttention() {
        // The attention button gets its listener only in setHttpData after user is loaded, so user
        // is set here. Unfollowing asks for confirmation first; following is sent at once.
        if (user.isAttention()) {
            new HintDialog(mContext).setPositiveButton(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    CommunityApi.getInstance().cancelAttention(user.getBloggerId(), new ResultBeanCallback<ResultBean<Integer>>(mContext) {
                        @Override
                        public void onSuccess(Response<ResultBean<Integer>> response) {
                            // Flips the local follow flag and takes the new fans count that the
                            // server returns as the response data.
                            user.changeAttentionStatus();
                            user.setFansNumber(response.body().getData());
                            updateAttentionButton();
                        }
                    });

                }
            }).setMessage(mContext.getString(R.string.hint_cancel_attention, user.getNickName())).show();
        } else {
            CommunityApi.getInstance().addAttention(user.getBloggerId(), new ResultBeanCallback<ResultBean<AttentionModel>>(mContext) {
                @Override
                public void onSuccess(Response<ResultBean<AttentionModel>> response) {
                    AttentionModel attentionModel = response.body().getData();
                    user.changeAttentionStatus();
                    user.setFansNumber(attentionModel.getFansNumber());
                    updateAttentionButton();

                    // Recommendations are fetched only after a successful follow.
                    loadRecommend();
                }
            });
        }
    }


    /**
     * 查询推荐博主
     */
    private void loadRecommend() {
        // Asks for the first page with 10 bloggers.
        CommunityApi.getInstance().getRecommendBloggers(ApiConstants.FIRST_PAGE, 10, new ResultBeanCallback<ResultBean<PageModel<RecommendModel>>>(mContext) {
            @Override
            public void onSuccess(Response<ResultBean<PageModel<RecommendModel>>> response) {
                PageModel<RecommendModel> pageModel = response.body().getData();
                if (null == pageModel) {
                    return;
                }

                // A null page or an empty list leaves the panel hidden.
                if (EmptyUtils.isEmpty(pageModel.getRecordList())) {
                    return;
                }

                // Each load installs a new layout manager and adapter, replacing any earlier list.
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                recommendAdapter = new RecommendAdapter(mContext, response.body().getData().getRecordList());
                recyclerView.setAdapter(recommendAdapter);
                getViewById(R.id.ll_recommend_layout).setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * 显示更多操作,私信/消息/草稿箱
     */
    private void showMoreMenu() {
        // The same 10dp value pads the items and positions the menu: shifted 20dp left and 10dp
        // down from the options icon.
        int padding = DensityUtils.dpToPx(mContext, 10);
        final CompatPopupMenu popupMenu = new CompatPopupMenu(mContext, 1)
                .addMenuItem(R.string.module_community_user_home_more_action_letter, R.drawable.ic_menu_private_letter)
                .addMenuItem(R.string.module_community_user_home_more_action_msg, R.drawable.ic_menu_message)
                .addMenuItem(R.string.module_community_user_home_more_action_drafts, R.drawable.ic_menu_drafts)
                .setHorizontalPadding(padding)
                .setVerticalPadding(padding)
                .setBackground(R.drawable.shape_default_white_radius_bg)
                .setDivider(R.drawable.shape_default_diver_line);

        popupMenu.setAnimationStyle(R.style.anim_right_top_scale);
        popupMenu.setOffsetX(-padding * 2);
        popupMenu.setOffsetY(padding);
        popupMenu.setOnMenuItemClickListener(new CompatPopupMenu.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(View view, int position) {
                // Position 0 opens the message center with extra_position 1; positions 1 and 2
                // open the media selector at pages 0 and 1.
                if (0 == position) {
                    popupMenu.dismiss();
                    Router.with(mContext).target(MessageCenterActivity.class).putExtra("extra_position", 1).start();
                } else {
                    int selectMediaIndex = position - 1;
                    Router.with(mContext).target(MediaSelector.class).putExtra("extra_page_position", selectMediaIndex).start();
                    popupMenu.dismiss();
                }
            }
        });
        popupMenu.show(optionsIcon);
    }

    /**
     * Any refresh event refetches the whole profile.
     */
    public void onRefreshEvent(RefreshEvent event) {
        getHttpData();
    }

    @Override
    public void getHttpData() {
        CommunityApi.getInstance().getBloggerHomepage(bloggerId, new ResultBeanCallback<ResultBean<UserModel>>(mContext) {
            @Override
            public void onSuccess(Response<ResultBean<UserModel>> response) {
                // The data may be null; setHttpData then returns without touching the views.
                user = response.body().getData();
                setHttpData();
            }
        });
    }

    @Override
    public void setHttpData() {
        if (null == user) {
            return;
        }

        fansCount.setText(mContext.getString(R.string.fans_number, user.getFansNumber()));

        // The store entry shows only when shopId is greater than 0.
        storeAction.setVisibility(user.getShopId() > 0 ? View.VISIBLE : View.GONE);

        // When this profile belongs to the current blogger, the options menu shows and the follow
        // and chat buttons are hidden.
        if (AppManager.getInstance().isBlogger(user.getBloggerId())) {
            storeAction.setText("我的店铺");
            optionsIcon.setVisibility(View.VISIBLE);
            attentionButton.setVisibility(View.GONE);
            privateLetterButton.setVisibility(View.GONE);

            attentionCount.setText(mContext.getString(R.string.module_community_attention_number, user.getAttentionBloggeNumber()));
        } else {
            storeAction.setText("TA的店铺");
            optionsIcon.setVisibility(View.GONE);
            attentionButton.setVisibility(View.VISIBLE);
            privateLetterButton.setVisibility(View.VISIBLE);
            updateAttentionButton();

            attentionCount.setText(mContext.getString(R.string.module_community_ta_attention_number, user.getAttentionBloggeNumber()));
            // The attention button's listener is attached only here, so it does nothing until a
            // profile has loaded; later loads set the same listeners again.
            setOnClickListener(this, attentionButton, privateLetterButton);
        }


        toolbarNickname.setText(user.getNickName());
        nickname.setText(user.getNickName());
        AvatarLoader.load(mContext, avatar, user.getAvatar());
        AvatarLoader.load(mContext, toolbarAvatar, user.getAvatar());
    }

    /**
     * Needs a non-null user; the fans count is rewritten because following or unfollowing changes
     * it.
     */
    private void updateAttentionButton() {
        if (user.isAttention()) {
            attentionButton.setText(R.string.attention);
            attentionButton.setCompoundDrawables(null, null, null, null);
        } else {
            attentionButton.setText(R.string.attention_add);
            attentionButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_add_small, 0, 0, 0);
        }
        fansCount.setText(mContext.getString(R.string.fans_number, user.getFansNumber()));
    }
}
