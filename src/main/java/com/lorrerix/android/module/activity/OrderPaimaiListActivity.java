/*
 * Shows a tabbed list of auction orders: a five-page ViewPager fed by a FragmentPagerAdapter is
 * tied to a MagicIndicator tab strip, and both take their titles and page count from the tab
 * array. Page 1 uses OrderJimaiFragment and every other page uses OrderPaimaiFragment, and each is
 * given its index. Tabs 2 to 4 show count badges from the latest UserMode fetched from the server.
 * That fetch runs on create and again whenever an OrderRefresh or PaySuccModel event arrives over
 * the event bus, and each successful result rebuilds the tab titles.
 */
package com.lorrerix.android.module.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrerix.android.R;
import com.lorrerix.android.api.api.Api;
import com.lorrerix.android.api.api.HttpUtils;
import com.lorrerix.android.api.api.SimpleSubscriber;
import com.lorrerix.android.api.model.UserMode;
import com.lorrerix.android.model.PaySuccModel;
import com.lorrerix.android.model.UserInfoModel;
import com.lorrerix.android.module.base.BaseActivity;
import com.lorrerix.android.module.fragment.OrderJimaiFragment;
import com.lorrerix.android.module.fragment.OrderPaimaiFragment;
import com.lorrerix.android.module.model.OrderRefresh;
import com.lorrerix.android.utils.DensityUtils;
import com.lorrerix.android.utils.EventBusUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderPaimaiListActivity extends BaseActivity {

    @BindView(R.id.indicator_order)
    MagicIndicator tabLayoutTask;

    @BindView(R.id.list_order)
    ViewPager viewPager;
    @BindView(R.id.title)
    TextView txtTitle;
    /**
     * Last user data from a successful response. It is null until the first one arrives, and while
     * it is null every badge stays hidden.
     */
    UserMode mUserModel;

    /**
     * Kept as a field so the network callback can call notifyDataSetChanged and rebuild the title
     * views with new counts.
     */
    CommonNavigatorAdapter commonNavigatorAdapter;

    /**
     * The order here is shared by both adapters. Index 1 selects the other fragment class, and
     * indices 2, 3 and 4 map to the unpaid, unshipment and unreceipt counts, so reordering this
     * array means updating getItem and getTitleView to match.
     */
    String[] tab = new String[]{"全部", "竞价记录", "待付款", "待发货", "待收货"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        // Must come after setContentView, because the bound views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);


        // Selects the initial page. A missing extra gives 0; the mapping to a page is applied
        // after the indicator is bound.
        final int detailID = getIntent().getIntExtra("detailID", 0);
        txtTitle.setText("拍卖订单");
        // With five pages, a limit of 4 keeps every page alive once it has been created, so
        // switching tabs does not recreate fragments.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {

                Fragment fragment;
                // Both branches pass the same position and isHot arguments; only the fragment
                // class differs.
                if (i == 1) {
                    fragment = new OrderJimaiFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", i);
                    bundle.putBoolean("isHot", true);
                    fragment.setArguments(bundle);

                } else {
                    fragment = new OrderPaimaiFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", i);
                    bundle.putBoolean("isHot", true);
                    fragment.setArguments(bundle);
                }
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
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the five titles across the indicator's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tab.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(OrderPaimaiListActivity.this);
                commonPagerTitleView.setContentView(R.layout.item_order_tab);
                final TextView tvTitle = (TextView) commonPagerTitleView.findViewById(R.id.title);
                final TextView tvDesc = (TextView) commonPagerTitleView.findViewById(R.id.desc);

                tvTitle.setText(tab[index]);

                // The badge starts hidden. It is shown only for tabs 2 to 4, only when mUserModel
                // is present and only when the count is above zero. For example, auctionUnpaid 3
                // shows "3" on tab 2, while 0 keeps it hidden.
                tvDesc.setVisibility(View.GONE);
                if (mUserModel != null) {
                    if (index == 2) {
                        if (mUserModel.auctionUnpaid > 0) {
                            tvDesc.setVisibility(View.VISIBLE);
                            tvDesc.setText(String.valueOf(mUserModel.auctionUnpaid));
                        }
                    } else if (index == 3) {
                        if (mUserModel.auctionUnshipment > 0) {
                            tvDesc.setVisibility(View.VISIBLE);
                            tvDesc.setText(String.valueOf(mUserModel.auctionUnshipment));
                        }
                    } else if (index == 4) {
                        if (mUserModel.auctionUnreceipt > 0) {
                            tvDesc.setVisibility(View.VISIBLE);
                            tvDesc.setText(String.valueOf(mUserModel.auctionUnreceipt));
                        }
                    }
                }

                // Only selection changes the styling: a selected title is bold in the accent
                // color, a deselected one is plain black, and both stay at size 14. onLeave and
                // onEnter are empty, so there is no transition between the two states.
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        tvTitle.setTextSize(14);
                        tvTitle.getPaint().setFakeBoldText(true);
                        tvTitle.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        tvTitle.setTextSize(14);
                        tvTitle.getPaint().setFakeBoldText(false);
                        tvTitle.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });
                // Tapping a title moves the pager. The pager then reports the change back to the
                // indicator through the ViewPagerHelper binding below.
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                // MODE_EXACTLY draws the line at the fixed 18dp width set below, rather than
                // matching the width of the title.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(DensityUtils.dp2px(OrderPaimaiListActivity.this, 18));
                indicator.setRoundRadius(DensityUtils.dp2px(OrderPaimaiListActivity.this, 8));
                indicator.setColors(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));
                return indicator;
            }
        };
        commonNavigator.setAdapter(commonNavigatorAdapter);
        tabLayoutTask.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator, which is what
        // triggers onSelected and onDeselected on the titles.
        ViewPagerHelper.bind(tabLayoutTask, viewPager);
        // The page is offset by one from detailID: 0 (also the default) opens page 1, and 3 opens
        // page 4. A detailID of 4 leaves the pager on page 0.
        if (detailID != 4)
            viewPager.setCurrentItem(detailID + 1);

        // Registered only after the adapters exist, because both event handlers end up calling
        // commonNavigatorAdapter. It is unregistered in onDestroy.
        EventBusUtils.register(this);
        // First fetch of the badge counts. Until it succeeds the tabs show no badges.
        onRequestUSerData();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, so the refetch and the later adapter
     * update start there. Both event types trigger the same refetch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(OrderRefresh refresh) {
        onRequestUSerData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(PaySuccModel model) {
        onRequestUSerData();
    }

    /**
     * Only a response with retCode 0 and non-null data replaces mUserModel and redraws the tabs.
     * Any other code leaves the previous counts on screen.
     */
    private void onRequestUSerData() {
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().getUseInfoZw(), new SimpleSubscriber<UserInfoModel>() {
            @Override
            protected void _onNext(UserInfoModel m) {
                if (m.retCode == 0) {
                    mUserModel = m.data;
                    if (mUserModel!=null){
                        commonNavigatorAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }
}
