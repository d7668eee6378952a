// Stand-in for the wisesecurity KFS SDK com.huawei.wisesecurity.kfs.validation.constrains.KfsSize:
// the field's length or size lies in [min, max] (null passes).
package com.huawei.wisesecurity.kfs.validation.constrains;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@KfsConstraint
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface KfsSize {
    int min() default 0;

    int max() default Integer.MAX_VALUE;

    String message() default "";
}
