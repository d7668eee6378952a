// Stand-in for the Tingyun NBS agent's internal log (com.networkbench.agent.impl.f.f): the agent's
// records go to the local Android log under the tag "NBSAgent"; nothing is sent anywhere.
package com.networkbench.agent.impl.f;

import android.util.Log;

public final class f {
    private static final String TAG = "NBSAgent";

    private f() {
    }

    /** Debug record. */
    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    /** Info record. */
    public static void k(String message) {
        Log.i(TAG, String.valueOf(message));
    }
}
