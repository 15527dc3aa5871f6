/*
 * Shows a list-empty placeholder built on DefaultEmptyView. Each constructor lets the base view
 * set itself up first, then sets the empty-list drawable as its icon.
 */
package com.lorrerix.common.service.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.lorrerix.common.service.R;
import com.welnovia.widgetadapter.DefaultEmptyView;

public class EmptyLayout extends DefaultEmptyView {

    public EmptyLayout(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public EmptyLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EmptyLayout(@NonNull Context context, int defStyleAttr, int defStyleRes) {
        super(context, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Runs after every super constructor, so the icon is set on a fully built base view and the
     * three constructors stay in step.
     */
    private void initView(@NonNull Context context) {
        setIcon(R.drawable.ic_empty_list);
    }

}
