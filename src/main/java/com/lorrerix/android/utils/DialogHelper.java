/*
 * Builds plain Dialogs around a view supplied by the caller, with no title, a transparent window
 * background, the chosen gravity and an optional window animation; the dialog comes back unshown.
 */
package com.lorrerix.android.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class DialogHelper {

    public static Dialog getCommonDialog(Context context, View view) {
        // The defaults are centered placement and no animation.
        return getCommonDialog(context, view, Gravity.CENTER, 0);
    }

    /**
     * 无标题、透明底的对话框，内容为 view；animStyle 为 0 时无动画
     */
    public static Dialog getCommonDialog(Context context, View view, int gravity, int animStyle) {
        Dialog dialog = new Dialog(context);
        // requestWindowFeature must run before setContentView, or the platform throws once content
        // has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // With the window background transparent, the view's own background shape and rounded
        // corners are what show.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(gravity);
        if (animStyle != 0) {
            window.setWindowAnimations(animStyle);
        }
        // Bottom-anchored dialogs stretch to the full width; any other gravity keeps the default
        // window size.
        if (gravity == Gravity.BOTTOM) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }
}
