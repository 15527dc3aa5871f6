/*
 * A Toolbar that inflates its own left, title and right areas and sends title calls to its own
 * title TextView instead of the built-in one. The constructor chain stores the context, inflates
 * the layout, looks up the child views and then reads the arrow and title color attributes, which
 * need those views to exist. By default the left area calls onBackPressed on the hosting Activity.
 * Callers can replace any area's content, set icons and texts, or fetch the views to change them
 * directly.
 */
package com.welnovia.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnovia.arrowview.ArrowView;

/**
 * 自定义工具栏。左边默认功能：显示返回按钮，点击返回上一级页面；右边区域、标题自定义。
 */
public class CustomToolbar extends Toolbar {

    /**
     * Kept for the back-click listener, which acts only when this context is an Activity.
     */
    private Context context;

    private LinearLayout leftLayout;
    private ImageView leftIcon;
    private TextView leftTitle;
    private ArrowView arrowView;

    private TextView titleView;
    private FrameLayout titleLayout;

    private LinearLayout rightLayout;
    private ImageView rightIcon;
    private TextView rightTitle;


    public CustomToolbar(Context context) {
        this(context, null);
    }

    public CustomToolbar(Context context, @Nullable AttributeSet attrs) {
        // Defaults to the toolbarStyle theme attribute so the usual Toolbar styling still applies.
        this(context, attrs, R.attr.toolbarStyle);
    }

    public CustomToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        // Must run before readAttributes, because the color setters it calls write to arrowView
        // and titleView, which stay null until they are found here.
        initViews();

