/*
 * Main screen that pairs a five-slot bottom bar with a four-page ViewPager: community, auction,
 * mall and mine. Slot 2 is a publish button with no page, and clicking it opens
 * PublishPostActivity. Other parts of the app move the screen to another tab by posting a
 * TabSwitchEvent on EventBus. Login changes arrive through AppManager's observer: state 0 returns
 * to page 0, closes every other activity and rebuilds all pages with new fragments. Pressing back
 * twice within 2000 ms exits the app.
 */
package com.lorrerix.android.business;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorrerix.android.R;
import com.lorrerix.android.business.mine.MineFragment;
import com.lorrerix.android.widget.BottomNavigationLayout;
import com.lorrerix.auction.business.AuctionHomeFragment;
import com.lorrerix.common.service.AppManager;
import com.lorrerix.common.service.event.RefreshEvent;
import com.lorrerix.common.service.event.TabSwitchEvent;
import com.lorrerix.common.service.helper.StartupHelper;
import com.lorrerix.community.business.CommunityHomeFragment;
import com.lorrerix.community.business.PublishPostActivity;
import com.lorrerix.mall.home.MallHomeFragment;
import com.welnovia.basic.AppManager2;
import com.welnovia.basic.router.Router;
import com.welnovia.basic.provider.base.ProviderDataObserver;
import com.welnovia.basic.ui.BaseActivity;
import com.welnovia.utils.DensityUtils;
import com.welnovia.utils.ToastUtils;
import com.welnovia.widgetadapter.FragmentAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 首页（BottomNavigationLayout + ViewPager）
 */
public class HomeActivity extends BaseActivity implements BottomNavigationLayout.OnNavigationTabItemClickListener, ProviderDataObserver {
    private ViewPager viewPager;
    private BottomNavigationLayout bottomNavigationLayout;
    private FragmentAdapter pagerAdapter;
    private AuctionHomeFragment auctionFragment;
    /**
     * Time of the previous back press in ms. It starts at 0, so the first press always shows the
     * toast.
     */
    private long lastBackPressTime;

    /**
     * The observer delivers RefreshEvent objects; any other type would fail the cast.
     */
    @Override
    public void onChanged(Object data) {
        onLoginStateChanged((RefreshEvent) data);
    }

    @Override
    public boolean useDefaultToolbar() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_home;
    }

    @Override
    public int getTitleResId() {
        return 0;
    }

    @Override
    public void initView() {
        viewPager = (ViewPager) getViewById(R.id.vp_container);
        bottomNavigationLayout = (BottomNavigationLayout) getViewById(R.id.bottom_navigation_layout);

        initTabs();

        // Each page's key comes from its fragment instance, so the new fragments built after a
        // login change normally get keys that differ from the discarded ones.
        pagerAdapter = new FragmentAdapter(getSupportFragmentManager()) {
            @Override
            public long getItemKey(int position) {
                return pagerAdapter.getFragments().get(position).hashCode();
            }
        };
        initFragments();
        // Slot 2 is the publish button and has no page; the click listener below handles it.
        bottomNavigationLayout.setSkipPosition(2);
        bottomNavigationLayout.setOnNavigationTabItemClickListener(this);
        bottomNavigationLayout.bindViewPager(viewPager);

        // Registers this activity as the login-state observer; changes arrive in onChanged.
        AppManager.getInstance().observeLoginState(this, this);

        // Paired with the unregister in onDestroy, so the bus does not keep delivering events to a
        // destroyed activity.
        EventBus.getDefault().register(this);

        new StartupHelper().run(context, true, false);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    @Subscribe
    public void onEvent(TabSwitchEvent event) {
        viewPager.setCurrentItem(event.getPosition());
        bottomNavigationLayout.setCurrentItem(event.getPosition());

        // Position 1 is the auction page in both the bar and the pager, and the event's extras
        // pick the sub-page inside it. Such an event must carry extras.
        if (1 == event.getPosition() && auctionFragment != null) {
            auctionFragment.setCurrentPosition(event.getExtras().getInt("extra_position"));
        }
    }

    @Override
    public void getHttpData() {

    }

    @Override
    public void setHttpData() {

    }

    /**
     * Adds four fresh fragments as pages 0 to 3 and keeps a reference to the auction page for
     * TabSwitchEvent. A second call must follow clearing the list, or the adapter would hold eight
     * pages.
     */
    private void initFragments() {
        auctionFragment = new AuctionHomeFragment();

        pagerAdapter.addFragment(new CommunityHomeFragment());
        pagerAdapter.addFragment(auctionFragment);
        pagerAdapter.addFragment(new MallHomeFragment());
        pagerAdapter.addFragment(new MineFragment());
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the page count (4), so every page's fragment stays alive instead of
        // being destroyed when the user swipes away from it.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onNavigationTabItemClick(int position) {
        // Only slot 2 is handled here; the other slots switch pages through the pager binding.
        switch (position) {
            case 2:
                Router.with(context).target(PublishPostActivity.class).start();
                break;
        }
    }

    @Override
    public void onNavigationTabItemAgainClick(int position) {

    }

    /**
     * Only state 0 starts a reset; every other state is ignored.
     */
    public void onLoginStateChanged(RefreshEvent event) {
        if (event.getState() == 0) {
            viewPager.setCurrentItem(0);
            AppManager2.getInstance().finishOthers(HomeActivity.class);

            // Clearing and notifying first drops the old pages. initFragments then adds the new
            // fragments and replaces auctionFragment, so later tab events reach the new instance.
            pagerAdapter.getFragments().clear();
            pagerAdapter.notifyDataSetChanged();
            initFragments();
            bottomNavigationLayout.setCurrentItem(0);
        }
    }

    private void initTabs() {
        bottomNavigationLayout.setItemInfo(0, "社区", R.drawable.ic_community_normal, R.drawable.ic_community_selected);
        bottomNavigationLayout.setItemInfo(1, "拍卖", R.drawable.ic_auction_normal, R.drawable.ic_auction_selected);
        bottomNavigationLayout.setItemInfo(2, "发帖", R.drawable.ic_publish_postcard_normal, R.drawable.ic_publish_postcard_normal);
        bottomNavigationLayout.setItemInfo(3, "商城", R.drawable.ic_mall_normal, R.drawable.ic_mall_selected);
        bottomNavigationLayout.setItemInfo(4, "我的", R.drawable.ic_my_normal, R.drawable.ic_my_selected);

        bottomNavigationLayout.setNameColor(R.color.text_black_color, R.color.color_primary);

        ImageView publishIconView = bottomNavigationLayout.getTabIconView(2);
        // The publish icon becomes a 50 dp square, and its tab is lifted by half that size. At
        // density 2 the icon is 100 px wide and the top margin is -50 px, so the icon sticks up
        // above the bar.
        int size = DensityUtils.dp2px(context, 50);
        LinearLayout.LayoutParams publishIconLp = (LinearLayout.LayoutParams) publishIconView.getLayoutParams();
        publishIconLp.width = size;
        publishIconLp.height = size;
        publishIconView.setLayoutParams(publishIconLp);
        ((LinearLayout.LayoutParams) bottomNavigationLayout.getTabLayout(2).getLayoutParams()).topMargin = -(size / 2);
    }

    @Override
    public void onBackPressed() {
        // The timestamp is updated on every press. A press at t=10000 shows the toast, and a press
        // at t=11500 gives 1500 ≤ 2000, so the app exits.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastUtils.show(context, "再按一次退出藏呗");
        } else {
            AppManager2.getInstance().exitApp();
        }
        lastBackPressTime = System.currentTimeMillis();
    }
}
