// Stand-in for the Tingyun NBS agent's foreground/background monitor
// (com.networkbench.agent.impl.background.NBSApplicationStateMonitor): counts started activities and
// records, in the local log, when the app goes to the foreground or the background.
package com.networkbench.agent.impl.background;

import com.networkbench.agent.impl.f.f;

public class NBSApplicationStateMonitor {
    private static final NBSApplicationStateMonitor INSTANCE = new NBSApplicationStateMonitor();

    private int startedActivities;

    public static NBSApplicationStateMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void activityStarted(String activityName) {
        startedActivities++;
        if (startedActivities == 1) {
            f.d("app foreground: " + activityName);
        }
    }

    public synchronized void activityStopped(String activityName) {
        if (startedActivities > 0) {
            startedActivities--;
        }
        if (startedActivities == 0) {
            f.d("app background: " + activityName);
        }
    }
}
