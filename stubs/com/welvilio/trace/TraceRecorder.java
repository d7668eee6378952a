// Stand-in for the renamed APM agent's network trace recorder (com.welvilio.trace.TraceRecorder):
// each traced request is recorded in the local log; nothing is sent.
package com.welvilio.trace;

import android.util.Log;

import java.net.URL;

public class TraceRecorder {
    public static void record(Object trace, String event, URL url) {
        Log.d("WelvilioAgent", event + " " + url);
    }
}
