/*
 * Smooth scroller that aligns the target item's start with the list's start on both axes, instead
 * of picking an edge from the scroll direction. Set a target position, then pass it to
 * startSmoothScroll.
 */
package com.welnovia.widgetadapter.stick;

import android.content.Context;
import android.support.v7.widget.LinearSmoothScroller;

/**
 * 平滑滚动到目标项，并让它停在顶部（左边）
 */
public class PositionSmoothScroller extends LinearSmoothScroller {

    public PositionSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return SNAP_TO_START;
    }
}
