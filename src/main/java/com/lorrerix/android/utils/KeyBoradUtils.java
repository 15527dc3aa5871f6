/*
 * Hides the soft keyboard either for the activity's focused view or for a given EditText, in both
 * cases through the input method service.
 */
package com.lorrerix.android.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyBoradUtils {

    public static void closeKeyborad(Activity activity) {
        View view = activity.getCurrentFocus();
        // Without a focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        if (view != null) {
            hide(view, activity);
        }
    }

    public static void closeKeyborad(EditText editText, Context context) {
        hide(editText, context);
    }

    private static void hide(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token of the view decides which window's keyboard is hidden.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
