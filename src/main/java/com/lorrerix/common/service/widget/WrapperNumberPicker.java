/*
 * Wraps NumberPicker so every EditText child added to it is restyled: it shows a single line
 * truncated with an ellipsis at the end, has no movement method, and uses a text size of 12.
 */
package com.lorrerix.common.service.widget;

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
        super.addView(child, index, params);
        updateView(child);
    }

    private void updateView(View view) {
        if (view instanceof EditText) {
            EditText editText = (EditText) view;
            editText.setEllipsize(TextUtils.TruncateAt.END);
            editText.setMovementMethod(null);
            editText.setMaxLines(1);
            editText.setTextSize(12);
        }
    }
}
