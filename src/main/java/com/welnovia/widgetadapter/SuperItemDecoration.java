/*
 * Reserves space after each row and draws the theme's listDivider into it: below rows when
 * orientation is LinearLayoutManager.VERTICAL, and to their right for any other value.
 * getItemOffsets and onDraw both ask hasDivider, so the space and the drawing stay in step, and a
 * row without a divider gets zero offsets.
 */
package com.welnovia.widgetadapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线（主题的 listDivider），可选是否画最后一项后的分割线
 */
public class SuperItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;
    private final int orientation;
    private boolean showLastDivider = true;

    public SuperItemDecoration(Context context, int orientation) {
        // Reads listDivider from the context's theme and recycles the TypedArray afterward. A
        // theme without that attribute leaves divider null, and hasDivider then turns off every
        // divider.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
        this.orientation = orientation;
    }

    public void setShowLastDivider(boolean showLastDivider) {
        // Offsets are read during layout, so a change made after the list is laid out shows only
        // after a new layout.
        this.showLastDivider = showLastDivider;
    }

    private boolean hasDivider(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        // With showLastDivider false, the last item is skipped. For 5 items, position 4 is not
        // below 4, so it gets no divider, while a child at NO_POSITION (-1) still gets one.
        return divider != null && (showLastDivider || position < parent.getAdapter().getItemCount() - 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasDivider(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The divider is drawn from the row's bottom edge into the space reserved below
                // it, and spans the list width minus the list's left and right padding.
                int top = child.getBottom();
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + divider.getIntrinsicHeight());
            } else {
                int left = child.getRight();
                divider.setBounds(left, parent.getPaddingTop(), left + divider.getIntrinsicWidth(), parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }
}
