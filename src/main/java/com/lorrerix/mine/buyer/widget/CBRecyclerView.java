/*
 * A RecyclerView whose own touch handling can be switched off. While disabled, it returns false
 * for every touch event reaching its onTouchEvent, so it neither consumes nor handles the touch
 * and the event passes back to the parent.
 */
package com.lorrerix.mine.buyer.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 内部recyclerview可点击事件
 */

public class CBRecyclerView extends RecyclerView {
    public CBRecyclerView(Context context) {
        super(context);
    }

    public CBRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CBRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Defaults to false, so the list ignores its own touches until setEnableClickEvent(true) is
     * called.
     */
    private boolean mEnableClickEvent;

    public void setEnableClickEvent(boolean enableClickEvent) {
        mEnableClickEvent = enableClickEvent;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mEnableClickEvent) {
            return super.onTouchEvent(event);
        }
        return false;
    }
}
