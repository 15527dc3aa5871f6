/*
 * CompatPopupMenu variant that can round the container's corners by clipping it to a rounded
 * outline.
 */
package com.welnovia.compatpopup;

import android.content.Context;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * 圆角的 CompatPopupMenu
 */
public class MenuPopup extends CompatPopupMenu {

    public MenuPopup(Context context, int orientation) {
        super(context, orientation);
    }

    /**
     * The outline reads the container's current size each time it is asked, so the pixel radius
     * holds after resizes. Clipping also cuts item backgrounds at the corners.
     */
    public CompatPopupMenu setRadius(final int radius) {
        container.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        container.setClipToOutline(true);
        return this;
    }

    /**
     * Alias of setOnMenuItemClickListener.
     */
    public void setOnItemClickListener(OnMenuItemClickListener listener) {
        setOnMenuItemClickListener(listener);
    }
}
