// Stand-in for the wisesecurity KFS SDK com.huawei.wisesecurity.kfs.validation.constrains.KfsStringNotEmpty:
// a string field must not be empty.
package com.huawei.wisesecurity.kfs.validation.constrains;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@KfsConstraint
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface KfsStringNotEmpty {
    String message() default "";
}
