/*
 * Stand-in for AndroidX core's ContextCompat (not on this support-library build): only the member
 * QMUI's layout helper (QMUILinearLayout, QMUIRelativeLayout) calls.
 */
package androidx.core.content;

import android.content.Context;

public class ContextCompat {

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
