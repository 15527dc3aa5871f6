/*
 * Rotates a list of styled strings through a fading TextSwitcher, advancing one entry per tick of
 * a self-reposting runnable. setResources shows the first entry, but rotation starts only when
 * setTextStillTime posts the first tick; detaching from the window cancels the pending tick.
 */
package com.lorrerix.android.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播文字：每隔 stillTime 换下一条
 */
public class TextSwitchView extends TextSwitcher implements ViewSwitcher.ViewFactory {

    private List<SpannableStringBuilder> mResources = new ArrayList<>();
    private int mIndex;
    private long mStillTime = 3000;

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            if (!mResources.isEmpty()) {
                // Wraps around: with three entries, index 2 moves to 0. With an empty list the
                // tick still reposts itself but changes no text.
                mIndex = (mIndex + 1) % mResources.size();
                setText(mResources.get(mIndex));
            }
            postDelayed(this, mStillTime);
        }
    };

    public TextSwitchView(Context context) {
        this(context, null);
    }

    public TextSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(this);
        setInAnimation(context, android.R.anim.fade_in);
        setOutAnimation(context, android.R.anim.fade_out);
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setSingleLine();
        textView.setGravity(Gravity.CENTER_VERTICAL);
        return textView;
    }

    public void setResources(List<SpannableStringBuilder> resources) {
        // Keeps the caller's list itself, not a copy, so later edits to it join the rotation; the
        // list must not be null.
        mResources = resources;
        mIndex = 0;
        if (!resources.isEmpty()) {
            setText(resources.get(0));
        }
    }

    public void setTextStillTime(long time) {
        mStillTime = time;
        // Removing first keeps a single pending tick, so repeated calls don't start parallel
        // rotations.
        removeCallbacks(mNext);
        postDelayed(mNext, time);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mNext);
        super.onDetachedFromWindow();
    }
}
