/*
 * Shows a three-tab screen in which a ViewPager holds one fragment per tab and a MagicIndicator
 * strip of titles stays in step with it. The tab array sets the labels and also the count in both
 * adapters, so the pages and the titles always match in number. Tapping a title moves the pager to
 * that page. ViewPagerHelper feeds swipes back to the indicator so the underline follows the page.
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
import com.lorrerix.android.module.fragment.PaimaiFragment;
import com.lorrerix.android.module.fragment.PaimaiJimoFragment;
import com.lorrerix.android.module.fragment.PaimaiLastFragment;
import com.lorrerix.android.utils.DensityUtils;
import com.lorrerix.android.widget.FindTextSizeChangTitleView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class PaimaiActivity extends BaseActivity {
  /**
   * Both views are null until ButterKnife.bind runs in onCreate.
   */
  @BindView(R.id.indicator_paimai) MagicIndicator indicatorPaimai;
  @BindView(R.id.page_paimai) ViewPager pagePaimai;
  /**
   * Index 0 maps to PaimaiJimoFragment, 1 to PaimaiFragment and anything higher to
   * PaimaiLastFragment. Adding a label without a new getItem branch therefore adds another
   * PaimaiLastFragment page.
   */
  String[] tab = {"静默拍", "预拍卖", "往期拍卖"};

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_paimai);
    // Must come after setContentView, because binding looks the ids up in the inflated layout.
    ButterKnife.bind(this);
    // With three pages and a limit of 2, every page stays alive from any position. For example,
    // from page 0 both pages 1 and 2 are retained, so fragments are not rebuilt when switching
    // tabs.
    pagePaimai.setOffscreenPageLimit(2);
    // FragmentPagerAdapter keeps fragments it has created in the fragment manager, so getItem runs
    // only when no fragment exists yet for that position.
    pagePaimai.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
      @Override public Fragment getItem(int position) {
        // Each branch passes the same arguments, its position and isHot set to true; only the
        // fragment class differs.
        if (position == 0) {
          PaimaiJimoFragment fragment = new PaimaiJimoFragment();
          Bundle bundle = new Bundle();
          bundle.putInt("position", position);
          bundle.putBoolean("isHot", true);
          fragment.setArguments(bundle);
          return fragment;
        } else if (position == 1) {
          PaimaiFragment fragment = new PaimaiFragment();
          Bundle bundle = new Bundle();
          bundle.putInt("position", position);
          bundle.putBoolean("isHot", true);
          fragment.setArguments(bundle);
          return fragment;
        } else {
          PaimaiLastFragment fragment = new PaimaiLastFragment();
          Bundle bundle = new Bundle();
          bundle.putInt("position", position);
          bundle.putBoolean("isHot", true);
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
    CommonNavigator commonNavigator = new CommonNavigator(this);
    // Adjust mode spreads the titles evenly across the indicator's width instead of letting them
    // scroll.
    commonNavigator.setAdjustMode(true);
    commonNavigator.setAdapter(new CommonNavigatorAdapter() {

      @Override public int getCount() {
        return tab.length;
      }

      // index is final so the click listener below can capture it; each title view jumps to its
      // own page.
      @Override public IPagerTitleView getTitleView(Context context, final int index) {
        FindTextSizeChangTitleView simplePagerTitleView = new FindTextSizeChangTitleView(context);
        simplePagerTitleView.setTextSize(14);
        simplePagerTitleView.setNormalColor(
            ContextCompat.getColor(getApplicationContext(), R.color.black));
        // The selected and normal colors are swapped on the title view as pages change, so the
        // current tab shows in colorAccent.
        simplePagerTitleView.setSelectedColor(
            ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));
        simplePagerTitleView.setText(tab[index]);
        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            pagePaimai.setCurrentItem(index);
          }
        });
        return simplePagerTitleView;
      }

      @Override public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
        // MODE_EXACTLY fixes the underline to lineWidth instead of stretching it to the title's
        // width.
        linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        linePagerIndicator.setLineWidth(DensityUtils.dp2px(PaimaiActivity.this, 18f));
        linePagerIndicator.setRoundRadius(DensityUtils.dp2px(PaimaiActivity.this, 8f));
        linePagerIndicator.setColors(
            ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));
        return linePagerIndicator;
      }
    });
    indicatorPaimai.setNavigator(commonNavigator);
    // Runs after setNavigator so the bound navigator already exists; without this the indicator
    // would not move when the user swipes.
    ViewPagerHelper.bind(indicatorPaimai, pagePaimai);
  }
}
