package com.lorrerix.mine.annotation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 优惠券类型
 */
@IntDef({0, 1, 2})
@Retention(RetentionPolicy.SOURCE)
public @interface VoucherTypeDef {
}
