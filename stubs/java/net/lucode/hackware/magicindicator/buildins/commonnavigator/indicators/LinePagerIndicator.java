/*
 * Stand-in for MagicIndicator's LinePagerIndicator (not served): a rounded line at the bottom, under
 * the selected title, that slides with the pager.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {
    /** The line is setLineWidth wide; in the other modes it is as wide as the title. */
    public static final int MODE_EXACTLY = 2;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mLineHeight;
    private int mMode;
    private float mLineWidth;
    private float mRoundRadius;
    private ViewGroup mTitles;
    private int mPosition;
    private float mPositionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    /** The line takes the first colour. */
    public void setColors(Integer... colors) {
        // Keeps only the first colour; MagicIndicator's line blends between consecutive colours as
        // the pages scroll.
        mPaint.setColor(colors[0]);
    }

    @Override
    public void onPositionDataProvide(ViewGroup titleContainer) {
        mTitles = titleContainer;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mPositionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        View current = mTitles.getChildAt(mPosition);
        if (current == null) {
            return;
        }
        View next = mTitles.getChildAt(mPosition + 1);
        if (next == null) {
            next = current;
        }
        float left = left(current) + (left(next) - left(current)) * mPositionOffset;
        float right = right(current) + (right(next) - right(current)) * mPositionOffset;
        canvas.drawRoundRect(left, getHeight() - mLineHeight, right, getHeight(), mRoundRadius, mRoundRadius, mPaint);
    }

    private float left(View title) {
        // MagicIndicator's wrap-content mode narrows the line to the title's content; here every
        // mode but exactly spans the whole title.
        return mMode == MODE_EXACTLY ? title.getLeft() + (title.getWidth() - mLineWidth) / 2 : title.getLeft();
    }

    private float right(View title) {
        return mMode == MODE_EXACTLY ? left(title) + mLineWidth : title.getRight();
    }
}
