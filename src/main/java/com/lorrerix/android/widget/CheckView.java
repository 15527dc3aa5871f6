/*
 * A round TextView badge: its fill color shows whether it is checked, and its text shows a
 * selection number when set through setCheckedNum. The GradientDrawable is the view's background,
 * so recoloring it updates the view directly.
 */
package com.lorrerix.android.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 图片选择的勾选圈：选中时显示选中的序号
 */
public class CheckView extends TextView {

    /** 没选中的序号 */
    public static final int UNCHECKED = Integer.MIN_VALUE;

    private final GradientDrawable mCircle = new GradientDrawable();
    private boolean mChecked;

    public CheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        mCircle.setShape(GradientDrawable.OVAL);
        // The stroke is 3 raw pixels, not dp, so it looks thinner on denser screens.
        mCircle.setStroke(3, Color.WHITE);
        setBackground(mCircle);
        setChecked(false);
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
        // Opaque red fill when checked, translucent black when not.
        mCircle.setColor(checked ? Color.parseColor("#D4343A") : Color.parseColor("#55000000"));
        // setChecked(true) leaves the text as it is; only setCheckedNum writes the number.
        if (!checked) {
            setText("");
        }
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setCheckedNum(int num) {
        // Only UNCHECKED clears the circle and its text; any other value, even 0 or a negative
        // one, shows as checked with that number.
        setChecked(num != UNCHECKED);
        setText(mChecked ? String.valueOf(num) : "");
    }
}
