/*
 * Draws a two-sided arrow head, either an open chevron stroked with lineWidth or a filled
 * triangle, pointing left, up, right or down, with an optional tail line from the tip. Sizes start
 * from dp defaults and are overridden by XML attributes in init. onMeasure derives the half-width
 * spread from radius and the half angle, onSizeChanged places the tip, wings and tail using that
 * spread, and onDraw joins them into one path. The paint color follows a ColorStateList resolved
 * against the drawable state, and flip animates rotation between 0 and 180 degrees, alternating
 * direction on each call.
 */
package com.welnovia.arrowview;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

/**
 * 两直角边创建的箭头，自带动画
 * 可以左、上、右、底四个方向可选择
 * 三角箭头可以由 开口箭头代替
 * 自带翻转动画，边角弧度调整，线框和填充
 * 由两条直角边和斜边，加两顶点组成路线，左箭头绘制如下例开口朝向左所示：
 * 直角边由摆动角度变化赐定，顶点间隔边由边框宽度，和摆动角度决定
 * 在view测量和布局过程中，确定顶点位置
 * 默认箭头朝向左，状态为开口
 * <p/>
 * wing
 * *
 * *
 * *
 * *
 * *
 * tip *************** tail
 * *
 * *
 * *
 * *
 * *
 * wing
 */
public class ArrowView extends View {
    //箭头指向
    public static final int DIRECTION_LEFT = 0;//默认
    public static final int DIRECTION_TOP = 1;
    public static final int DIRECTION_RIGHT = 2;
    public static final int DIRECTION_BOTTOM = 3;

    //箭头状态
    public static final int TYPE_OPEN = 0;//开口
    public static final int TYPE_CLOSED = 1;//填充颜色

    //边线角坐标
    private Point tip;
    private Point leftWing;
    private Point rightWing;
    private Point tail;
    private int direction;
    private int type;

    //填充绘制路线
    private Path path;
    private Paint paint;
    private ColorStateList color;
    //边框宽度
    private int lineWidth;
    //边框长度
    private int radius;
    //边框间隔
    private int spread;
    //摆幅角
    private int angle = 45;
    //是否画出边角
    private boolean hasTail;
    //边角弧度
    private int cornerRadius = 0;

    /**
     * Start and end of the next flip; they are swapped when each animation starts, so successive
     * calls alternate between 0 to 180 and 180 to 0.
     */
    private int fromAngle = 0;
    private int toAngle = 180;

    /**
     * 初始化路线绘制参数
     */
    public ArrowView(Context context) {
        super(context, null);
        init(context, null);
    }

    public ArrowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ArrowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Defaults are set before readAttributes so attributes that are absent keep them: a 2dp line,
     * a 10dp radius and, further down, white.
     */
    private void init(Context context, @Nullable AttributeSet attrs) {
        path = new Path();
        lineWidth = dpToPx(getContext(), 2);
        radius = dpToPx(getContext(), 10);

        readAttributes(context, attrs);

        paint = new Paint();
        if (color == null) {
            color = ColorStateList.valueOf(Color.WHITE);
        }
        paint.setColor(color.getColorForState(getDrawableState(), Color.WHITE));

        paint.setAntiAlias(true);

        // Open arrows are stroked outlines. Closed arrows keep the paint's default fill style,
        // drop the tail and zero lineWidth, so measuring and tip placement add no stroke inset.
        if (type == TYPE_OPEN) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(lineWidth);
        } else {
            hasTail = false;
            lineWidth = 0;
        }

