/*
 * Draws a fixed-length numeric password box on top of an EditText. initView sizes the coordinate
 * arrays and limits input to digits and to mPwdLength characters. onSizeChanged fills those arrays
 * from the measured size, and onDraw paints a rounded border, divider lines and one dot per typed
 * character. onSizeChanged must run before onDraw, because the border rect and the offsets are
 * only computed there. onTextChanged hands the full string to the listener whenever the length
 * reaches mPwdLength.
 */
package com.welnovia.library.pay.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 描述：密码输入框
 */

public class PwdInputView extends EditText {

    /**
     * Drawing settings in pixels and colors. mPwdLength fixes the number of cells, and initView
     * reads it once to size the arrays and the length filter.
     */
    private int mBorderColor = Color.GRAY;
    private int mBorderRadius = 10;
    private float mBorderWidth = 3;
    private int mSplitLineColor = Color.GRAY;
    private float mSplitLineWidth = 3;
    private int mPwdColor = Color.BLACK;
    private float mPwdRadius = 10;
    private int mPwdLength = 6;

    private Paint mPaint;
    private int mWidth;
    private int mHeight;
    private RectF mBorderRectF;
    /**
     * Computed x positions, one per divider (cells minus one) and one per dot center; the dot y
     * value is shared by all cells.
     */
    private float[] mSplitLineOffsetPoint;
    private float[] mPwdCenterXOffsetPoint;
    private float mPwdCenterYOffsetPoint;

    private OnCompleteListener mOnCompleteListener;

    public PwdInputView(Context context) {
        super(context);
        initView(context);
    }

    public PwdInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PwdInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mSplitLineOffsetPoint = new float[mPwdLength - 1];
        mPwdCenterXOffsetPoint = new float[mPwdLength];

        mPaint = new Paint();
        mPaint.setAntiAlias(true);

        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter caps the text at mPwdLength, which keeps the dot indexes in onDraw
        // inside mPwdCenterXOffsetPoint.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(mPwdLength)});
    }

    /**
     * 设置输入完成事件监听器
     *
     * @param listener
     */
    public void setOnCompleteListener(OnCompleteListener listener) {
        mOnCompleteListener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // With no listener nothing is reported. With a listener, it fires on every change that
        // leaves exactly mPwdLength characters, so deleting and retyping the last digit calls it
        // again.
        if (mOnCompleteListener != null) {
            if (mPwdLength == text.length()) {
                mOnCompleteListener.onComplete(text.toString());
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The superclass drawing is not invoked, so only what is painted here shows. The white
        // fill goes down first, then the stroked border over the same rect.
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL);
        // 绘制边框
        canvas.drawRoundRect(mBorderRectF, mBorderRadius, mBorderRadius, mPaint);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mBorderColor);
        mPaint.setStrokeWidth(mBorderWidth);
        canvas.drawRoundRect(mBorderRectF, mBorderRadius, mBorderRadius, mPaint);

        // 绘制分割线
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mSplitLineColor);
        mPaint.setStrokeWidth(mSplitLineWidth);
        for (int i = 0; i < mSplitLineOffsetPoint.length; i++) {
            canvas.drawLine(mSplitLineOffsetPoint[i], mBorderWidth, mSplitLineOffsetPoint[i], (mHeight - mBorderWidth), mPaint);
        }

        // 绘制密码点
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mPwdColor);
        String text = getText().toString().trim();
        int pwdLength = text.length();
        // One dot per trimmed character, left to right; with 4 digits typed, only the first four
        // centers are used.
        for (int i = 0; i < pwdLength; i++) {
            canvas.drawCircle(mPwdCenterXOffsetPoint[i], mPwdCenterYOffsetPoint, mPwdRadius, mPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        mWidth = w;
        mHeight = h;

        // Insetting by half the stroke width keeps the whole border stroke inside the view bounds.
        mBorderRectF = new RectF(mBorderWidth / 2, mBorderWidth / 2, mWidth - mBorderWidth / 2, mHeight - mBorderWidth / 2);

        for (int i = 0; i < mSplitLineOffsetPoint.length; i++) {
            // Dividers use an integer cell width: a width of 600 gives 100, so lines sit at 100,
            // 200, 300, 400 and 500.
            int b = mWidth / mPwdLength;
            mSplitLineOffsetPoint[i] = ((i + 1) * b);
        }

        // Dot centers divide the width inside both borders: width 600 and border 3 give 594 / 6 =
        // 99 per cell, so centers at 3 + 49.5 = 52.5, then 151.5, and so on.
        float B = mWidth - 2 * mBorderWidth;
        float b = B / mPwdLength;
        for (int i = 0; i < mPwdCenterXOffsetPoint.length; i++) {
            mPwdCenterXOffsetPoint[i] = mBorderWidth + ((i * b) + b / 2);
        }

        mPwdCenterYOffsetPoint = mHeight / 2;
    }

    public interface OnCompleteListener {
        /**
         * 输入完成事件回调
         *
         * @param pwd 输入的密码
         */
        void onComplete(String pwd);
    }
}
