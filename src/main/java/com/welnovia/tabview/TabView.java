/*
 * Builds a tab made of an icon with a corner badge, a title, an optional description and an
 * optional bottom line, inflated into this LinearLayout. Each constructor inflates the layout,
 * keeps references to its child views and, when XML attributes are given, sends them through the
 * public setters. The only other state is markType, which sets the badge's size and whether
 * setTabMarkNumber writes the number or leaves a plain dot.
 */
package com.welnovia.tabview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TabView extends LinearLayout {

    private TextView titleView;
    private TextView markView;
    private TextView describeView;
    private ImageView iconView;
    private View bottomLineView;

    public static final int MARK_TYPE_DOT = 0;
    public static final int MARK_TYPE_NUMBER = 1;
    /**
     * setTabMarkNumber reads this, so the type must be set before the number for the badge text to
     * match.
     */
    private int markType = MARK_TYPE_DOT;

    private Context context;

    public TabView(Context context) {
        super(context);
        init(context, null);
    }

    public TabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only attrs reaches init, so defStyleAttr plays no part in reading this view's own
        // attributes.
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        this.context = context;
        View view = LayoutInflater.from(this.context).inflate(R.layout.widget_tab_view, this, false);
        iconView = (ImageView) view.findViewById(R.id.iv_tab_icon);
        markView = (TextView) view.findViewById(R.id.tv_tab_mark);
        describeView = (TextView) view.findViewById(R.id.tv_tab_describe);
        titleView = (TextView) view.findViewById(R.id.tv_tab_title);
        bottomLineView = view.findViewById(R.id.v_tab_bottom_line);

        super.addView(view);

        applyAttributes(attrs);
    }

    private void applyAttributes(@Nullable AttributeSet attrs) {
        if (null == attrs) {
            // Without XML attributes the inflated layout keeps its own defaults.
            return;
        }
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TabView);
        int count = ta.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = ta.getIndex(i);
            if (attr == R.styleable.TabView_tab_title) {             // 标题
                CharSequence title = ta.getText(attr);
                setTabTitle(title);
            } else if (attr == R.styleable.TabView_tab_title_color) {// 标题颜色
                ColorStateList color = ta.getColorStateList(attr);
                setTabTitleColor(color);
            } else if (attr == R.styleable.TabView_tab_title_size) {// 标题字体大小
                // The -1 fallback is ignored, because setTabTitleSize skips any size that is not
                // positive.
                int textSize = ta.getDimensionPixelSize(attr, -1);
                setTabTitleSize(textSize);
            } else if (attr == R.styleable.TabView_tab_describe) {     // 描述
                CharSequence describe = ta.getText(attr);
                setTabDescribe(describe);
            } else if (attr == R.styleable.TabView_tab_describe_color) { // 描述颜色
                ColorStateList color = ta.getColorStateList(attr);
                setTabDescribeColor(color);
            } else if (attr == R.styleable.TabView_tab_describe_size) { // 描述字体大小
                int textSize = ta.getDimensionPixelSize(attr, -1);
                setTabDescribeSize(textSize);
            } else if (attr == R.styleable.TabView_tab_icon) {         // 图标
                Drawable icon = ta.getDrawable(attr);
                setTabIcon(icon);
            } else if (attr == R.styleable.TabView_tab_mark_type     // 标志类型：数字、点
                    || attr == R.styleable.TabView_tab_mark_number) { // 数字
                // Either mark attribute enters this branch, and it reads both so the type is
                // always applied before the number. When both are present the branch runs twice
                // with the same result. For example, tab_mark_number 5 on its own keeps the dot
                // type and shows an empty dot badge.
                int markType = ta.getInteger(R.styleable.TabView_tab_mark_type, this.markType);
                setTabMarkType(markType);
                int markNumber = ta.getInteger(R.styleable.TabView_tab_mark_number, 0);
                setTabMarkNumber(markNumber);
            } else if (attr == R.styleable.TabView_tab_show_desc) {    // 是否显示描述文本
                boolean show = ta.getBoolean(attr, false);
                setTabShowDescribe(show);
            } else if (attr == R.styleable.TabView_tab_title_desc_padding) {// 标题到描述的距离
                // Falls back to the description's current top padding, leaving it as laid out.
                int padding = ta.getDimensionPixelOffset(attr, describeView.getPaddingTop());
                setTabTitleDescribePadding(padding);
            } else if (attr == R.styleable.TabView_tab_show_bottom_line) { // 是否显示底部线
                boolean show = ta.getBoolean(attr, false);
                setTabShowBottomLine(show);
            }
        }
        ta.recycle();
    }

    public void setTabTitle(CharSequence title) {
        this.titleView.setText(title);
    }

    public void setTabTitleColor(ColorStateList color) {
        this.titleView.setTextColor(color);
    }

    public void setTabTitleSize(float textSize) {
        // The size is taken in pixels; zero or negative values leave the current size.
        if (textSize > 0)
            this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    public void setTabDescribe(CharSequence describe) {
        this.describeView.setText(describe);
    }

    public void setTabDescribeColor(ColorStateList color) {
        this.describeView.setTextColor(color);
    }

    public void setTabDescribeSize(float textSize) {
        if (textSize > 0)
            this.describeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    public void setTabShowDescribe(boolean show) {
        this.describeView.setVisibility(show ? VISIBLE : GONE);
    }

    public void setTabTitleDescribePadding(int padding) {
        // Only the top padding changes; the other three sides keep their values.
        this.describeView.setPadding(describeView.getPaddingLeft(), padding, describeView.getPaddingRight(), describeView.getPaddingBottom());
    }

    /**
     * 获取Tab的Icon视图对象
     *
     * @return
     */
    public ImageView getTabIconView() {
        return iconView;
    }

    public void setTabIcon(Drawable icon) {
        // A null icon hides the view but leaves its previous drawable in place.
        this.iconView.setVisibility(null == icon ? GONE : VISIBLE);
        if(null != icon) {
            this.iconView.setImageDrawable(icon);
        }
    }

    public void setTabShowBottomLine(boolean show) {
        this.bottomLineView.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * 设置标志类型
     *
     * @param markType 1 = MARK_TYPE_NUMBER | 0 = MARK_TYPE_DOT
     */
    public void setTabMarkType(int markType) {
        this.markType = markType;
        // The badge base is 5dp, and a number badge is three times as large and kept square. At
        // 480 dpi, 5dp is 15px, so a dot is 15×15 and a number badge 45×45.
        int markSize = dpToPx(context, 5f);
        // The cast needs the badge's parent to be a FrameLayout; setLayoutParams then requests a
        // new layout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) markView.getLayoutParams();
        layoutParams.width = MARK_TYPE_NUMBER == this.markType ? markSize*3 : markSize;
        layoutParams.height = layoutParams.width;
        markView.setLayoutParams(layoutParams);
    }

    public void setTabMarkNumber(int markNumber) {
        // Text appears only for a nonzero number in a non-dot type, so the dot type shows an empty
        // badge.
        markView.setText(0 != markNumber && MARK_TYPE_DOT != markType ? String.valueOf(markNumber) : "");
        // Visibility depends on the number alone. Zero hides the badge in either type, and any
        // other value, including a negative one, shows it.
        markView.setVisibility(0 == markNumber ? View.GONE : View.VISIBLE);
    }

    private int dpToPx(Context context, float dp) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        }
        int densityDpi = displayMetrics.densityDpi;
        // Scales by densityDpi over the 160 dpi baseline and truncates the result: 5dp at 240 dpi
        // gives 7.5, returned as 7.
        float px = dp * (densityDpi / 160f);
        return (int) px;
    }
}
