/*
 * Adds no behavior to RushBuyCountDownTimerView and only exposes the code and XML constructors.
 */
package com.lorrerix.android.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 商品（秒杀）倒计时，与 RushBuyCountDownTimerView 相同
 */
public class ProductBuyCountDownTimerView extends RushBuyCountDownTimerView {

    public ProductBuyCountDownTimerView(Context context) {
        super(context);
    }

    public ProductBuyCountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
