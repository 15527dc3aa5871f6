/*
 * A ScrollView that takes a touch sequence away from its children once the finger has moved
 * vertically more than the system touch slop since it went down; otherwise ScrollView's own
 * interception rules decide.
 */
package com.welnovia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class MyScrollview extends ScrollView {

    private int lastRawX, lastRawY;

    private int touchSlop; // 系統認為的最小的滑動距離

    public MyScrollview(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public MyScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public MyScrollview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        boolean intercepted = false;

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastRawX = (int) ev.getRawX();
                lastRawY = (int) ev.getRawY();

                break;
            case MotionEvent.ACTION_MOVE:
                int rawY = (int) ev.getRawY();

                // Measured from the down point, not from the previous move: with a slop of 24
                // pixels, a finger 30 pixels above or below its starting point is intercepted and
                // one at 20 pixels is not.
                int dY = rawY - lastRawY;
                if (Math.abs(dY) > touchSlop) {
                    // 判断垂直方向上是否滑动的最小距离
                    intercepted = true;
                }

                break;
        }

        // 未拦截时交给ScrollView默认处理
        if (!intercepted) {
            intercepted = super.onInterceptTouchEvent(ev);
        }

        return intercepted;
    }
}
