// Stand-in for the wisesecurity KFS SDK com.huawei.wisesecurity.kfs.validation.constrains.KfsMax:
// a number field is at most value.
package com.huawei.wisesecurity.kfs.validation.constrains;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@KfsConstraint
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface KfsMax {
    long value();

    String message() default "";
}
