package unnamed;

import com.android.logmaker.clearers.SpaceClearer;

/**
 * Clear pass of LogManager that keeps the log directory's zips within their space limit.
 */
public class DefaultPathObserver extends SpaceClearer implements PathObserver {
    @Override
    public void onPathChanged(String logFilePath) {
        clear(logFilePath);
    }
}
