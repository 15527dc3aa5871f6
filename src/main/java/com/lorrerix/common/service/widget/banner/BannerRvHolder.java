/*
 * Caches child view lookups by id in a SparseArray, so repeated findViewById calls for the same id
 * search the item view only once, unless the first search found nothing.
 */
package com.lorrerix.common.service.widget.banner;

import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

public class BannerRvHolder extends RecyclerView.ViewHolder{
    private SparseArray<View> mChildViews = new SparseArray<>();

    public BannerRvHolder(View itemView) {
        super(itemView);
    }
    @SuppressWarnings("unchecked")
    public <V extends View> V findViewById(@IdRes int id) {
        View view = mChildViews.get(id);
        if (view == null) {
            view = this.itemView.findViewById(id);
            mChildViews.put(id, view);
        }
        return (V) view;
    }
}
