/*
 * Hides or shows the soft keyboard through the view's InputMethodManager, and can focus a view and
 * open the keyboard for it after a delay.
 */
package com.welnovia.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class ViewUtils {

    public static void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding goes by the window token, so any view attached to the window can close the
        // keyboard.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * @param forced true 时强制弹出软键盘
     */
    public static void showSoftInput(EditText editText, boolean forced) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT is a request the system may decline, while SHOW_FORCED keeps the keyboard
        // up until it is hidden explicitly.
        imm.showSoftInput(editText, forced ? InputMethodManager.SHOW_FORCED : InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 让输入控件获得焦点，delayMillis 毫秒后弹出软键盘
     */
    public static void configureView(final View view, int delayMillis) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        // The show request is posted rather than made at once, because a request made before the
        // focused view is ready in its window can be ignored. A delay of 0 still waits for a later
        // pass of the message loop.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        }, delayMillis);
    }
}
