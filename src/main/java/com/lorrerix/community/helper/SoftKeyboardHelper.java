/*
 * Detects when the soft keyboard opens or closes by checking the window's visible frame on each
 * global layout pass of the decor view. The keyboard counts as open when the area hidden below the
 * visible frame is taller than a quarter of the root height. The isOpened flag makes listeners
 * fire only on changes of state, not on every layout pass.
 */
package com.lorrerix.community.helper;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 软键盘开合监听：窗口可见区域比根布局矮出四分之一以上即视为键盘打开
 */
public class SoftKeyboardHelper implements ViewTreeObserver.OnGlobalLayoutListener {
    private final View rootView;
    private final List<SoftKeyboardListener> listeners = new ArrayList<>();
    private boolean isOpened;

    public SoftKeyboardHelper(Activity activity) {
        // Registers itself as soon as it is built, so layout passes start being checked right
        // away.
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void addSoftKeyboardStateListener(SoftKeyboardListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        // Example: with a root height of 2000 and a visible bottom of 1200 the height is 800,
        // which is above the 500 threshold, so the keyboard counts as open and listeners receive
        // 800.
        int keyboardHeight = rootView.getRootView().getHeight() - visible.bottom;
        if (!isOpened && keyboardHeight > rootView.getRootView().getHeight() / 4) {
            // Set before notifying, so a layout pass fired by a listener does not report the same
            // opening again.
            isOpened = true;
            for (SoftKeyboardListener listener : listeners) {
                listener.onSoftKeyboardOpened(keyboardHeight);
            }
        } else if (isOpened && keyboardHeight <= rootView.getRootView().getHeight() / 4) {
            // The keyboard counts as closed once the hidden height falls back to a quarter of the
            // root height or less.
            isOpened = false;
            for (SoftKeyboardListener listener : listeners) {
                listener.onSoftKeyboardClosed();
            }
        }
    }

    public interface SoftKeyboardListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }
}
