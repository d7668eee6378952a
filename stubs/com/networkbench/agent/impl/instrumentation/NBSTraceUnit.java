// Stand-in for the Tingyun NBS agent's per-object trace holder
// (com.networkbench.agent.impl.instrumentation.NBSTraceUnit); instrumented classes only declare a
// field of this type.
package com.networkbench.agent.impl.instrumentation;

public class NBSTraceUnit {
}
