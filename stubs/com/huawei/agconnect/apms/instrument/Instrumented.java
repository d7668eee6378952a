/*
 * Stand-in for AppGallery Connect's instrumentation marker (com.huawei.agconnect.apms.instrument.
 * Instrumented, Huawei SDK, not served): marks classes whose calls were routed through the monitor.
 */
package com.huawei.agconnect.apms.instrument;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Instrumented {
}
