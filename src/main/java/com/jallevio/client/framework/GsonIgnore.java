package com.jallevio.client.framework;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This annotation is used to prevent the bean from being reflected.
 */
@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface GsonIgnore {
    /**
     * key.
     *
     * @return String
     */
    String key() default "";
}
