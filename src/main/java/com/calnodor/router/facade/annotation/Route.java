/*
 * Class-level route declaration kept only in class files; path is its one required member, and
 * RouteMeta's annotation constructor copies group, path, priority and extras from it.
 */
package com.calnodor.router.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.CLASS)
public @interface Route {

    /**
     * 路由path
     */
    String path();

    /*
     * 路由group
     */
    String group() default "";

    /*
     * 路由名字
     */
    String name() default "";

    /*
     * 描述信息
     */
    String desc() default "";

    /*
     * 优先级
     */
    int priority() default -1;

    /*
     * 额外参数
     */
    int extras() default Integer.MIN_VALUE;
}
