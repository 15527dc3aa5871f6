/*
 * Fills the view with a single-colour circle whose top touches the view's top edge, so the visible
 * part forms a curved shape sized from the view's width and height. onSizeChanged caches the size,
 * and onDraw derives the radius from it. onDraw then draws into a saved layer and restores it. The
 * colour comes from a state list that is white by default.
 */
package com.lorrerix.mine.buyer.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * 弧形
 */
public class ArcView extends View {

    private Context mContext;
    private int mArcHeight = 120;//弧形的高度
    private int mDirection = 1;//正弧形，逆弧形;
    private int mWidth;//view宽度
    private int mHeight;//view高度

    private Path mPath;
    private Rect mRect;//矩形
    private Paint mPaint;//画笔

    private float mRadius;//半径
    private Point mCircleCenter;//圆心

    /**
     * Starts as plain white; onDraw resolves it against the current drawable state and falls back
     * to white.
     */
    private ColorStateList mArcColorStateList;//颜色

    public ArcView(Context context) {
        super(context);
        initView(context);
    }

    public ArcView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ArcView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);

        mRect = new Rect();
        mPath = new Path();

        mArcColorStateList = ColorStateList.valueOf(Color.WHITE);

        mCircleCenter = new Point();
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Cached for the radius formula in onDraw; a draw before the first size change would see 0
        // here.
        mHeight = getHeight();
        mWidth = getWidth();
        mRadius = mWidth / 2;
        mCircleCenter.x = mWidth / 2;
        mCircleCenter.y = mWidth / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setColor(mArcColorStateList.getColorForState(getDrawableState(), Color.WHITE));

        // Drawing goes into an offscreen layer the size of the canvas, which restoreToCount below
        // composites back and pops.
        int saveCount = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(),
                null, Canvas.ALL_SAVE_FLAG);

        //画圆
        mRadius = mWidth * mWidth / (mHeight * 8) + mHeight / 4;
        // The line above computes width²/(8·height) + height/4 in integer arithmetic. For example,
        // 800 wide and 200 high gives 400 + 50 = 450, and this adds 10 to reach 460. A height of 0
        // makes that division throw.
        mRadius = mRadius + 10;
        // With the centre at y equal to the radius, the circle's top touches y = 0. A radius above
        // half the width (460 > 400 in the example) makes it span the full width, while its lower
        // part falls outside the view.
        canvas.drawCircle(getWidth() / 2, mRadius, mRadius, mPaint);
        canvas.drawRect(mRect, mPaint);

        mPaint.setXfermode(null);
        canvas.restoreToCount(saveCount);
    }


}
