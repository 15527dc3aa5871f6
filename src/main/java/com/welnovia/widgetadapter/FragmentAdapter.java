/*
 * Pages a list of fragments in the order they are added. getItemId uses getItemKey, and
 * FragmentPagerAdapter builds each page's fragment tag from that id. getItemPosition gives
 * POSITION_NONE for fragments no longer in the list, so ViewPager drops them on
 * notifyDataSetChanged.
 */
package com.welnovia.widgetadapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment页面适配器：页面以 getItemKey() 区分，换了Fragment的位置在 notifyDataSetChanged 后重建
 */
public class FragmentAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();

    public FragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }

    public List<Fragment> getFragments() {
        // Returns the live list, so a change made through it reaches the pager after
        // notifyDataSetChanged.
        return fragments;
    }

    /**
     * 页面的唯一标识，默认是位置
     */
    public long getItemKey(int position) {
        // With this default, a new fragment placed at an old position gets the old tag, so
        // FragmentPagerAdapter finds and reattaches the fragment already added instead of the new
        // one. Override with a key unique to each fragment if fragments get replaced.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return getItemKey(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        int position = fragments.indexOf(object);
        return position < 0 ? POSITION_NONE : position;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
