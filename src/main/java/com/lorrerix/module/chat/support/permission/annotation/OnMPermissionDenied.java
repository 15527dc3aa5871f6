/*
 * Marks a method, kept at runtime for reflection, to run when a runtime permission is denied;
 * value() is a required int.
 */
package com.lorrerix.module.chat.support.permission.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 运行时权限被用户拒绝时调用此注解方法
 */

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnMPermissionDenied {
    int value();
}
