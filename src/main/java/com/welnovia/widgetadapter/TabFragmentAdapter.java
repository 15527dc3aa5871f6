/*
 * Adds page titles to FragmentAdapter. titles[position] is read directly, so the array needs one
 * title for every page, in page order.
 */
package com.welnovia.widgetadapter;

import android.support.v4.app.FragmentManager;

/**
 * 带标题的Fragment页面适配器（给 TabLayout.setupWithViewPager 用）
 */
public class TabFragmentAdapter extends FragmentAdapter {
    private final String[] titles;

    public TabFragmentAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
