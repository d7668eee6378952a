// Stand-in for the wisesecurity KFS SDK com.huawei.wisesecurity.kfs.validation.constrains.KfsMin:
// a number field is at least value.
package com.huawei.wisesecurity.kfs.validation.constrains;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@KfsConstraint
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface KfsMin {
    long value();

    String message() default "";
}
