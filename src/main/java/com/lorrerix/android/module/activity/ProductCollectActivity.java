/*
 * Shows a collection screen with two tabs, page 0 a CollectFragment and page 1 a
 * CollectPaimaiFragment. Pages switch by swiping or by tapping titles in a MagicIndicator. The
 * title array sets the page count for both adapters, and ViewPagerHelper keeps the indicator in
 * step with the pager.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrerix.android.R;
import com.lorrerix.android.module.base.BaseActivity;
import com.lorrerix.android.module.fragment.CollectFragment;
import com.lorrerix.android.module.fragment.CollectPaimaiFragment;
import com.lorrerix.android.utils.DensityUtils;
import com.lorrerix.android.widget.FindTextSizeChangTitleView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 藏品列表
 */
public class ProductCollectActivity extends BaseActivity {

  @BindView(R.id.indicator_paimai) MagicIndicator indicatorPaimai;
  @BindView(R.id.page_paimai) ViewPager pagePaimai;

  /**
   * Title order matches getItem: index 0 is the first fragment type and any other index is the
   * second.
   */
  String[] tab = new String[] { "藏品", "拍品" };

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_me_collect);
    ButterKnife.bind(this);
    ButterKnife.bind(this);

    // A limit of 2 with only two pages keeps both fragments alive once created, so switching tabs
    // does not rebuild either view.
    pagePaimai.setOffscreenPageLimit(2);

    pagePaimai.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
      @Override public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        // Both fragment types receive only their position.
        bundle.putInt("position", position);
        // Any position other than 0 gets CollectPaimaiFragment, so a third title would produce a
        // second page of that type.
        if (position == 0) {
          CollectFragment fragment = new CollectFragment();
          fragment.setArguments(bundle);
          return fragment;
        } else {

          CollectPaimaiFragment fragment = new CollectPaimaiFragment();
          fragment.setArguments(bundle);
          return fragment;
        }
      }

      @Override public int getCount() {
        return tab.length;
      }

      @Nullable @Override public CharSequence getPageTitle(int position) {
        return tab[position];
      }
    });

    CommonNavigator navigator = new CommonNavigator(this);
    // Adjust mode on splits the width evenly between the two titles instead of laying them out at
    // their own widths.
    navigator.setAdjustMode(true);

    navigator.setAdapter(new CommonNavigatorAdapter() {

      @Override public int getCount() {
        return tab.length;
      }

      @Override public IPagerTitleView getTitleView(Context context, final int index) {
        FindTextSizeChangTitleView titleView = new FindTextSizeChangTitleView(context);
        titleView.setTextSize(14f);
        // Colors are read through the application context. Normal titles use black and the
        // selected one colorAccent, which matches the underline color below.
        titleView.setNormalColor(ContextCompat.getColor(ProductCollectActivity.this.getApplicationContext(), R.color.black));
        titleView.setSelectedColor(ContextCompat.getColor(ProductCollectActivity.this.getApplicationContext(), R.color.colorAccent));
        titleView.setText(tab[index]);

        titleView.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            pagePaimai.setCurrentItem(index);
          }
        });
        return titleView;
      }

      @Override public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
        // A fixed 18 dp underline with 8 dp rounded ends, independent of title width.
        linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        linePagerIndicator.setLineWidth(DensityUtils.dp2px(ProductCollectActivity.this, 18));
        linePagerIndicator.setRoundRadius(DensityUtils.dp2px(ProductCollectActivity.this, 8));
        linePagerIndicator.setColors(ContextCompat.getColor(ProductCollectActivity.this.getApplicationContext(), R.color.colorAccent));
        return linePagerIndicator;
      }
    });

    indicatorPaimai.setNavigator(navigator);
    // Bound after the navigator is set, so pager scroll and selection drive the underline position
    // and the title colors.
    ViewPagerHelper.bind(indicatorPaimai, pagePaimai);
  }
}
