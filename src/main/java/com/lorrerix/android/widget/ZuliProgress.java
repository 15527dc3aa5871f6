/*
 * A horizontal progress bar whose range is fixed to 0..MAX_LEVEL; setLevel passes the level
 * straight through, so level 3 fills three fifths, and ProgressBar clamps values outside the
 * range.
 */
package com.lorrerix.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 助力等级进度条（1..MAX_LEVEL 级）
 */
public class ZuliProgress extends ProgressBar {

    public static final int MAX_LEVEL = 5;

    public ZuliProgress(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(MAX_LEVEL);
    }

    public void setLevel(int level) {
        setProgress(level);
    }
}