        // CornerPathEffect rounds each joint of the path by cornerRadius, which defaults to 0.
        CornerPathEffect effect = new CornerPathEffect(cornerRadius);
        paint.setPathEffect(effect);
    }

    /**
     * 配置到自定义的值
     */
    private void readAttributes(Context context, @Nullable AttributeSet attrs) {
        // Only attributes set in XML appear in the index list, so the default passed to each
        // getter is just a fallback.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ArrowView);
        int count = typedArray.getIndexCount();
        for (int i = 0; i < count; i++) {
            int index = typedArray.getIndex(i);
            if (R.styleable.ArrowView_arrow_color == index) {
                color = typedArray.getColorStateList(index);
            } else if (R.styleable.ArrowView_arrow_line_width == index) {
                lineWidth = typedArray.getDimensionPixelSize(index, lineWidth);
            } else if (R.styleable.ArrowView_arrow_angle == index) {
                // The attribute is the full opening angle and is halved; for example, 90 gives a
                // half angle of 45.
                angle = typedArray.getInt(index, 90) / 2;// 传入整个角度，求摆动角度
            } else if (R.styleable.ArrowView_arrow_radius == index) {
                radius = typedArray.getDimensionPixelSize(index, radius);
            } else if (R.styleable.ArrowView_arrow_corner_radius == index) {
                cornerRadius = typedArray.getDimensionPixelSize(index, cornerRadius);
            } else if (R.styleable.ArrowView_arrow_mode == index) {
                direction = typedArray.getInt(index, direction);
            } else if (R.styleable.ArrowView_arrow_type == index) {
                type = typedArray.getInt(index, type);
            } else if (R.styleable.ArrowView_arrow_tail == index) {
                hasTail = typedArray.getBoolean(index, hasTail);
            }
        }
        typedArray.recycle();
    }

    /**
     * 翻转动画，默认180度
     */
    public void flip() {
        // Animates the rotation property over 300 ms using the current pair of angles.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "rotation", fromAngle, toAngle);
        objectAnimator.setDuration(300);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Swapping at start makes the next flip run back the other way; a flip started
                // while one is running uses the already swapped pair.
                int temp = fromAngle;
                fromAngle = toAngle;
                toAngle = temp;
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        objectAnimator.start();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        updateColor();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        updateColor();
    }

    public void setColorRes(@ColorRes int colorRes) {
        setColor(ColorStateList.valueOf(getResources().getColor(colorRes)));
    }

    public void setColorInt(@ColorInt int colorInt) {
        setColor(ColorStateList.valueOf(colorInt));
    }

    public void setColor(ColorStateList colorStateList) {
        if (null == colorStateList) {
            return;
        }
        this.color = colorStateList;
        updateColor();
    }

    /**
     * Resolves the color for the current drawable state, falling back to white, and redraws; it
     * runs whenever selection, enablement or the color list changes.
     */
    private void updateColor() {
        paint.setColor(color.getColorForState(getDrawableState(), Color.WHITE));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Needs the points from computePoints, so onSizeChanged must have run first. The wings
        // join through the tip, and closing adds the base edge between the wings to form a
        // triangle.
        path.reset();
        //左翼开始绘制点
        path.moveTo(leftWing.x, leftWing.y);
        //绘制到中点
        path.lineTo(tip.x, tip.y);
        //绘制到右翼
        path.lineTo(rightWing.x, rightWing.y);

        if (TYPE_CLOSED == type) {
            path.close();
        }

        // The tail is a separate subpath from the tip along the arrow's axis.
        if (hasTail) {
            path.moveTo(tip.x, tip.y);
            path.lineTo(tail.x, tail.y);
        }

        canvas.drawPath(path, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // spread is half the arrow's width across its axis: round(tan(angle) * radius), so angle
        // 45 and radius 20px give spread 20. The size comes from this geometry, padding and
        // lineWidth, not from the measure specs: a left arrow with no tail, no padding and a 4px
        // line measures 24 by 44.
        spread = (int) Math.round(Math.tan(angle * Math.PI / 180) * radius);
        if (DIRECTION_TOP == direction || DIRECTION_BOTTOM == direction) {
            setMeasuredDimension(spread * 2 + getPaddingRight() + getPaddingLeft() + lineWidth,
                    (hasTail ? radius * 2 : radius) + getPaddingBottom() + getPaddingTop() + lineWidth);
        } else {
            setMeasuredDimension((hasTail ? radius * 2 : radius) + getPaddingLeft() + getPaddingRight() + lineWidth,
                    spread * 2 + getPaddingTop() + getPaddingBottom() + lineWidth);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        computePoints();
    }

    /**
     * The tip sits lineWidth inside the padding on the pointed side and is centered on the other
     * axis. The wings lie radius back from it and spread out to each side, and the tail ends at
     * twice radius back. Continuing the left example, the tip is (4, 22) and the wings are (24, 2)
     * and (24, 42).
     */
    private void computePoints() {
        if (DIRECTION_BOTTOM == direction) {
            tip = new Point(getWidth() / 2, getHeight() - getPaddingBottom() - lineWidth);
            leftWing = new Point(tip.x - spread, tip.y - radius);
            rightWing = new Point(tip.x + spread, leftWing.y);
            tail = new Point(tip.x, tip.y - radius * 2);
        } else if (DIRECTION_RIGHT == direction) {
            tip = new Point(getWidth() - getPaddingRight() - lineWidth, getHeight() / 2);
            leftWing = new Point(tip.x - radius, tip.y - spread);
            rightWing = new Point(leftWing.x, tip.y + spread);
            tail = new Point(tip.x - radius * 2, tip.y);
        } else if (DIRECTION_TOP == direction) {
            tip = new Point(getWidth() / 2, getPaddingTop() + lineWidth);
            leftWing = new Point(tip.x - spread, tip.y + radius);
            rightWing = new Point(tip.x + spread, leftWing.y);
            tail = new Point(tip.x, tip.y + radius * 2);
        } else {
            tip = new Point(getPaddingLeft() + lineWidth, getHeight() / 2);
            leftWing = new Point(tip.x + radius, tip.y - spread);
            rightWing = new Point(leftWing.x, tip.y + spread);
            tail = new Point(tip.x + radius * 2, tip.y);
        }
    }

    /**
     * Scales dp by densityDpi over the 160 dpi baseline and truncates, so 2dp at 320 dpi is 4px.
     * Without a window manager the metrics keep their defaults.
     */
    private int dpToPx(Context context, float dp) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(displayMetrics);
        }
        return (int) (dp * (displayMetrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT));
    }
}
