// Stand-in for the wisesecurity KFS SDK com.huawei.wisesecurity.kfs.validation.constrains.KfsConstraint:
// marks an annotation as a validation constraint that the KFS validator checks on fields.
package com.huawei.wisesecurity.kfs.validation.constrains;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
public @interface KfsConstraint {
}
