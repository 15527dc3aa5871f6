/*
 * Behaves exactly as a Toolbar: its three constructors pass their arguments straight to the
 * matching Toolbar constructors and add nothing else.
 */
package com.welnovia.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;

public class WrapperToolbar extends Toolbar {

    public WrapperToolbar(Context context) {
        super(context);
    }

    public WrapperToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapperToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
