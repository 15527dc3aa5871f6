/*
 * Computes per-item offsets for RecyclerView grids so that the outer edges and the gaps between
 * columns all come out as space.
 */
package com.lorrerix.android.widget;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 网格的间距：每列之间与两侧都留 space，每行下面留 space；占满一行的（头部、空页、加载更多）不留
 */
public class ProductSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public ProductSpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Layouts that aren't grids, and views without grid layout params, get no offsets at all.
        if (!(parent.getLayoutManager() instanceof GridLayoutManager) || !(params instanceof GridLayoutManager.LayoutParams)) {
            return;
        }
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) params;
        // Items that span the full row keep zero offsets.
        if (lp.getSpanSize() == spanCount) {
            return;
        }
        int column = lp.getSpanIndex();
        // With space 30 and 3 spans, the left and right offsets are 30 and 10 for column 0, 20 and
        // 20 for column 1, and 10 and 30 for column 2, so each column loses 40 and each inner gap
        // is 30.
        outRect.left = space - column * space / spanCount;
        outRect.right = (column + 1) * space / spanCount;
        outRect.bottom = space;
    }
}
