/*
 * Sizes an image view by deriving one side from the other instead of measuring it the usual way.
 * The mode, an optional width-to-height ratio and optional width and height weights come from XML
 * attributes or setters. onMeasure takes the padding-free size from the parent's spec as the
 * reference. It computes the other side from the drawable's intrinsic shape, the ratio or the
 * weights, or makes it square, then adds the padding back. Any mode outside the four constants
 * falls back to the superclass measuring.
 */
package com.welnovia.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class WrapperImageView extends AppCompatImageView{
    /** 以宽为参照生成高度 */
    public static final int TYPE_HEIGHT_BY_WIDTH = 0;
    /** 以高为参照生成宽度 */
    public static final int TYPE_WIDTH_BY_HEIGHT = 1;
    /**
     * Derives height from width using widthHeightPercent, or, if that is unset, the two weights.
     */
    public static final int TYPE_PERCENT = 2;
    /** 以宽为参照生成正方形 */
    public static final int TYPE_SQUARE = 3;

    @Retention(RetentionPolicy.CLASS)
    public @interface ImageType{}

    /**
     * -1 means not set; onMeasure checks for exactly -1 before using these values.
     */
    private float widthHeightPercent = -1f; //宽高比例
    private int widthWeight = -1; //宽度比重
    private int heightWeight = -1; //高度比重
    /**
     * Stays 0 (height follows width) when the view is built without attributes, but becomes -1
     * when attributes are given without a type, which hands measuring to the superclass.
     */
    private int type;

    public WrapperImageView(Context context) {
        this(context,null);
    }

    public WrapperImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WrapperImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr);
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        if (attrs == null){
            return;
        }

        // obtainAttributes reads only values written in this attribute set, with no theme or style
        // defaults.
        android.content.res.TypedArray ta = getResources().obtainAttributes(attrs, R.styleable.WrapperView);
        widthHeightPercent = ta.getFloat(R.styleable.WrapperView_width_height_percent,-1f);
        widthWeight = ta.getInteger(R.styleable.WrapperView_width_weight,widthWeight);
        heightWeight = ta.getInteger(R.styleable.WrapperView_height_weight,heightWeight);
        type = ta.getInteger(R.styleable.WrapperView_type,-1);
        ta.recycle();
    }

    /**
     * These setters only store the value; it is used on the next measure pass.
     */
    public void setWidthHeightPercent(float widthHeightPercent) {
        this.widthHeightPercent = widthHeightPercent;
    }

    public void setWidthWeight(int widthWeight) {
        this.widthWeight = widthWeight;
    }

    public void setHeightWeight(int heightWeight) {
        this.heightWeight = heightWeight;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();

        //处于父布局约束形成的对此View的测量规范  定值大小 适应父View 最多能取到的值
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        //处于父布局约束后 对此View的实际测量量的大小  =  父布局约束的大小 - padding
        int width = widthSize - getPaddingLeft() - getPaddingRight();
        int height = heightSize - getPaddingTop() - getPaddingBottom();

        switch (type) {
            case TYPE_HEIGHT_BY_WIDTH:
                // Without a drawable the content is square. With one, a width of 280 and a 200x100
                // intrinsic size give ceil(280*100/200) = 140, and then the vertical padding is
                // added.
                if (d == null) {
                    height = width;
                } else {
                    //当宽度已知时生成高度
                    height = (int) Math.ceil((float) width * d.getIntrinsicHeight() / d.getIntrinsicWidth());
                }
                //因为高度已经生成 所以此时 高度为高度+padding
                height += getPaddingTop() + getPaddingBottom();
                // The reported width is the spec size, whatever the spec mode.
                width = widthSize;
                break;
            case TYPE_WIDTH_BY_HEIGHT:
                if (d == null) {
                    width = height;
                } else {
                    //当高度已知时生成宽度
                    width = (int) Math.ceil((float) height * d.getIntrinsicWidth() / d.getIntrinsicHeight());
                }
                //因为宽度已经生成 所以此时 宽度为宽度+padding
                width += getPaddingLeft() + getPaddingRight();
                height = heightSize;
                break;
            case TYPE_PERCENT:
                // The ratio is width over height, truncated: 280 / 1.5 gives 186, and weights 4:3
                // give 280 * 3 / 4 = 210. If neither is set, height ends up as the spec height.
                if (widthHeightPercent != -1f) {
                    //优先采用指定的widthHeightPercent
                    height = (int) (width / widthHeightPercent);
                }else if(widthWeight != -1 && heightWeight != -1){
                    //次优采用权重来进行计算
                    height = (int) ((float) width * heightWeight / widthWeight);
                }
                //因为高度已经生成 所以此时 高度为高度+padding
                height += getPaddingTop() + getPaddingBottom();
                width = widthSize;
                break;
            case TYPE_SQUARE:
                // E.g. a content width of 280 with 5 px top and bottom padding gives a measured
                // height of 290.
                height = width + getPaddingTop() + getPaddingBottom();
                width = widthSize;
                break;
            default:
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
        }

        setMeasuredDimension(width, height);
    }
}
