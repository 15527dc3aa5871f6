/*
 * Wraps one ArgbEvaluator with fixed start and end colors, so a fraction maps to a blended color.
 */
package com.lorrerix.android.utils;

import android.animation.ArgbEvaluator;

/**
 * 两个颜色之间按比例取色（0 = from，1 = to）
 */
public class ArgbAnimator {

    private final ArgbEvaluator mEvaluator = new ArgbEvaluator();
    private final int mFromColor;
    private final int mToColor;

    public ArgbAnimator(int fromColor, int toColor) {
        mFromColor = fromColor;
        mToColor = toColor;
    }

    public int getFractionColor(float fraction) {
        // The fraction is clamped to 0..1 first, so 1.5 gives mToColor and -0.2 gives mFromColor
        // instead of an extrapolated color.
        return (int) mEvaluator.evaluate(Math.min(1f, Math.max(0f, fraction)), mFromColor, mToColor);
    }
}
