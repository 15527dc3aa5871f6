/*
 * Draws a rounded-rectangle border and fill behind a TextView's text, with per-corner radii and
 * colors that follow the selected, pressed and enabled state. init reads sizes, colors and radii
 * from XML once and caches the radius arrays. The state overrides call updateColors, which stores
 * the colors to paint and reports whether they changed; only a change triggers a redraw. onDraw
 * draws the border, then the fill inside it, then the text on top, reusing one Paint and one Path
 * and RectF pair per shape.
 */
package com.welnovia.supertextview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Path.Direction;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

public class SuperTextView extends TextView {
    private static final String TAG = "SuperTextView";
    private Context context;
    // 未设置颜色的标记值
    private int unsetColor = -2;
    /**
     * 矩形框相关属性
     */
    private Path strokePath;
    private RectF strokeRect;
    private float[] strokeRadii = new float[8];
    // 边框颜色
    private int strokeColor = Color.BLACK;
    // 按下时边框颜色
    private int strokePressedColor = Color.WHITE;
    // 被选中时边框颜色
    private int strokeSelectedColor = Color.WHITE;
    // 禁用时边框颜色
    private int strokeEnabledColor = Color.WHITE;

    // 边框宽度,不设置或者为<=0为不显示边框
    private float strokeWidth = 0;
    // 矩形所有圆角半径
    private float cornersRadius;
    // 矩形左上角圆角半径
    private float cornerTopLeftRadius;
    // 矩形右上角圆角半径
    private float cornerTopRightRadius;
    // 矩形左下角圆角半径
    private float cornerBottomLeftRadius;
    // 矩形右下角圆角半径
    private float cornerBottomRightRadius;

    /**
     * 矩形填充色
     */
    private Path solidPath;
    private RectF solidRect;
    private float[] solidRadii = new float[8];
    // 填充颜色,未设置时不填充
    private int solidColor;
    // 按下时的颜色
    private int solidPressedColor;
    // 被选中时的颜色
    private int solidSelectedColor;
    // 禁用时的颜色
    private int solidEnabledColor;

    private Paint paint;

    // 当前边框颜色
    private int currentStrokeColor;
    // 当前矩形填充色
    private int currentSolidColor;
    // view显示区域长宽
    private int viewHeight;
    private int viewWidth;

    public SuperTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        // Uses the same default style TextView's own two-argument constructor uses, so theme text
        // styling still applies.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        this.context = context;

        // 1.获取布局里配置参数,并赋初值,单位px

        loadAttributes(attrs, defStyle);

        // 2.初始化画笔
        paint = new Paint();
        resetPaint();

        // 3.更新当前画笔颜色
        updateColors(isEnabled(), isSelected(), isPressed());

