/*
 * Draws a fixed-length numeric password box as a rounded border split into equal cells, with a
 * filled dot for each digit typed instead of the digits themselves. All geometry is computed in
 * onSizeChanged from the view size and then reused by onDraw. Input is limited to digits, capped
 * at the cell count, has no cursor and shows no copy or paste menu. Whenever the text reaches the
 * full length, the completion listener receives it.
 */
package com.lorrerix.common.service.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

public class PwdInputView extends EditText {

    /**
     * mWidth and mHeight mirror the last size from onSizeChanged and are used for the split lines
     * and vertical center.
     */
    private int mWidth, mHeight;
    private int mBorderColor = Color.GRAY;
    private int mBorderRadius = 10;
    private float mBorderWidth = 3.0f;
    private int mSplitLineColor = Color.GRAY;
    private float mSplitLineWidth = 3.0f;
    private int mPwdColor = Color.BLACK;
    private float mPwdRadius = 10;
    /**
     * Sets the cell count, the input length cap and the array sizes; all are derived in initView,
     * so changing this value later would not resize them.
     */
    private int mPwdLength = 6;

    private Paint mPaint;

    private RectF mBorderRectF;

    /**
     * X positions of the lines between cells, one fewer than the cell count, and the dot centers,
     * one per cell.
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
        // The length filter keeps the text at most six digits long, so the dot loop in onDraw
        // never indexes past the center array.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(mPwdLength)});
        // No cursor is shown because the digits are drawn as dots by onDraw.
        setCursorVisible(false);

        enableCopy(this);
    }

    public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
        mOnCompleteListener = onCompleteListener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Fires on every change that leaves the text at full length, not just the first time it
        // gets there.
        if (mOnCompleteListener != null && mPwdLength == text.length()) {
            mOnCompleteListener.onComplete(text.toString());
        }
    }

    /**
     * super.onDraw is not called, so the EditText never paints its own text; only the background,
     * border, split lines and dots appear.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // 绘制边框 start
        // 绘制背景
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(mBorderRectF, mBorderRadius, mBorderRadius, mPaint);

        // 绘制边框
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mBorderColor);
        mPaint.setStrokeWidth(mBorderWidth);
        canvas.drawRoundRect(mBorderRectF, mBorderRadius, mBorderRadius, mPaint);
        // 绘制边框 end

        // 绘制分割线 start
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mSplitLineColor);
        mPaint.setStrokeWidth(mSplitLineWidth);
        for (int i = 0; i < mSplitLineOffsetPoint.length; i++) {
            canvas.drawLine(mSplitLineOffsetPoint[i], mBorderWidth,
                    mSplitLineOffsetPoint[i], mHeight - mBorderWidth, mPaint);
        }
        // 绘制分割线 end

        // 绘制密码 start
        int pwdLength, i;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mPwdColor);
        // Trimmed text length sets how many dots are drawn, filling cells from left to right.
        for (i = 0, pwdLength = getText().toString().trim().length(); i < pwdLength; i++) {
            canvas.drawCircle(mPwdCenterXOffsetPoint[i], mPwdCenterYOffsetPoint, mPwdRadius, mPaint);
        }
        // 绘制密码 end
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        mWidth = w;
        mHeight = h;

        // The border rect is inset by half the stroke width so the full stroke stays inside the
        // view bounds.
        mBorderRectF = new RectF(mBorderWidth / 2, mBorderWidth / 2,
                mWidth - (mBorderWidth / 2), mHeight - (mBorderWidth / 2));

        for (int i = 0; i < mSplitLineOffsetPoint.length; i++) {
            // mWidth / mPwdLength is integer division: a width of 605 gives cells of 100, so lines
            // fall at 100 through 500.
            mSplitLineOffsetPoint[i] = mWidth / mPwdLength * (i + 1);
        }

        float width = mWidth - mBorderWidth * 2;
        // Dots are spaced over the width minus both borders: width 605 and border 3 give cells of
        // about 99.83, so the first center is about 3 + 49.92 = 52.92.
        float policyWidth = width / mPwdLength;
        for (int i = 0; i < mPwdCenterXOffsetPoint.length; i++) {
            mPwdCenterXOffsetPoint[i] = mBorderWidth + (i * policyWidth + policyWidth / 2);
        }

        // mHeight / 2 is integer division before widening to float, so an odd height of 101 gives
        // 50.
        mPwdCenterYOffsetPoint = mHeight / 2;
    }

    public interface OnCompleteListener {
        void onComplete(String result);
    }

    /**
     * Despite its name, this blocks copy and paste: long-click is off and both action-mode
     * callbacks refuse to create a menu.
     */
    public void enableCopy(EditText editText){
        editText.setLongClickable(false);

        ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Returning false cancels the action mode, so the selection toolbar never appears.
                return false;
            }
            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }
            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }
            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        };

        editText.setCustomSelectionActionModeCallback(actionModeCallback);

        // The insertion action mode callback exists only from API 23, so older devices get only
        // the selection block.
        if (Build.VERSION.SDK_INT >= 23) {
            editText.setCustomInsertionActionModeCallback(actionModeCallback);
        }
    }
}
