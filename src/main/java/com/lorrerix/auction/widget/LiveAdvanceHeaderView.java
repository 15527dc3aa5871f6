/*
 * Header view that inflates one layout into itself and exposes the VerticalBannerView found in it;
 * all three constructors funnel into initView.
 */
package com.lorrerix.auction.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lorrerix.auction.R;
import com.welnovia.widget.VerticalBannerView;

public class LiveAdvanceHeaderView extends LinearLayout {

    private VerticalBannerView mAdBanner;

    public LiveAdvanceHeaderView(Context context) {
        this(context, null);
    }

    public LiveAdvanceHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveAdvanceHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    public void initView(Context context, @Nullable AttributeSet attrs, int defStyleAttr){
        // Inflated with attachToRoot false and then added, so the layout's root becomes this
        // view's child; calling initView again would add a second copy.
        View view = LayoutInflater.from(context).inflate(R.layout.widget_live_advance_notice_view, this, false);

        mAdBanner = view.findViewById(R.id.ad_banner);

        super.addView(view);

    }

    public VerticalBannerView getBannerView(){
        return mAdBanner;
    }
}
