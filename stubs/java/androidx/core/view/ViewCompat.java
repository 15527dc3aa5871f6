/*
 * Stand-in for AndroidX core's ViewCompat (not on this support-library build): only the member QMUI's
 * QMUIStatusBarHelper calls.
 */
package androidx.core.view;

import android.view.View;

public class ViewCompat {

    public static boolean isAttachedToWindow(View view) {
        return view.isAttachedToWindow();
    }
}
