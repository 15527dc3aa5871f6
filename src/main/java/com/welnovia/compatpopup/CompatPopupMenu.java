/*
 * PopupWindow menu whose content is a LinearLayout of TextView items, laid out in the given
 * orientation with dividers only between items. Padding setters store their values and reapply
 * them to every existing item, and addItem uses the stored values, so the order of padding calls
 * and item additions does not matter. Each item reports a click as its child index in the
 * container. show() places the popup below an anchor, using offsets stored earlier.
 */
package com.welnovia.compatpopup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 弹出菜单：一列（或一行）文字项，项之间可加分割线
 */
public class CompatPopupMenu extends PopupWindow {
    /**
     * Protected so subclasses can style it. Every item is a direct child, so an item's position
     * equals its child index.
     */
    protected final LinearLayout container;
    private int horizontalPadding;
    private int verticalPadding;
    private int offsetX;
    private int offsetY;
    private OnMenuItemClickListener listener;

    /**
     * @param orientation 项的排列方向，LinearLayout.HORIZONTAL / VERTICAL
     */
    public CompatPopupMenu(Context context, int orientation) {
        super(context);
        container = new LinearLayout(context);
        container.setOrientation(orientation);
        container.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        setContentView(container);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Color 0 is fully transparent, so the popup draws nothing itself and the container's
        // background is what shows.
        setBackgroundDrawable(new ColorDrawable(0));
        // Together with setFocusable(true), touches outside the popup and the back key dismiss it.
        setOutsideTouchable(true);
        setFocusable(true);
    }

    /**
     * The icon sits left of the text. Its gap uses horizontalPadding at call time, and later
     * padding setters update it.
     */
    public CompatPopupMenu addMenuItem(@StringRes int title, @DrawableRes int icon) {
        TextView item = addItem(container.getContext().getString(title));
        item.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        item.setCompoundDrawablePadding(horizontalPadding);
        return this;
    }

    /**
     * Returns the TextView so callers can style it further. The item's index is looked up when it
     * is clicked, not when it is added.
     */
    public TextView addItem(String title) {
        final TextView item = new TextView(container.getContext());
        item.setText(title);
        item.setGravity(Gravity.CENTER_VERTICAL);
        item.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Index is 0-based; for example, the third item added reports 2.
                    listener.onMenuItemClick(v, container.indexOfChild(v));
                }
            }
        });
        container.addView(item);
        return item;
    }

    public CompatPopupMenu setHorizontalPadding(int padding) {
        horizontalPadding = padding;
        return updatePadding();
    }

    public CompatPopupMenu setVerticalPadding(int padding) {
        verticalPadding = padding;
        return updatePadding();
    }

    public CompatPopupMenu setPadding(int padding) {
        horizontalPadding = padding;
        verticalPadding = padding;
        return updatePadding();
    }

    /**
     * Casts every child to TextView, so the container must hold only TextViews.
     */
    private CompatPopupMenu updatePadding() {
        for (int i = 0; i < container.getChildCount(); i++) {
            TextView item = (TextView) container.getChildAt(i);
            item.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            item.setCompoundDrawablePadding(horizontalPadding);
        }
        return this;
    }

    public CompatPopupMenu setBackground(@DrawableRes int background) {
        container.setBackgroundResource(background);
        return this;
    }

    public CompatPopupMenu setBackgroundRes(@DrawableRes int background) {
        return setBackground(background);
    }

    public CompatPopupMenu setDivider(@DrawableRes int divider) {
        container.setDividerDrawable(container.getResources().getDrawable(divider));
        return this;
    }

    public CompatPopupMenu setDividerRes(@DrawableRes int divider) {
        return setDivider(divider);
    }

    /**
     * Read only by show(), so a change applies on the next show().
     */
    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 显示在 anchor 下方，按 offsetX / offsetY 偏移
     */
    public void show(View anchor) {
        // The popup's top-left goes at the anchor's bottom-left, shifted by offsetX and offsetY
        // pixels.
        showAsDropDown(anchor, offsetX, offsetY);
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(View view, int position);
    }
}
