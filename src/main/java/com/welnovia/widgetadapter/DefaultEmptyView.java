/*
 * Builds its children in code: a vertical, centred layout with an icon above the list_empty text.
 * Every constructor runs init, so the icon exists before setIcon can be called.
 */
package com.welnovia.widgetadapter;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 列表无数据时的视图：图标 + 文字
 */
public class DefaultEmptyView extends LinearLayout {
    private ImageView iconView;

    public DefaultEmptyView(Context context) {
        this(context, null);
    }

    public DefaultEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DefaultEmptyView(Context context, int defStyleAttr, int defStyleRes) {
        // Passes no attribute set, so no XML attributes are read. The four-argument LinearLayout
        // constructor exists only from API 21.
        super(context, null, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        iconView = new ImageView(context);
        addView(iconView);
        TextView messageView = new TextView(context);
        // Only the icon is kept in a field. The text stays fixed to the list_empty string, and no
        // setter changes it.
        messageView.setText(R.string.list_empty);
        addView(messageView);
    }

    public void setIcon(@DrawableRes int resId) {
        iconView.setImageResource(resId);
    }
}
