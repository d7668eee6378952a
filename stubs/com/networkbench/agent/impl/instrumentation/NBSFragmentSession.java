// Stand-in for the Tingyun NBS agent's fragment session hooks
// (com.networkbench.agent.impl.instrumentation.NBSFragmentSession): recorded in the local log.
package com.networkbench.agent.impl.instrumentation;

import com.networkbench.agent.impl.f.f;

public class NBSFragmentSession {
    public static void fragmentSessionResumeEnd(String name, String fragmentName) {
        f.d("fragment resume end " + fragmentName + " (" + name + ")");
    }
}
