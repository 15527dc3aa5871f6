package com.lorrerix.android.widget.city;

import android.content.Context;

/**
 * The bottom region picker of a screen.
 */
public class CustomBottomPicker {

    private final Context mContext;

    public CustomBottomPicker(Context context) {
        mContext = context;
    }
}
