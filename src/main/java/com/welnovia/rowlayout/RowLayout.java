/*
 * Builds a settings-style row with an optional left icon, a title, an optional right icon, right
 * info text, a right arrow and a bottom divider, all in a layout inflated into this LinearLayout.
 * Construction inflates the row, keeps references to its child views, then reads the XML
 * attributes. Each attribute goes through the same public setter callers use later, so XML and
 * code take one path. The setters change only those child views; the row keeps no other state.
 */
package com.welnovia.rowlayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnovia.arrowview.ArrowView;

/**
 * 带箭头控制的单条视图, 效果图如下:
 * *--------------------------------*
 * | (左边Icon)  (标题)  (右边信息)  >|
 * *--------------------------------*
 */
public class RowLayout extends LinearLayout {
    /**
     * Outer container whose height setRowHeight changes; the cast there needs its layout params to
     * be LinearLayout.LayoutParams.
     */
    private FrameLayout rowContainer;
    private ImageView rowIcon;
    private TextView rowTitle;
    private ImageView rowExtraIcon;
    private TextView rowExtraInfo;
    private ArrowView arrowView;
    private View bottomLine;

    public RowLayout(Context context) {
        this(context, null);
    }

    public RowLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors chain here with null attrs and a zero default style,
     * so all construction runs through initView.
     */
    public RowLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, @Nullable AttributeSet attrs, int defStyleAttr){
        // Inflating with this as parent but attachToRoot false gives the view layout params made
        // for a LinearLayout, while attaching is left to the addView call below.
        View view = LayoutInflater.from(context).inflate(R.layout.widget_row_layout, this, false);
        rowContainer = (FrameLayout) view.findViewById(R.id.row_layout);
        rowIcon = (ImageView) view.findViewById(R.id.iv_row_icon);
        rowTitle = (TextView) view.findViewById(R.id.tv_row_title);
        rowExtraIcon = (ImageView) view.findViewById(R.id.iv_row_extra_icon);
        rowExtraInfo = (TextView) view.findViewById(R.id.tv_row_extra_info);
        arrowView = (ArrowView) view.findViewById(R.id.arrow_view);
        bottomLine = view.findViewById(R.id.v_bottom_line);
        // Children must be looked up before applyAttributes runs, because every setter it calls
        // dereferences these fields.
        addView(view);

        applyAttributes(context, attrs, defStyleAttr);
    }

    private void applyAttributes(Context context, @Nullable AttributeSet attrs, int defStyleAttr){
        // defStyleAttr lets a theme style supply values. The loop below walks only the attributes
        // that resolved, so anything left unset keeps what the inflated layout declares.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RowLayout, defStyleAttr, 0);
        int count = ta.getIndexCount();
        for(int i = 0; i < count; i ++){
            int attr = ta.getIndex(i);
            if(attr == R.styleable.RowLayout_row_extra_icon){           // 右侧Icon
                Drawable extraIcon = ta.getDrawable(attr);
                setRowExtraIcon(extraIcon);
            }else if(attr == R.styleable.RowLayout_row_height){         // 单条视图的高度
                // The -1 fallback is the same marker setRowHeight uses to leave the height alone.
                int rowHeight = ta.getDimensionPixelOffset(attr, -1);
                setRowHeight(rowHeight);
            }else if(attr == R.styleable.RowLayout_row_icon){           // 左侧标题Icon
                Drawable rowIcon = ta.getDrawable(attr);
                setRowIcon(rowIcon);
            }else if(attr == R.styleable.RowLayout_row_title){          // 左侧标题文本
                String title = ta.getString(attr);
                setRowTitle(title);
            }else if(attr == R.styleable.RowLayout_row_title_color){    // 左侧标题颜色
                ColorStateList color = ta.getColorStateList(attr);
                setRowTitleColor(color);
            }else if(attr == R.styleable.RowLayout_row_title_text_size){// 左侧标题大小
                int textSize = ta.getDimensionPixelSize(attr, -1);
                setRowTitleSize(textSize);
            }else if(attr == R.styleable.RowLayout_row_extra_info){     // 右侧提示文本, 例如: 未选择
                String extraInfo = ta.getString(attr);
                setRowExtraInfo(extraInfo);
            }else if(attr == R.styleable.RowLayout_row_extra_info_color){   // 右侧提示文本颜色
                ColorStateList color = ta.getColorStateList(attr);
                setRowExtraInfoColor(color);
            }else if(attr == R.styleable.RowLayout_row_extra_info_text_size){// 右侧提示文本大小
                int textSize = ta.getDimensionPixelSize(attr, -1);
                setRowExtraInfoSize(textSize);
            }else if(attr == R.styleable.RowLayout_row_show_arrow){     // 控制右侧箭头是否显示
                boolean show = ta.getBoolean(attr, true);
                setRowShowArrow(show);
            }else if(attr == R.styleable.RowLayout_row_arrow_color){    // 右侧箭头颜色
                ColorStateList color = ta.getColorStateList(attr);
                setRowArrowColor(color);
            }else if(attr == R.styleable.RowLayout_row_show_bottom_line){// 是否显示底部分割线
                boolean show = ta.getBoolean(attr, true);
                setRowShowBottomLine(show);
            }else if(attr == R.styleable.RowLayout_row_bottom_line_margin_left){// 底部分割线左边距离
                // Margins are taken in pixels, and a zero fallback clears the margin.
                int marginLeft = ta.getDimensionPixelSize(attr, 0);
                setRowBottomLineMarginLeft(marginLeft);
            }else if(attr == R.styleable.RowLayout_row_bottom_line_margin_right){// 底部分割线右边距离
                int marginRight = ta.getDimensionPixelSize(attr, 0);
                setRowBottomLineMarginRight(marginRight);
            }
        }
        // Returns the TypedArray for reuse; it must not be read after this call.
        ta.recycle();
    }

    /**
     * set row icon
     * @param rowIcon
     */
    public void setRowIcon(Drawable rowIcon){
        // A null drawable hides the icon with GONE, so it takes no space. The drawable is still
        // set, so null also clears the old image.
        this.rowIcon.setVisibility(null == rowIcon ? GONE : VISIBLE);
        this.rowIcon.setImageDrawable(rowIcon);
    }

    /**
     * set row icon
     * @param resourceId
     */
    public void setRowIcon(@DrawableRes int resourceId){
        // Unlike the Drawable overload, this one always shows the icon, whatever the resource id.
        rowIcon.setVisibility(VISIBLE);
        this.rowIcon.setImageResource(resourceId);
    }

    /**
     * set row title
     * @param title
     */
    public void setRowTitle(CharSequence title){
        rowTitle.setText(title);
    }

    /**
     * set row title color
     * @param color
     */
    public void setRowTitleColor(ColorStateList color){
        rowTitle.setTextColor(color);
    }

    /**
     * set row title text size
     * @param textSize
     */
    public void setRowTitleSize(int textSize){
        // The size is raw pixels, matching getDimensionPixelSize in applyAttributes, so sp or dp
        // values must be converted first. For example, 14sp at a scale of 3 is passed as 42.
        rowTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
    }

    /**
     * set row extra info
     * @param extraInfo
     */
    public void setRowExtraInfo(CharSequence extraInfo){
        rowExtraInfo.setText(extraInfo);
    }

    /**
     * set row extra info color
     * @param color
     */
    public void setRowExtraInfoColor(ColorStateList color){
        rowExtraInfo.setTextColor(color);
    }

    /**
     * set row extra info size
     * @param textSize
     */
    public void setRowExtraInfoSize(int textSize){
        rowExtraInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    /**
     * set row show arrow
     * @param show
     */
    public void setRowShowArrow(boolean show){
        arrowView.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * set row arrow color
     * @param color
     */
    public void setRowArrowColor(ColorStateList color){
        arrowView.setColor(color);
    }

    /**
     * set row show show bottom line
     * @param show
     */
    public void setRowShowBottomLine(boolean show){
        bottomLine.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * set bottom line's margin left
     * @param marginLeft
     */
    public void setRowBottomLineMarginLeft(int marginLeft){
        ((FrameLayout.LayoutParams) bottomLine.getLayoutParams()).leftMargin = marginLeft;
        // The cast needs the divider's parent to be a FrameLayout. The margin is changed in place,
        // so requestLayout is what makes the change take effect.
        bottomLine.requestLayout();
    }

    /**
     * set bottom line's margin right
     * @param marginRight
     */
    public void setRowBottomLineMarginRight(int marginRight){
        ((FrameLayout.LayoutParams) bottomLine.getLayoutParams()).rightMargin = marginRight;
        bottomLine.requestLayout();
    }

    /**
     * 设置高度, -1 表示不修改
     * @param height
     */
    public void setRowHeight(int height){
        // The cast runs before the check, so it happens even when height is -1.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rowContainer.getLayoutParams();
        // Because -1 is the no-change marker, MATCH_PARENT, whose value is also -1, can never be
        // set through this method.
        if(-1 != height){
            params.height = height;
            rowContainer.requestLayout();
        }
    }

    public ImageView getRowExtraIconView(){
        // Gives callers the right-hand icon view itself, for changes that setRowExtraIcon does not
        // cover.
        return rowExtraIcon;
    }
    /**
     * set right extra icon
     * @param extraIcon
     */
    public void setRowExtraIcon(Drawable extraIcon){
        // Same rule as setRowIcon(Drawable): null hides the view and clears its image.
        rowExtraIcon.setVisibility(null == extraIcon ? GONE : VISIBLE);
        rowExtraIcon.setImageDrawable(extraIcon);
    }
}
