/*
 * Draws a row of small round dots that marks which page of a scrolling list is current.
 * setIndicatorCount builds one ImageView per page, setPosition moves the highlight, and
 * bindRecyclerView calls setPosition whenever a bound RecyclerView stops scrolling. Every dot
 * shows one of two drawable objects, one for the selected look and one for the rest.
 * mCurrentSelectedPosition records which child currently shows the selected drawable.
 */
package com.lorrerix.common.service.widget.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welnovia.utils.DensityUtils;

public class PointIndicatorView extends LinearLayout {

    private static final String TAG = "PointIndicatorView";

    private Context mContext;
    private GradientDrawable mSelectedDrawable;
    private GradientDrawable mUnselectedDrawable;

    private int mSelectedColor = Color.RED;
    private int mUnselectedColor = Color.GRAY;

    private int mIndicatorMargin;
    /**
     * Index of the child that currently shows the selected drawable. Rebuilding the dots does not
     * reset it, so it can point past the end until the scroll listener clamps it.
     */
    private int mCurrentSelectedPosition;

    public PointIndicatorView(Context context) {
        super(context);
        initView(context);
    }

    public PointIndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PointIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        mCurrentSelectedPosition = 0;
        // Default gap before every dot except the first, converted from 10 dp to pixels.
        // setIndicatorCount(int, int) replaces it with a raw pixel value.
        mIndicatorMargin = DensityUtils.dip2px(context, 10);

        GradientDrawable drawable;
        // 设置默认选中的指示点
        int size = DensityUtils.dip2px(context, 5);
        drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(mSelectedColor);
        drawable.setSize(size, size);
        // A radius of half the side length makes a full circle. Integer division rounds it down,
        // so a dot 15 px wide gets a 7 px radius.
        drawable.setCornerRadius(size / 2);
        mSelectedDrawable = drawable;

        // 设置默认未选择到指示点
        drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(mUnselectedColor);
        drawable.setSize(size, size);
        drawable.setCornerRadius(size / 2);
        mUnselectedDrawable = drawable;
    }

    public void setIndicatorColor(int selectedColor, int unselectedColor) {
        mSelectedColor = selectedColor;
        mUnselectedColor = unselectedColor;
        // Every dot holds one of these two drawable objects, so recoloring them changes all
        // existing dots without rebuilding the row.
        mSelectedDrawable.setColor(selectedColor);
        mUnselectedDrawable.setColor(unselectedColor);
    }

    public void setIndicatorCount(int count, int indicatorMargin) {
        mIndicatorMargin = indicatorMargin;
        setIndicatorCount(count);
    }

    /**
     * Clears the row and adds count dots, all unselected. No dot is highlighted until setPosition
     * runs. A count of zero or less leaves the row empty, and the scroll listener then returns at
     * once.
     */
    public void setIndicatorCount(int count) {
        removeAllViews();
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = mIndicatorMargin;
        ImageView imageView;
        for (int i = 0; i < count; i++) {
            imageView = new ImageView(mContext);
            imageView.setImageDrawable(mUnselectedDrawable);
            // The first dot keeps default layout params so the row starts flush. Every later dot
            // shares one params object that carries the left margin.
            if (i != 0) {
                imageView.setLayoutParams(params);
            }
            super.addView(imageView);
        }
    }

    /**
     * Both the stored index and position must name existing children. Otherwise getChildAt returns
     * null and the call on the cast result throws a NullPointerException.
     */
    public void setPosition(int position) {
        ((ImageView) getChildAt(mCurrentSelectedPosition)).setImageDrawable(mUnselectedDrawable);
        ((ImageView) getChildAt(position)).setImageDrawable(mSelectedDrawable);
        mCurrentSelectedPosition = position;
    }

    /**
     * Only the idle state is handled, so the dot moves once per drag or fling rather than on every
     * frame. The layout manager must be a LinearLayoutManager, or the cast throws.
     */
    public void bindRecyclerView(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (getChildCount() <= 0) {
                    return;
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // If the dots were rebuilt with fewer entries, the stored index may be out of
                    // range. It then falls back to the first dot before that dot is cleared.
                    if (mCurrentSelectedPosition >= getChildCount()) {
                        mCurrentSelectedPosition = 0;
                    }
                    ((ImageView) getChildAt(mCurrentSelectedPosition)).setImageDrawable(mUnselectedDrawable);
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // Averages the last and first visible positions, then reduces the result by the dot
                    // count. For example, with 3 dots, 4 and 6 give (4+6)/2 % 3 = 2.
                    int position = (layoutManager.findLastVisibleItemPosition() + layoutManager.findFirstVisibleItemPosition()) / 2 % getChildCount();
                    setPosition(position % getChildCount());
                }
            }
        });
    }
}
