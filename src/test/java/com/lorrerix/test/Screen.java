package com.lorrerix.test;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Test support: the texts a screen shows, after a layout pass (lists create their rows in layout).
 */
public final class Screen {
    private Screen() {
    }

    public static String texts(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return texts(root, true);
    }

    /** The texts of the visible TextViews under the view, one a line. */
    public static String texts(View view) {
        return texts(view, false);
    }

    /** onScreen: only the texts within the screen (not the pages beside a pager's current one). */
    private static String texts(View view, boolean onScreen) {
        int[] at = new int[2];
        if (view != null) {
            view.getLocationInWindow(at);
        }
        if (view == null || view.getVisibility() != View.VISIBLE
                || onScreen && (at[0] >= 1080 || at[0] + view.getWidth() <= 0 || at[1] >= 1920)) {
            return "";
        }
        StringBuilder texts = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i), onScreen));
            }
        }
        return texts.toString();
    }
}
