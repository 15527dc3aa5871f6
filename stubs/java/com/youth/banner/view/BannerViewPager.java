/*
 * Stand-in for youth Banner 1.4's BannerViewPager (not served): the ViewPager inside Banner.
 */
package com.youth.banner.view;

import android.content.Context;
import android.support.v4.view.ViewPager;

public class BannerViewPager extends ViewPager {

    public BannerViewPager(Context context) {
        super(context);
    }
}
