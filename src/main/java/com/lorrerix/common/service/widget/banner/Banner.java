/*
 * Hosts a horizontal RecyclerView, inflated from banner_layout, whose PagerSnapHelper settles on
 * one item per swipe. The scale, item spacing and content loader are stored by their setters and
 * pushed to the adapter once it exists, so they can be set before or after start. start builds the
 * layout manager and adapter on its first call, hands the current data to the adapter, and jumps
 * far into the list.
 */
package com.lorrerix.common.service.widget.banner;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.SnapHelper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.lorrerix.common.service.R;

import java.util.List;

/**
 * Title : 自定义 Banner
 */

public class Banner<T> extends FrameLayout {

    private static final int MSG_NEXT = 1;
    private static final String TAG = "Banner";

    private OnBannerContentLoader<T> mOnBannerContentLoader;

    private RecyclerView mRvBanner;
    /**
     * Kept as-is. setBannerData also derives mTotalCount and a same-sized height array from it.
     */
    private List mBannerData;
    private int mTotalCount;
    private int mItemScape = 0;
    private float mScale = 1.0f;
    private int mCurrentPosition;
    private BannerRvAdapter<T> mBannerRvAdapter;
    private SnapHelper mSnapHelper;
    /**
     * One entry per data item. It is allocated only by setBannerData with a non-null list, so that
     * call must come before setBannerItemHeight.
     */
    private int[] mItemHeightArray;

    public Banner(@NonNull Context context) {
        super(context);
        initView(context, null);
    }

    public Banner(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public Banner(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(@NonNull Context context, @Nullable AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without attaching, then added explicitly through super.addView below.
        View rootView = inflater.inflate(R.layout.banner_layout, this, false);
        mRvBanner = (RecyclerView) rootView.findViewById(R.id.rv_banner);
        super.addView(rootView);
        mSnapHelper = new PagerSnapHelper();
        mSnapHelper.attachToRecyclerView(mRvBanner);
    }

    public List<T> getBannerData() {
        return mBannerData;
    }

    public void setBannerData(List<T> bannerData) {
        mBannerData = bannerData;
        // A null list gives a count of 0 but leaves any earlier height array in place.
        mTotalCount = bannerData == null ? 0 : bannerData.size();
        if (bannerData != null) {
            mItemHeightArray = new int[bannerData.size()];
        }
    }

    public RecyclerView getRvBanner() {
        return mRvBanner;
    }

    /**
     * 获得Item 间距大小
     *
     * @return Item 间的显示间距
     */
    public int getItemScape() {
        return mItemScape;
    }

    /**
     * 设置Item 间距大小
     *
     * @param itemScape Item 间距 默认为 0
     */
    public void setItemScape(int itemScape) {
        mItemScape = itemScape;
        // Before start creates the adapter, the value is only stored; start applies it later.
        if (mBannerRvAdapter != null) {
            mBannerRvAdapter.setItemSpace(mItemScape);
        }
    }

    public float getScale() {
        return mScale;
    }

    /**
     * 设置Item 缩放比例
     *
     * @param scale Item 缩放比例
     */
    public void setScale(float scale) {
        mScale = scale;
        if (mBannerRvAdapter != null) {
            mBannerRvAdapter.setScale(mScale);
        }
    }

    public OnBannerContentLoader<T> getOnBannerContentLoader() {
        return mOnBannerContentLoader;
    }

    /**
     * 设置Item 内容加载器
     *
     * @param onBannerContentLoader Item 内容加载器
     */
    public void setOnBannerContentLoader(OnBannerContentLoader<T> onBannerContentLoader) {
        mOnBannerContentLoader = onBannerContentLoader;
        if (mBannerRvAdapter != null) {
            mBannerRvAdapter.setOnBannerContentLoader(mOnBannerContentLoader);
        }
    }

    public void setBannerItemHeight(int position, int itemHeight) {
        // The position must lie within the size of the list last passed to setBannerData.
        mItemHeightArray[position] = itemHeight;
    }

    public void start() {
        // The layout manager and adapter are created once; later calls only refresh the data and
        // reposition.
        if (mBannerRvAdapter == null) {
            mRvBanner.setLayoutManager(new LinearLayoutManager(getContext(),
                    LinearLayoutManager.HORIZONTAL, false));
            mBannerRvAdapter = new BannerRvAdapter<>(getContext(), mOnBannerContentLoader);
            mBannerRvAdapter.setScale(mScale);
            mBannerRvAdapter.setItemSpace(mItemScape);
            mRvBanner.setAdapter(mBannerRvAdapter);
        }
        mBannerRvAdapter.setBannerData(mBannerData);
        mBannerRvAdapter.notifyDataSetChanged();
        // With 5 items this scrolls to position 5000, leaving thousands of positions available on
        // each side. The item-spacing value is used as the pixel offset from the start edge.
        mCurrentPosition = 0;
        // Start far into the list so the banner can scroll in both directions
        ((LinearLayoutManager) mRvBanner.getLayoutManager()).scrollToPositionWithOffset(mTotalCount * 1000, mItemScape);
    }
}
