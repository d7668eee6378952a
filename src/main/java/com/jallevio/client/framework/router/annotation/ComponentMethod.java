package com.jallevio.client.framework.router.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * alibaba 路由方法注解
 */


@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface ComponentMethod {
    /**
     * 方法名
     *
     * @return snapshot
     */
    String snapshot() default "";
}
