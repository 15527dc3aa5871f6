/*
 * Watches layout passes of an activity's window and turns large jumps in the visible display
 * height into keyboard show and hide calls on the given listener.
 */
package com.lorrerix.android.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘弹出/收起：可见高度变化超过 200px 算一次
 */
public class SoftKeyBoardListener {

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    public static void setListener(Activity activity, final OnSoftKeyBoardChangeListener listener) {
        final View rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Baseline height; it stays 0 until the first layout pass, which only records it and
            // reports nothing.
            int visibleHeight;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int height = r.height();
                // A drop of more than 200 px reports its size: with a baseline of 1800 and a new
                // height of 1000, keyBoardShow gets 800 and the baseline becomes 1000.
                if (visibleHeight != 0 && visibleHeight - height > 200) {
                    listener.keyBoardShow(visibleHeight - height);
                } else if (visibleHeight != 0 && height - visibleHeight > 200) {
                    listener.keyBoardHide(height - visibleHeight);
                } else if (visibleHeight != 0) {
                    // Changes of 200 px or less return before the baseline update, so several
                    // small steps add up against the old baseline until one check exceeds 200.
                    return;
                }
                visibleHeight = height;
            }
        });
    }
}
