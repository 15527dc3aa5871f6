/*
 * A square spinner of twelve spokes whose opacity rises from faint to full around the circle,
 * turned in 30-degree steps by a repeating ValueAnimator. The animator writes the step into
 * frameIndex and invalidates, and onDraw rotates the whole spoke set by frameIndex times 30
 * degrees. Size and color come from the constructor arguments or from attributes, with 32 dp and
 * white as defaults. The animation starts on attach or when the view becomes visible and is torn
 * down on detach or when it is hidden, after which the next start builds a new animator.
 */
package com.welnovia.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.welnovia.utils.DensityUtils;

/**
 * 加载动画View
 */
public class LoadingView extends View {

    private Paint paint;
    private ValueAnimator animator;
    /**
     * Holds a step from 0 to 12 set by the animator; 12 means a 360-degree turn and is drawn like
     * 0.
     */
    private int frameIndex = 0;
    /**
     * Side length in pixels, used as both the measured width and height and to scale the spokes.
     */
    private int size;
    private int color;
    private final static int SEGMENT_COUNT = 12; // 分割段数
    private final static int ANGLE_STEP = 360 / SEGMENT_COUNT; // 每段旋转角度（30度）

    /* 用于代码中动态构建视图时使用 */
    public LoadingView(Context context, int size, int color) {
        super(context);
        this.size = size;
        this.color = color;

        this.initPaint();
    }

    public LoadingView(Context context) {
        this(context, null);
    }

    /* 系统调用此构造器 */
    public LoadingView(Context context, AttributeSet attrs) {
        // The LoadingStyle theme attribute supplies default styling where the layout gives none.
        this(context, attrs, R.attr.LoadingStyle);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 获取用户自定义属性
        final TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.LoadingView, defStyleAttr, 0);
        size = a.getDimensionPixelSize(R.styleable.LoadingView_loading_view_size,
                DensityUtils.dpToPx(context, 32.0F));
        color = a.getInt(R.styleable.LoadingView_android_color, Color.WHITE);
        a.recycle();

        this.initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setColor(int color) {
        this.color = color;
        this.paint.setColor(color);
        invalidate();
    }

    /**
     * 设置View区域尺寸大小
     */
    public void setSize(int size) {
        this.size = size;
        // Only a new layout is requested; the spokes scale with the new size on the next draw.
        this.requestLayout();
    }

    public void startAnimation() {
        // Reused while it exists; stopAnimation sets it to null, so a new one is built after a
        // stop.
        if (null == animator) {
            // Steps 0 to 11 over 600 ms, about 50 ms per frame (the end value 12 draws like 0).
            // Each step rotates by 30 degrees, so the spinner moves in jumps.
            animator = ValueAnimator.ofInt(0, SEGMENT_COUNT); // 帧序号0~12，12与0等效
            animator.addUpdateListener(updateListener);
            animator.setDuration(600);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.start();
        } else {
            // 存在动画，确保在运行（有可能被停止了）
            if (!animator.isStarted()) {
                animator.start();
            }
        }
    }

    public void stopAnimation() {
        if (null != animator) {
            animator.removeUpdateListener(updateListener);
            animator.removeAllUpdateListeners();
            animator.cancel();
            // With the field null, the next startAnimation builds and starts a new animator from
            // step 0.
            animator = null;
        }
    }

    private ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            frameIndex = (Integer) animation.getAnimatedValue();
            invalidate(); // 刷新View
        }
    };

    private void drawSpokes(Canvas canvas, int rotation) {
        // Example: a size of 96 gives spokes 8 pixels wide and 16 pixels long; integer division
        // truncates for sizes not divisible by 12 or 6.
        int strokeWidth = size / SEGMENT_COUNT;
        int len = size / 6;

        paint.setStrokeWidth(strokeWidth);

        // The rotation turns around the view's center before the origin moves there, so every
        // spoke below is placed relative to the center.
        canvas.rotate(rotation, size / 2, size / 2);
        canvas.translate(size / 2, size / 2); // 复位到区域中心

        float alpha = 0;
        for (int i = 0; i < SEGMENT_COUNT; i++) {
            // Turning 30 degrees before each spoke spaces the twelve spokes evenly around the
            // circle.
            canvas.rotate(ANGLE_STEP);

            // Spoke i gets an alpha of 255 times (i + 1) / 12: about 21 for the first, 42 for the
            // second and 255 for the last, which gives the fading tail.
            alpha += 1;
            paint.setAlpha((int) (255.0f * alpha / SEGMENT_COUNT));

            // 复位到区域顶部，padding=strokeWidth / 2
            canvas.translate(0, -size / 2 + strokeWidth / 2);
            // 绘制线
            canvas.drawLine(0, 0, 0, len, paint);
            // 复位到中心
            canvas.translate(0, size / 2 - strokeWidth / 2);
        }
    }

    /**
     * Ignores the parent's measure specs and always reports size by size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        /**
         * 对于 View 的 onMeasure 方法的简单分析：
         * 我们首先来看一下UNSPECIFIED，这个单词的意思是未指定，未指定的含义是什么呢？这个模式主要用于系统内部，
         * 應該是表示一个父容器对于子容器没有任何束缚，子容器想要给予多大尺寸就给予多大尺寸。
         *
         * EXACTLY这个单词的意思是精确，在这里很好证明，父容器检测到View所需要的精确大小，这个时候View的最终大小就是SpecSize所指定的值。
         *
         * AT_MOST 對於 wrap_content，这種模式则很特殊，尺寸大小並不是固定的，是由子容器來決定的
         */
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 在新图层上绘制，绘制完成后恢复
        int savedCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null,
                Canvas.ALL_SAVE_FLAG);

        // Example: frameIndex 3 rotates the spokes by 90 degrees. The layer saved above is
        // restored afterwards, so the rotations and translations in drawSpokes do not stay on the
        // canvas.
        drawSpokes(canvas, frameIndex * ANGLE_STEP);

        // 结束绘制
        canvas.restoreToCount(savedCount);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // 将当前View attached to a window, 开启动画
        startAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // 将当前View不再 attached to a window，停止动画
        stopAnimation();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Any value other than VISIBLE, such as INVISIBLE or GONE, stops and discards the
        // animator.
        if (visibility == VISIBLE) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }
}
