/*
 * Runtime-retained annotation for methods, carrying one snapshot string that defaults to empty, so
 * it can be read through reflection while the app runs.
 */
package com.jallevio.client.framework.service.component.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface ComponentMethod {

    String snapshot() default "";
}
