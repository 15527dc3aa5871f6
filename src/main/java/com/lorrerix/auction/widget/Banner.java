/*
 * Shows a horizontally paged list of pictures and videos by attaching a horizontal
 * LinearLayoutManager, a BannerAdapter and a PagerSnapHelper to itself, so each swipe settles on
 * one page. A scroll listener tracks the centred page, reports page changes to an optional
 * OnBannerPagerChangedListener, and pauses the adapter's video whenever the centred page equals
 * mVideoPosition. setData hands the list to the adapter and rewinds the tracked page to 0.
 */
package com.lorrerix.auction.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.support.v7.widget.PagerSnapHelper;
import android.util.AttributeSet;

import com.lorrerix.common.service.model.ImageModel;

import java.util.List;

public class Banner extends RecyclerView {

    private static final String TAG = "Banner";
    private BannerAdapter mBannerAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private SnapHelper mSnapHelper;
    /**
     * Index of the page last reported as centred; it is compared on every scroll-state change, so
     * the listener fires once per real page change, not once per state.
     */
    private int mCurrentPosition;
    /**
     * Page index the scroll listener compares with mCurrentPosition before pausing; it starts at
     * 0.
     */
    private int mVideoPosition = 0;
    private boolean isScrollAutoStopVideoPlay = true;

    public Banner(Context context) {
        super(context);
        initView(context);
    }

    public Banner(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public Banner(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mLinearLayoutManager = new LinearLayoutManager(context, HORIZONTAL, false);
        setLayoutManager(mLinearLayoutManager);
        mBannerAdapter = new BannerAdapter(context, this);
        setAdapter(mBannerAdapter);
        mSnapHelper = new PagerSnapHelper();
        mSnapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Midpoint of the first and last visible items: mid-swipe from page 2 to 3 gives
                // (2+3)/2 = 2, and once snapped with only page 3 showing it gives 3. With no
                // children both calls return -1, giving -1.
                int position = (mLinearLayoutManager.findFirstVisibleItemPosition() + mLinearLayoutManager.findLastVisibleItemPosition()) / 2;
                if (mCurrentPosition != position) {
                    if (mOnBannerPagerChangedListener != null) {
                        mOnBannerPagerChangedListener.onBannerPagerChanged(mCurrentPosition, position);
                    }
                    mCurrentPosition = position;
                }
                // Runs on each state change, including the start of a drag, so touching the page
                // at mVideoPosition pauses its video.
                if (isScrollAutoStopVideoPlay) {
                    if (mVideoPosition == mCurrentPosition) {
                        onPauseVideo();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * 设置图片和轮播图
     */
    public void setData(List<ImageModel> list) {
        mBannerAdapter.setData(list);
        mBannerAdapter.notifyDataSetChanged();
        // Rewound without calling the listener, so a refreshed list reports no page change.
        mCurrentPosition = 0;
    }

    private OnBannerPagerChangedListener mOnBannerPagerChangedListener;

    public void setOnBannerPagerChangedListener(OnBannerPagerChangedListener onBannerPagerChangedListener) {
        mOnBannerPagerChangedListener = onBannerPagerChangedListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
        super.onDetachedFromWindow();
    }

    public void onPauseVideo() {
        mBannerAdapter.onPauseVideo();
    }

    public interface OnBannerPagerChangedListener {
        /**
         * 滑动切换了
         *
         * @param oldPosition 之前的位置
         * @param newPosition 滑动后当前的位置
         */
        void onBannerPagerChanged(int oldPosition, int newPosition);
    }
}
