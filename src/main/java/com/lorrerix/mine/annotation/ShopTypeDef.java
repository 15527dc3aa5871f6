package com.lorrerix.mine.annotation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 拍品的参与条件
 */
@IntDef({0, 1, 2})
@Retention(RetentionPolicy.SOURCE)
public @interface ShopTypeDef {
}
