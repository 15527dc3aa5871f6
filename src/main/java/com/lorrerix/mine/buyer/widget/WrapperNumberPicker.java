/*
 * A NumberPicker that restyles its inner text field as children are added: each EditText gets
 * single-line, end-ellipsized 12sp text with no movement method.
 */
package com.lorrerix.mine.buyer.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

public class WrapperNumberPicker extends NumberPicker {

    public WrapperNumberPicker(Context context) {
        super(context);
    }

    public WrapperNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapperNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // The child is attached by the superclass first and adjusted afterwards. Children that are
        // not EditText pass through untouched.
        super.addView(child, index, params);
        updateView(child);
    }

    /**
     * 微调 NumberPicker
     */
    private void updateView(View v) {
        if (v instanceof EditText) {
            EditText editText = (EditText) v;
            editText.setEllipsize(TextUtils.TruncateAt.END);
            // Removing the movement method drops the field's default key and scroll navigation of
            // its text.
            editText.setMovementMethod(null);
            editText.setMaxLines(1);
            editText.setTextSize(12);
        }
    }
}
