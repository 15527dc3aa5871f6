/*
 * Shows the user's orders as five tabs, each an OrderFragment created with its position, with a
 * MagicIndicator tab bar kept in step with the ViewPager. Tab titles can show count badges taken
 * from user info fetched from the server. That info is stored in mUserModel and the titles are
 * rebuilt through notifyDataSetChanged when it arrives. The activity registers on the event bus in
 * onCreate, unregisters in onDestroy, and reloads user info whenever an OrderRefresh or
 * PaySuccModel event is posted.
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
import com.lorrerix.android.module.fragment.OrderFragment;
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

public class OrderListActivity extends BaseActivity {
    /**
     * The tab order fixes the indexes used below: indexes 1 to 4 choose the badge counts, and
     * detailID chooses the starting tab.
     */
    String[] tab = new String[]{"全部", "寄卖中", "待付款", "待发货", "待收货"};
    @BindView(R.id.indicator_order)
    MagicIndicator tabLayoutTask;
    @BindView(R.id.list_order)
    ViewPager viewPager;
    CommonNavigatorAdapter commonNavigatorAdapter;
    /**
     * Null until the first successful user-info response; while it is null, no badges show.
     */
    UserMode mUserModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        ButterKnife.bind(this);

        // Paired with unregister in onDestroy so that the @Subscribe methods only receive events
        // while the activity is alive.
        EventBusUtils.register(this);

        // Defaults to 0 when the extra is missing, and that default opens index 1 below.
        int type = getIntent().getIntExtra("detailID", 0);

        // With five tabs, a limit of 4 keeps every fragment alive once it has been created.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Each page is a new OrderFragment whose arguments carry its index as position and
                // isHot set to true.
                OrderFragment fragment = new OrderFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                bundle.putBoolean("isHot", true);
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                return tab.length;
            }

            @Override
            public
            @Nullable
            CharSequence getPageTitle(int position) {
                return tab[position];
            }
        });

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the five titles across the width of the bar.
        commonNavigator.setAdjustMode(true);

        commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tab.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(OrderListActivity.this);
                commonPagerTitleView.setContentView(R.layout.item_order_tab);
                final TextView tvTitle = commonPagerTitleView.findViewById(R.id.title);
                final TextView tvDesc = commonPagerTitleView.findViewById(R.id.desc);

                tvTitle.setText(tab[index]);


                // The badge is hidden on every rebuild, so a count that drops to 0 disappears
                // after the next notify.
                tvDesc.setVisibility(View.GONE);

                // Index 0 never shows a badge. Indexes 1 to 4 map to consign, unpaid, unshipment
                // and unreceipt, and a badge shows only for counts above 0: unpaid 3 shows 3 on
                // index 2.
                if (mUserModel != null) {
                    if (index == 1 && mUserModel.consign > 0) {
                        tvDesc.setVisibility(View.VISIBLE);
                        tvDesc.setText(String.valueOf(mUserModel.consign));
                    } else if (index == 2 && mUserModel.unpaid > 0) {
                        tvDesc.setVisibility(View.VISIBLE);
                        tvDesc.setText(String.valueOf(mUserModel.unpaid));
                    } else if (index == 3 && mUserModel.unshipment > 0) {
                        tvDesc.setVisibility(View.VISIBLE);
                        tvDesc.setText(String.valueOf(mUserModel.unshipment));
                    } else if (index == 4 && mUserModel.unreceipt > 0) {
                        tvDesc.setVisibility(View.VISIBLE);
                        tvDesc.setText(String.valueOf(mUserModel.unreceipt));
                    }
                }


                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        // Selected and deselected states differ only in boldness and colour; the
                        // size stays 14 in both.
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
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap moves the pager, and ViewPagerHelper passes the change back to the
                        // indicator.
                        viewPager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // MODE_EXACTLY draws the line at a fixed 18dp instead of the width of the title.
                indicator.setLineWidth(DensityUtils.dp2px(OrderListActivity.this, 18));
                indicator.setRoundRadius(DensityUtils.dp2px(OrderListActivity.this, 8));
                indicator.setColors(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));
                return indicator;
            }
        };
        commonNavigator.setAdapter(commonNavigatorAdapter);


        tabLayoutTask.setNavigator(commonNavigator);

        // Forwards the pager's scroll and selection events to the indicator so the two stay in
        // step.
        ViewPagerHelper.bind(tabLayoutTask, viewPager);


        // detailID 4 keeps index 0; any other value opens index detailID+1, so 0 opens index 1 and
        // 3 opens index 4.
        if (type != 4) {
            viewPager.setCurrentItem(type + 1);
        }

        // First user-info load; the badges appear when it returns.
        onRequestUSerData();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBusUtils.unregister(this);
    }

    /**
     * Both subscribers run on the main thread and only reload user info, so the badges update
     * after an order change or a successful payment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(OrderRefresh refresh) {
        onRequestUSerData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(PaySuccModel model) {
        onRequestUSerData();
    }

    private void onRequestUSerData() {
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().getUseInfoZw(), new SimpleSubscriber<UserInfoModel>() {
            @Override
            protected void _onError(String message) {

            }

            @Override
            protected void _onNext(UserInfoModel model) {

                if (model.retCode == 0) {
                    mUserModel = model.data;
                    // The navigator rebuilds its titles, which runs the badge logic again with the
                    // new counts.
                    if (mUserModel != null) {
                        commonNavigatorAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }
}
