// Stand-in for the renamed APM agent's holder of the shared CrashTrail (internal.CrashTrailProvider).
package internal;

import com.welvilio.agent.android.harvest.crash.CrashTrail;

public class CrashTrailProvider {
    private static final CrashTrail INSTANCE = new CrashTrail((byte) 0);

    public static CrashTrail getInstance() {
        return INSTANCE;
    }
}
