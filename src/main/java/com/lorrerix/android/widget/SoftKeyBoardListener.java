package com.lorrerix.android.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘弹出/收起监听：窗口可见高度变化超过 200px 视为键盘变化
 */
public class SoftKeyBoardListener {

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    private int rootViewVisibleHeight;

    public static void setListener(Activity activity, final OnSoftKeyBoardChangeListener listener) {
        final SoftKeyBoardListener state = new SoftKeyBoardListener();
        final View rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                if (state.rootViewVisibleHeight == 0) {
                    state.rootViewVisibleHeight = visibleHeight;
                } else if (state.rootViewVisibleHeight - visibleHeight > 200) {
                    listener.keyBoardShow(state.rootViewVisibleHeight - visibleHeight);
                    state.rootViewVisibleHeight = visibleHeight;
                } else if (visibleHeight - state.rootViewVisibleHeight > 200) {
                    listener.keyBoardHide(visibleHeight - state.rootViewVisibleHeight);
                    state.rootViewVisibleHeight = visibleHeight;
                }
            }
        });
    }
}
