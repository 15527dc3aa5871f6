/*
 * A horizontal ProgressBar capped at 100, whose startAnimating and reset both return the progress
 * to 0.
 */
package com.lorrerix.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 下载进度条（0~100）
 */
public class ArrowDownloadButton extends ProgressBar {

    public ArrowDownloadButton(Context context, AttributeSet attrs) {
        // Passing the horizontal style attribute draws a bar instead of the default spinner.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }

    public void startAnimating() {
        setProgress(0);
    }

    public void reset() {
        setProgress(0);
    }
}
