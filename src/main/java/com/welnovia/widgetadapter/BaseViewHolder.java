/*
 * Wraps one row view, caching child lookups by id in a SparseArray so each id is searched only
 * once, and forwards row clicks to an ItemClickable together with this holder.
 */
package com.welnovia.widgetadapter;

import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(final View itemView, final ItemClickable clickable) {
        super(itemView);
        // With a null clickable, no click listener is set and the row is left as the layout
        // defines it.
        if (clickable != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickable.onItemClick(v, BaseViewHolder.this);
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int id) {
        // A lookup that found nothing is cached as null, and a cached null counts as missing, so
        // that id is searched again on the next call. The unchecked cast lets a wrong view type
        // fail where the caller assigns the result.
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }
}
