/*
 * Marks a method, kept at runtime for reflection, to run when the user picks never ask again;
 * value() is a required int.
 */
package com.lorrerix.module.chat.support.permission.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 运行时权限被用户从不再询问时调用此结果方法
 */

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnMPermissionNeverAskAgain {
    int value();
}
