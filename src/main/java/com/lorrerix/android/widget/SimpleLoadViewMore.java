/*
 * Supplies the footer layout and the ids of its three child views to the adapter library's
 * LoadMoreView, which shows one of them for the loading, failed or finished state.
 */
package com.lorrerix.android.widget;

import com.lorrerix.android.R;
import com.chad.library.adapter.base.loadmore.LoadMoreView;

/**
 * 列表底部：加载中 / 没有更多了
 */
public class SimpleLoadViewMore extends LoadMoreView {

    @Override
    protected int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_end;
    }
}
