package unnamed;

import android.content.Context;
import android.os.SystemClock;

import com.jallevio.client.monitor.EventLogControl;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * One usage session of the app: it starts when the app comes to the foreground and ends when
 * it goes to the background; the end is reported to the event log with the session's length.
 */
public class AppSessionManager {
    public static final String TAG = "AppSessionManager";

    public String sessionId;

    public long startElapsed;

    /**
     * A session already running goes on; the foreground switch does not start another.
     */
    public synchronized void start(Context context) {
        if (sessionId != null) {
            return;
        }
        sessionId = UUID.randomUUID().toString();
        startElapsed = SystemClock.elapsedRealtime();
        LogManager.Logger.logInfo(TAG, "session start");
    }

    public synchronized void stop(Context context) {
        if (sessionId == null) {
            return;
        }
        Map<String, Object> contentMap = new HashMap<>();
        contentMap.put("eventType", "app_session");
        contentMap.put("sessionId", sessionId);
        contentMap.put("duration", SystemClock.elapsedRealtime() - startElapsed);
        sessionId = null;
        LogManager.Logger.logInfo(TAG, "session stop");
        EventLogControl.generateEventReport(contentMap, true);
    }
}
