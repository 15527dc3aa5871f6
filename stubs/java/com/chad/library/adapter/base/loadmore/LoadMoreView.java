/*
 * Stand-in for BRVAH 2.x LoadMoreView (BaseRecyclerViewAdapterHelper, not served): the load-more
 * footer's layout, and which of its views shows while loading, on a failed load and at the end.
 */
package com.chad.library.adapter.base.loadmore;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class LoadMoreView {
    public static final int STATUS_DEFAULT = 1, STATUS_LOADING = 2, STATUS_FAIL = 3, STATUS_END = 4;

    protected abstract int getLayoutId();

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();

    /** getLayoutId() for the adapter, which sits in another package. */
    public int layoutId() {
        return getLayoutId();
    }

    public void convert(BaseViewHolder holder, int status) {
        boolean end = status == STATUS_END;
        boolean fail = status == STATUS_FAIL;
        holder.getView(getLoadingViewId()).setVisibility(end || fail ? View.GONE : View.VISIBLE);
        holder.getView(getLoadFailViewId()).setVisibility(fail ? View.VISIBLE : View.GONE);
        holder.getView(getLoadEndViewId()).setVisibility(end ? View.VISIBLE : View.GONE);
    }
}
