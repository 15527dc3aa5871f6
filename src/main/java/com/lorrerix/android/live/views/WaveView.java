/*
 * A View subclass adding no behaviour of its own; its three constructors just forward to View's,
 * so it can be created in code or inflated from layout XML.
 */
package com.lorrerix.android.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class WaveView extends View {

    public WaveView(Context context) {
        super(context);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