        // 4.缓存矩形的圆角半径
        strokeRadii = buildRadii(0);
        // Radii are cached only here, after loadAttributes has set the corners and stroke width.
        // The fill radii shrink by half the stroke so the fill follows the border's inner edge:
        // with an 8px corner and a 4px stroke, the border path uses 8 and the fill uses 6.
        solidRadii = buildRadii(strokeWidth / 2);
    }

    private void loadAttributes(AttributeSet attrs, int defStyle) {
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.SuperTextView, defStyle, 0);
        // Each read falls back to the field's current value, so with no stroke_width the width
        // stays 0 and no border is drawn.
        strokeWidth = ta.getDimension(R.styleable.SuperTextView_stroke_width,
                strokeWidth);

        strokeColor = ta.getColor(R.styleable.SuperTextView_stroke_color,
                strokeColor);

        strokePressedColor = ta.getColor(
                R.styleable.SuperTextView_stroke_pressed_color, unsetColor);

        strokeSelectedColor = ta.getColor(
                R.styleable.SuperTextView_stroke_selected_color, unsetColor);

        strokeEnabledColor = ta.getColor(
                R.styleable.SuperTextView_stroke_enabled_color, unsetColor);

        solidColor = ta.getColor(R.styleable.SuperTextView_solid_color,
                unsetColor);

        solidPressedColor = ta.getColor(
                R.styleable.SuperTextView_solid_pressed_color, unsetColor);

        solidSelectedColor = ta.getColor(
                R.styleable.SuperTextView_solid_selected_color, unsetColor);

        solidEnabledColor = ta.getColor(
                R.styleable.SuperTextView_solid_enabled_color, unsetColor);

        // Read first because it is every corner's fallback: with corners_radius 8px and
        // corners_top_left_radius 4px, the top-left corner is 4 and the other three are 8.
        cornersRadius = ta.getDimension(R.styleable.SuperTextView_corners_radius, cornersRadius);
        cornerTopLeftRadius = ta
                .getDimension(R.styleable.SuperTextView_corners_top_left_radius, cornersRadius);
        cornerTopRightRadius = ta
                .getDimension(R.styleable.SuperTextView_corners_top_right_radius, cornersRadius);
        cornerBottomRightRadius = ta
                .getDimension(R.styleable.SuperTextView_corners_bottom_right_radius, cornersRadius);
        cornerBottomLeftRadius = ta
                .getDimension(R.styleable.SuperTextView_corners_bottom_left_radius, cornersRadius);
        ta.recycle();
    }

    /**
     * 设置边框颜色
     *
     * @param color
     */
    public void setStrokeColor(int color) {
        this.strokeColor = color;
        // State selection is re-run because the current color may be a fallback to this base
        // color.
        updateColors(isEnabled(), isSelected(), isPressed());
        invalidate();
    }

    /**
     * 设置填充颜色
     *
     * @param color
     */
    public void setSolidColor(int color) {
        this.solidColor = color;
        updateColors(isEnabled(), isSelected(), isPressed());
        invalidate();
    }

    private void resetPaint() {
        // Clears the style, width and color left by the previous shape before the next one sets
        // its own.
        paint.reset();
        paint.setAntiAlias(true);// 设置画笔抗锯齿
        paint.setDither(true);// 防抖动
        paint.setFilterBitmap(true);// 过滤位图
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Size is read on every draw, so the shapes follow the latest layout size.
        viewWidth = super.getWidth();
        viewHeight = super.getHeight();

        // Border, then fill, then super.onDraw, so the text sits above both shapes.
        drawStroke(canvas);
        drawSolid(canvas);
        super.onDraw(canvas);
    }

    /**
     * 画边框
     *
     * @param canvas
     */
    private void drawStroke(Canvas canvas) {
        if (0 >= strokeWidth) {
            return;
        }
        if (null == strokePath) {
            // Path and RectF are created once and reset on later draws rather than allocated every
            // frame.
            strokePath = new Path();
        } else {
            strokePath.reset();
        }

        if (null == strokeRect) {
            strokeRect = new RectF();
        } else {
            strokeRect.setEmpty();
        }
        // 设置矩形边框的显示区域
        strokeRect.set(strokeWidth / 2, strokeWidth / 2, viewWidth - strokeWidth / 2,
                viewHeight - strokeWidth / 2);
        // 添加圆角矩形PATH
        strokePath.addRoundRect(strokeRect, strokeRadii, Direction.CW);

        resetPaint();
        paint.setStyle(Style.STROKE);
        // A stroke is centred on its path, so insetting by half the width keeps the border inside
        // the view: with a 4px stroke on a 100px width, the rect spans 2 to 98 and the paint
        // covers 0 to 100.
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(currentStrokeColor);
        canvas.drawPath(strokePath, paint);
    }

    /**
     * 填充矩形背景
     *
     * @param canvas
     */
    private void drawSolid(Canvas canvas) {
        // The check uses the base solidColor, so pressed, selected or disabled fill colors show
        // only when solid_color is also set.
        if (unsetColor == solidColor) {
            return;
        }
        if (null == solidPath) {
            solidPath = new Path();
        } else {
            solidPath.reset();
        }
        if (null == solidRect) {
            solidRect = new RectF();
        } else {
            solidRect.setEmpty();
        }
        // Insetting by the full stroke width starts the fill where the border's inner edge ends:
        // with a 4px stroke on a 100px width, the fill spans 4 to 96, so the two do not overlap.
        solidRect.set(strokeWidth, strokeWidth, viewWidth - strokeWidth, viewHeight - strokeWidth);
        solidPath.addRoundRect(solidRect, solidRadii, Direction.CW);

        resetPaint();
        paint.setStyle(Style.FILL);
        paint.setColor(currentSolidColor);
        canvas.drawPath(solidPath, paint);
    }

    /**
     * 用于记录 圆角矩形四个圆角半径,每个圆角有一个x轴半径和一个y轴半径来描述,所以长度为8的数组就可以表示4各圆角呢.
     *
     * @return
     */
    private float[] buildRadii(float offsetHalfStroke) {
        float tempTopLeft = cornerTopLeftRadius;
        float tempTopRight = cornerTopRightRadius;
        float tempBottomRight = cornerBottomRightRadius;
        float tempBottomLeft = cornerBottomLeftRadius;

        // Order is top-left, top-right, bottom-right, bottom-left, as Path.addRoundRect expects,
        // with equal x and y radii for each corner.
        return new float[]{tempTopLeft - offsetHalfStroke, tempTopLeft - offsetHalfStroke,
                tempTopRight - offsetHalfStroke, tempTopRight - offsetHalfStroke,
                tempBottomRight - offsetHalfStroke, tempBottomRight - offsetHalfStroke,
                tempBottomLeft - offsetHalfStroke, tempBottomLeft - offsetHalfStroke};
    }

    @Override
    public void setPressed(boolean pressed) {
        // super runs first so isEnabled and isSelected report current state; the new pressed value
        // is passed in directly.
        super.setPressed(pressed);

        if (updateColors(isEnabled(), isSelected(), pressed)) {
            invalidate();
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);

        if (updateColors(isEnabled(), selected, isPressed())) {
            invalidate();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        if (updateColors(enabled, isSelected(), isPressed())) {
            invalidate();
        }
    }

    /**
     * 更新画笔颜色，先边框后矩形填充色
     *
     * @param enabled
     * @param selected
     * @param pressed
     * @return 完成更新的画笔返回true，否则返回false
     */
    private boolean updateColors(boolean enabled, boolean selected, boolean pressed) {
        // Priority is selected, then pressed, then disabled, then normal; the enabled-named color
        // is the one used when the view is disabled. For example, pressed with no stroke pressed
        // color yields unsetColor, which the check below replaces with strokeColor.
        int strokeCurrColor = !selected ? (pressed ? strokePressedColor : !enabled ? strokeEnabledColor : strokeColor) : strokeSelectedColor;
        if (unsetColor == strokeCurrColor) {
            strokeCurrColor = strokeColor;
        }
        boolean changed = strokeCurrColor != currentStrokeColor;
        if (changed) {
            currentStrokeColor = strokeCurrColor;
        }

        int solidCurrColor = !selected ? (pressed ? solidPressedColor : !enabled ? solidEnabledColor
                : solidColor)
                : solidSelectedColor;
        if (unsetColor == solidCurrColor) {
            // If solidColor is itself unset the result stays unsetColor, and drawSolid then skips
            // the fill.
            solidCurrColor = solidColor;
        }
        if (solidCurrColor != currentSolidColor) {
            currentSolidColor = solidCurrColor;
            changed = true;
        }
        return changed;
    }
}
