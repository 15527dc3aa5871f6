/*
 * Class-level annotation registering an interceptor, kept only in class files; priority defaults
 * to -1, while name and desc default to empty strings.
 */
package com.calnodor.router.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注册拦截器
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface Interceptor {

    int priority() default -1;

    String name() default "";

    String desc() default "";
}
