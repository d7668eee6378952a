// Stand-in for the renamed APM agent's marker annotation for instrumented classes
// (com.welvilio.agent.android.instrumentation.Instrumented).
package com.welvilio.agent.android.instrumentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Instrumented {
}
