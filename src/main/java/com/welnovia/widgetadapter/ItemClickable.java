/*
 * Separates the two steps of a row click: the holder reports the click with itself, and the
 * listener receives the resolved adapter position.
 */
package com.welnovia.widgetadapter;

import android.view.View;

/**
 * 列表项点击：BaseViewHolder 把点击交给它，再由适配器转给 OnItemClickListener
 */
public interface ItemClickable {
    void onItemClick(View view, BaseViewHolder holder);

    interface OnItemClickListener {
        void onClick(View view, int position, BaseViewHolder holder);
    }
}