        readAttributes(context, attrs, defStyleAttr);
    }

    private void initViews() {
        // Inflating with this as root attaches the layout's views as children of the toolbar, so
        // the findViewById calls below search inside this toolbar.
        inflate(getContext(), R.layout.custom_toolbar, this);

        leftLayout = (LinearLayout) findViewById(R.id.ll_toolbar_left);
        leftIcon = (ImageView) findViewById(R.id.iv_title_left);
        arrowView = (ArrowView) findViewById(R.id.arrowView);
        leftTitle = (TextView) findViewById(R.id.tv_title_left);

        rightLayout = (LinearLayout) findViewById(R.id.ll_toolbar_right);
        rightIcon = (ImageView) findViewById(R.id.iv_title_right);
        rightTitle = (TextView) findViewById(R.id.tv_title_right);

        // 标题区域
        titleLayout = (FrameLayout) findViewById(R.id.fl_toolbar_title);
        titleView = (TextView) findViewById(R.id.tv_title);

        // The listener sits on the container, so it stays in place when setToolbarLeftView
        // replaces the area's children.
        leftLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 返回按钮点击事件，默认：返回上一级页面
                if (context instanceof Activity) {
                    ((Activity) context).onBackPressed();
                }
            }
        });
    }

    /**
     * defStyleAttr lets theme defaults supply colors not set in XML; the loop visits only
     * attributes that have a value from the XML or the style.
     */
    private void readAttributes(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // 获取自定义属性
        final TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.CustomToolbar,
                defStyleAttr, 0);
        int count = arr.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = arr.getIndex(i);
            if (R.styleable.CustomToolbar_toolbar_arrow_color == attr) { // 返回按钮的颜色
                setArrowViewColor(arr.getColorStateList(attr));
            } else if (R.styleable.CustomToolbar_toolbar_title_color == attr) { // 标题颜色
                setTitleTextColor(arr.getColorStateList(attr));
            }
        }
        arr.recycle();
    }


    /**
     * The superclass constructor can reach this before initViews runs, while titleView is still
     * null, so those calls fall back to the built-in title. After that, null or empty text becomes
     * an empty string on the custom title.
     */
    @Override
    public void setTitle(CharSequence title) {
        if (titleView == null) {
            super.setTitle(title);
        } else {
            titleView.setText(TextUtils.isEmpty(title) ? "" : title);
        }
    }

    /**
     * Once the custom title exists, a resId of 0 or below is ignored and the current text stays;
     * before that, the call goes to the superclass unchanged.
     */
    @Override
    public void setTitle(@StringRes int resId) {
        if (titleView == null) {
            super.setTitle(resId);
        } else {
            if (resId > 0) {
                titleView.setText(resId);
            }
        }
    }

    @Override
    public void setTitleTextColor(@ColorInt int color) {
        // Once initViews has run, colors only the custom title view, not the Toolbar's built-in
        // title.
        if (titleView == null) {
            super.setTitleTextColor(color);
        } else {
            titleView.setTextColor(color);
        }
    }

    /**
     * Unlike the int overload, this has no null check, so it must be called after initViews;
     * readAttributes calls it at that point.
     */
    public void setTitleTextColor(ColorStateList colors) {
        titleView.setTextColor(colors);
    }


    /**
     * 获取工具栏左边区域
     */
    public LinearLayout getToolbarLeftView() {
        return leftLayout;
    }

    /**
     * 获取工具栏右边区域
     */
    public LinearLayout getToolbarRightView() {
        return rightLayout;
    }

    /**
     * 获取工具栏标题区域
     */
    public FrameLayout getToolbarTitleView() {
        return titleLayout;
    }

    /**
     * 自定义标题区域
     *
     * @param view 自定义View
     */
    public void setToolbarTitleView(View view) {
        if (view == null) {
            return;
        }

        // After this call the area holds exactly one child; a null view leaves the current content
        // in place.
        titleLayout.removeAllViews();
        titleLayout.addView(view);
    }

    /**
     * 自定义工具栏左边区域
     *
     * @param view 自定义View
     */
    public void setToolbarLeftView(View view) {
        if (view == null) {
            return;
        }

        // Uses the same replace-all rule as the title area; the back-click listener stays on
        // leftLayout itself.
        leftLayout.removeAllViews();
        leftLayout.addView(view);
    }

    /**
     * 自定义工具栏右边区域
     *
     * @param view 自定义View
     */
    public void setToolbarRightView(View view) {
        if (view == null) {
            return;
        }

        rightLayout.removeAllViews();
        rightLayout.addView(view);
    }

    public ImageView getRightImageView() {
        return rightIcon;
    }

    /**
     * 设置工具栏右边图片并显示
     *
     * @param resId 图片资源id，小于0时按0处理
     * @return ImageView
     */
    public ImageView setRightImageRes(@DrawableRes int resId) {
        // Negative ids become 0, and setImageResource with 0 leaves no image, while the view is
        // still made visible.
        int finalResId = resId < 0 ? 0 : resId;
        rightIcon.setImageResource(finalResId);
        rightIcon.setVisibility(VISIBLE);
        return rightIcon;
    }

    /**
     * 设置右边ImageView显示或隐藏
     */
    public void setRightImageViewVisibility(int visibility) {
        rightIcon.setVisibility(visibility);
    }

    public TextView getToolbarRightTextView() {
        return rightTitle;
    }

    /**
     * 设置工具栏右边标题
     *
     * @return TextView
     */
    public TextView setRightTitleRes(@StringRes int resId) {
        // Zero or negative ids are ignored, leaving text and visibility unchanged; the view is
        // returned in every case so callers can chain further changes.
        if (resId > 0) {
            rightTitle.setText(resId);
            rightTitle.setVisibility(VISIBLE);
        }
        return rightTitle;
    }

    /**
     * 隐藏/显示箭头图标
     *
     * @param visibility 可见性
     */
    public ArrowView setArrowVisibility(int visibility) {
        arrowView.setVisibility(visibility);
        return arrowView;
    }

    /**
     * 设置左边图标，并隐藏箭头图标
     *
     * @param resID 图片资源id，小于0时按0处理
     * @return ImageView
     */
    public ImageView setLeftImageRes(@DrawableRes int resID) {
        // The arrow and the left icon share the left area, so showing the icon hides the arrow;
        // setArrowVisibility can show it again.
        arrowView.setVisibility(GONE);
        int finalResId = resID < 0 ? 0 : resID;
        leftIcon.setImageResource(finalResId);
        leftIcon.setVisibility(VISIBLE);
        return leftIcon;
    }

    public TextView getToolbarLeftTextView() {
        return leftTitle;
    }

    public void setArrowViewColor(@ColorInt int color) {
        arrowView.setColorInt(color);
    }

    public void setArrowViewColor(ColorStateList colors) {
        arrowView.setColor(colors);
    }
}
