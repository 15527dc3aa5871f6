/*
 * A LinearLayoutManager whose smooth scroll to an adapter position is driven by a
 * PositionSmoothScroller; the constructors only pass their arguments on to the parent class.
 */
package com.welnovia.widgetadapter.stick;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class StickLinearLayoutManager extends LinearLayoutManager {

    public StickLinearLayoutManager(Context context) {
        super(context);
    }

    public StickLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * RecyclerView calls this constructor when the layout manager is named by class in a layout
     * XML attribute.
     */
    public StickLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr,
                                    int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position) {
        super.smoothScrollToPosition(recyclerView, state, position);
        // Started after the parent call, this scroller is the one that runs, because
        // startSmoothScroll stops any other smooth scroller still running on this layout manager
        // before starting the new one.
        PositionSmoothScroller smoothScroller = new PositionSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

}
