package com.lorrerix.mine.annotation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 订单状态：0 待付款, 1 待发货, 2 待收货, 3 交易成功, 4 交易失败, 5 退款中, 6 退款失败, 7 退货中, 8 退货失败, 9 小二介入
 */
@IntDef({0, 1, 2, 3, 4, 5, 6, 7, 8, 9})
@Retention(RetentionPolicy.SOURCE)
public @interface OrderStatusDef {
}
