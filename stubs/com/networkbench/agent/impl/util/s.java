// Stand-in for the Tingyun NBS agent's string helper (com.networkbench.agent.impl.util.s).
package com.networkbench.agent.impl.util;

public class s {
    /** True when the text holds something. */
    public static boolean b(String text) {
        return text != null && text.length() > 0;
    }
}
