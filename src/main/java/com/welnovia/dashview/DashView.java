/*
 * Draws a horizontal dashed line through the view's vertical centre, either as straight dashes or
 * as small round dots, with an optional filled circle at each end that can be pushed part-way past
 * the view's edges. Settings come from XML attributes through init and parseAttributes, or from
 * the setters, and are kept in fields that onDraw reads on every pass. onMeasure sets the height
 * to the circle diameter when a radius is set, and otherwise to the stroke width.
 */
package com.welnovia.dashview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.PathEffect;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

public class DashView extends View {

    /**半径*/
    private int radius = 0;

    /**虚线类型*/
    private int type;
    /**虚线的点间隔*/
    private int dashGap;
    /**虚线线宽*/
    private int dashWidth;
    /**虚线两端外边距*/
    private int dashPadding = 30;

    /**虚线颜色*/
    private int dashColor = Color.BLACK;
    /**圆颜色*/
    private int circleColor = Color.RED;

    private int strokeWidth = 1;

    /**偏移比例*/
    private float offsetPercent = 0.5f;

    private Paint paint;
    /**
     * Reused for both the line and the end circles, and reset before each is built.
     */
    private Path path;

    public DashView(Context context) {
        super(context);
        init(context, null);
    }

    public DashView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DashView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs){
        // Set before parsing, because the parser passes the current fields back as fallbacks, so
        // XML values for gap and width replace these defaults.
        dashGap = dpToPx(context, 5);//默认线虚5dp
        dashWidth = dashGap;
        parseAttributes(context, attrs);
        paint = new Paint();
        paint.setColor(dashColor);
        paint.setAntiAlias(true);

        path = new Path();
    }

    private void parseAttributes(Context context, @Nullable AttributeSet attrs){
        // getIndexCount and getIndex visit only the attributes that are present, so each attribute
        // left out keeps its field default.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DashView);
        int N = typedArray.getIndexCount();
        for(int i = 0; i < N; i++){
            int attr = typedArray.getIndex(i);
            if(R.styleable.DashView_dash_view_circle_radius == attr){
                setRadius(typedArray.getDimensionPixelOffset(attr, radius));
            }else if(R.styleable.DashView_dash_view_type == attr){
                setType(typedArray.getInt(attr, type));
            }else if(R.styleable.DashView_dash_view_dash_gap == attr){
                setDashGap(typedArray.getDimensionPixelOffset(attr, dashGap));
            }else if(R.styleable.DashView_dash_view_dash_width == attr){
                setDashWidth(typedArray.getDimensionPixelOffset(attr, dashWidth));
            }else if(R.styleable.DashView_dash_view_dash_padding == attr){
                setDashPadding(typedArray.getDimensionPixelOffset(attr, dashPadding));
            }else if(R.styleable.DashView_dash_view_dash_color == attr){
                setDashColor(typedArray.getColor(attr, dashColor));
            }else if(R.styleable.DashView_dash_view_circle_color == attr){
                setCircleColor(typedArray.getColor(attr, circleColor));
            }else if(R.styleable.DashView_dash_view_storke_width == attr){
                setStrokeWidth(typedArray.getDimensionPixelOffset(attr, strokeWidth));
            }else if(R.styleable.DashView_dash_view_offset_percent == attr){
                setOffsetPercent(typedArray.getFloat(attr, offsetPercent));
            }
        }
        // The array goes back to the framework here and must not be read after this line.
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Halving the height places the line, and the circles, through the vertical middle of the
        // view.
        float centerY = getHeight()/2.0f;

        // With radius 10 and the default 0.5, offset is 10, which shifts each circle outward by
        // half its diameter.
        float offset = radius*2.0f*offsetPercent;
        //画虚线
        path.reset();
        // With padding 30, radius 10, gap 10 and offset 10, the start x is 30 + 10 + 10 - 10 = 40,
        // and the end point below mirrors it at width - 40.
        path.moveTo(dashPadding + radius + dashGap - offset, centerY);
        // One paint serves both the line and the circles, so colour, style, width and dash are set
        // before each draw, and a setter called later takes effect at the next one.
        paint.setColor(dashColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);

        if(1 == type){
            //圆点虚线
            Path p = new Path();
            // Each dot is a circle of radius 3 px, stamped every dashGap pixels along the line, so
            // dashWidth has no effect in this style.
            p.addCircle(0, 0, 3, Path.Direction.CW);
            PathEffect effects = new PathDashPathEffect(p, dashGap, 0, PathDashPathEffect.Style.ROTATE);
            paint.setPathEffect(effects);
        }else{
            //直线虚线
            PathEffect effects = new DashPathEffect(new float[] {dashGap,dashWidth},0);
            paint.setPathEffect(effects);
        }
        path.lineTo(getWidth() - radius - dashGap + offset - dashPadding, centerY);
        canvas.drawPath(path, paint);

        //画两边的圆 衔接
        if(radius > 0){
            path.reset();
            // Centres sit at radius - offset and width - radius + offset. At offsetPercent 0 the
            // circles lie just inside the edges, and at 1 their centres lie one radius outside.
            path.addCircle(radius - offset, centerY, radius, Path.Direction.CW);
            path.addCircle(getWidth() - radius + offset, centerY, radius, Path.Direction.CW);
            paint.setColor(circleColor);
            // FILL replaces the STROKE style used for the line, so the circles are drawn solid in
            // circleColor.
            paint.setStyle(Paint.Style.FILL);
            canvas.drawPath(path, paint);
        }
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
        invalidate();
    }

    public int getDashGap() {
        return dashGap;
    }

    public void setDashGap(int dashGap) {
        this.dashGap = dashGap;
        invalidate();
    }

    public int getDashWidth() {
        return dashWidth;
    }

    public void setDashWidth(int dashWidth) {
        this.dashWidth = dashWidth;
        invalidate();
    }

    public int getDashPadding() {
        return dashPadding;
    }

    public void setDashPadding(int dashPadding) {
        this.dashPadding = dashPadding;
    }

    public int getDashColor() {
        return dashColor;
    }

    public void setDashColor(@ColorInt int dashColor) {
        this.dashColor = dashColor;
    }

    public int getCircleColor() {
        return circleColor;
    }

    public void setCircleColor(@ColorInt int circleColor) {
        this.circleColor = circleColor;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        // the measured height follows the stroke width
        requestLayout();
        invalidate();
    }

    public float getOffsetPercent() {
        return offsetPercent;
    }

    public void setOffsetPercent(float offsetPercent) {
        // Clamps the value to the range 0 to 1, so the offset never goes beyond one full diameter.
        if(offsetPercent > 1){
            offsetPercent = 1;
        }
        if(offsetPercent < 0){
            offsetPercent = 0;
        }
        this.offsetPercent = offsetPercent;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if(radius > 0){
            // When a radius is set it takes priority, so a radius of 12 gives a height of 24
            // whatever the stroke width is.
            setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec(radius * 2, MeasureSpec.getMode(widthMeasureSpec)));
        }else if(strokeWidth > 0){
            setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec(strokeWidth, MeasureSpec.getMode(widthMeasureSpec)));
        }else{
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
    

    private int dpToPx(Context context, float dpValue) {
        DisplayMetrics metrics = new DisplayMetrics();
        // If this returns null, the metrics are left exactly as they were constructed.
        WindowManager windowManager = (WindowManager) context.getSystemService("window");
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(metrics);
        }
        // Scales by densityDpi / 160. At 480 dpi, the default 5 dp becomes 5 × 3 = 15 px.
        return (int)(dpValue * (metrics.densityDpi / 160.0f));
    }

}
