/*
 * Pages through a fixed list of views built elsewhere, using each page's view as its own key
 * object.
 */
package com.lorrerix.android.module.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class SaleTimeAdapter extends PagerAdapter {
  private List<View> list;

  public SaleTimeAdapter(List<View> list) {
    this.list = list;
  }

  @Override
  public int getCount() {
    return list.size();
  }

  @Override
  public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    ((ViewPager) container).removeView(list.get(position));
  }

  /**
   * Adds the view at this position to the container and returns that same view as the key.
   * isViewFromObject matches keys by identity, and destroyItem removes the same view. The
   * container must be a ViewPager because of the cast.
   */
  @NonNull
  @Override
  public Object instantiateItem(@NonNull ViewGroup container, int position) {
    ((ViewPager) container).addView(list.get(position));
    return list.get(position);
  }

  @Override
  public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
    return view == o;
  }
}
