/*
 * Serves as the RecyclerView subclass that holds banners; each of its three constructors runs the
 * superclass constructor and then passes its context and any XML attributes (null when built in
 * code) on to initView.
 */
package com.lorrerix.common.service.widget.banner;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class BannerRecyclerView extends RecyclerView {
    public BannerRecyclerView(Context context) {
        super(context);
        initView(context, null);
    }

    public BannerRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public BannerRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void initView(Context context, @Nullable AttributeSet attrs) {

    }
}
