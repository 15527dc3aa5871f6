package com.lorrerix.mine.buyer.annotation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 保证金退款状态：0 未退款, 1 已退款
 */
@IntDef({0, 1})
@Retention(RetentionPolicy.SOURCE)
public @interface RefundStatus {
}
