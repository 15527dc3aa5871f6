/*
 * A ScrollView that passes every scroll position change, with the new and old offsets, to a single
 * listener of its own interface type. The superclass handling runs first, and the callback then
 * fires only when a listener is set.
 */
package com.welnovia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * 扩展ScrollView
 */
public class SuperScrollView extends ScrollView {

    private ScrollChangeListener scrollChangeListener;

    public SuperScrollView(Context context) {
        super(context);
    }

    public SuperScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // 滑动状态改变回调
        if (scrollChangeListener != null) {
            scrollChangeListener.onScrollChange(this, l, t, oldl, oldt);
        }
    }

    /**
     * 滑动监听接口
     */
    public interface ScrollChangeListener {
        void onScrollChange(View scrollView, int l, int t, int oldl, int oldt);
    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setCompatOnScrollChangeListener(SuperScrollView.ScrollChangeListener l) {
        this.scrollChangeListener = l;
    }
}
