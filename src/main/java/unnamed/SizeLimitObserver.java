package unnamed;

import com.android.logmaker.clearers.ExpireClearer;

/**
 * Clear pass of LogManager that deletes log files older than the given age (-1: seven days).
 */
public class SizeLimitObserver extends ExpireClearer implements PathObserver {
    public SizeLimitObserver(long maxAgeMillis) {
        super(maxAgeMillis);
    }

    @Override
    public void onPathChanged(String logFilePath) {
        clear(logFilePath);
    }
}
