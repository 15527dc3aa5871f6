/*
 * Field annotation for injected values, kept in class files but not readable by reflection at run
 * time; every member has a default, so a bare @Autowired is valid.
 */
package com.calnodor.router.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 自动注入
 * 用于实体属性值接受
 */
@Target({ElementType.FIELD})
@Retention(RetentionPolicy.CLASS)
public @interface Autowired {

    boolean required() default false;

    /**
     * 如果没有找到匹配的参数要不要抛出异常
     */
    boolean throwOrNull() default false;
    /**
     * @return 重写参数key
     */
    String name() default "";

    // 描述信息
    String desc() default "";
}
