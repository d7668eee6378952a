/*
 * Measures how many frames each activity rendered while it was tracked, split into slow and frozen
 * counts, using the androidx FrameMetricsAggregator. addActivity starts tracking and stores a
 * snapshot of the running totals as a baseline in pendingFrames. removeActivity stops tracking,
 * takes a second snapshot and puts the difference into completedFrames. takeCompletedFrames then
 * hands that result out once. Every entry point does nothing, or returns null, unless
 * configOptions.isAnrEnabled() is true.
 */
package unnamed;

import android.app.Activity;
import android.util.SparseIntArray;

import androidx.core.app.FrameMetricsAggregator;

import com.jallevio.client.apm.ConfigOptions;
import com.jallevio.client.apm.logger.LoggerLevel;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class FrameMetricsTracker {
    public final ConfigOptions configOptions;
    public final Map<Activity, FrameCounts> completedFrames = new ConcurrentHashMap();
    /**
     * Weak keys mean a baseline does not keep a destroyed activity reachable; completedFrames
     * holds its key strongly until takeCompletedFrames removes it.
     */
    public final Map<Activity, FrameCounts> pendingFrames = new WeakHashMap();
    public final FrameMetricsAggregator frameMetricsAggregator = new FrameMetricsAggregator();

    public FrameMetricsTracker(ConfigOptions configOptions) {
        this.configOptions = configOptions;
    }

    /**
     * Consumes the baseline, so a second call for the same activity returns null. Example:
     * baseline total=100 slow=5 frozen=1 and current total=160 slow=9 frozen=1 gives 60, 4, 0.
     */
    public final FrameCounts computeFrameCounts(Activity activity) {
        FrameCounts remove = this.pendingFrames.remove(activity);
        // There is no baseline if addActivity never ran for this activity or its snapshot was
        // null.
        if (remove == null) {
            return null;
        }
        this.configOptions.getReporter().log(LoggerLevel.DEBUG, "startFrame: %s", remove);
        FrameCounts collectFrameCounts = collectFrameCounts();
        if (collectFrameCounts == null) {
            return null;
        }
        this.configOptions.getReporter().log(LoggerLevel.DEBUG, "endFrame: %s", collectFrameCounts);
        return new FrameCounts(collectFrameCounts.totalFrames - remove.totalFrames, collectFrameCounts.slowFrames - remove.slowFrames, collectFrameCounts.frozenFrames - remove.frozenFrames);
    }

    /**
     * Builds cumulative totals from the first histogram that getMetrics returns, not a
     * per-activity delta.
     */
    public final FrameCounts collectFrameCounts() {
        SparseIntArray sparseIntArray;
        if (!isEnabled()) {
            return null;
        }
        SparseIntArray[] metrics = this.frameMetricsAggregator.getMetrics();
        // If there is no metrics data yet, the method returns null, and callers then record
        // nothing.
        if (metrics == null || metrics.length == 0 || (sparseIntArray = metrics[0]) == null) {
            return null;
        }
        int totalFrames = 0;
        int slowFrames = 0;
        int frozenFrames = 0;
        // Keys are frame durations in ms: over 700 counts as frozen, over 16 as slow
        for (int index = 0; index < sparseIntArray.size(); index++) {
            int keyAt = sparseIntArray.keyAt(index);
            int valueAt = sparseIntArray.valueAt(index);
            // Every bucket counts toward the total, fast frames included. Example: {10:50, 30:3,
            // 800:1} gives total=54, slow=3, frozen=1; a frozen frame is not also counted as slow.
            totalFrames += valueAt;
            if (keyAt > 700) {
                frozenFrames += valueAt;
            } else if (keyAt > 16) {
                slowFrames += valueAt;
            }
        }
        return new FrameCounts(totalFrames, slowFrames, frozenFrames);
    }

    public synchronized void addActivity(Activity activity) {
        if (!isEnabled()) {
            return;
        }
        // The baseline is taken after add, so the later difference covers only frames rendered
        // while the activity was tracked.
        this.frameMetricsAggregator.add(activity);
        FrameCounts collectFrameCounts = collectFrameCounts();
        this.configOptions.getReporter().log(LoggerLevel.DEBUG, "addActivity: %s, frameCounts: %s", activity, collectFrameCounts);
        if (collectFrameCounts != null) {
            this.pendingFrames.put(activity, collectFrameCounts);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        if (!isEnabled()) {
            return;
        }
        try {
            this.frameMetricsAggregator.remove(activity);
        } catch (IllegalArgumentException | NullPointerException unused) {
            this.configOptions.getReporter().log(LoggerLevel.ERROR, "frameMetricsAggregator remove activity exp");
            return;
        }
        FrameCounts frameCounts = computeFrameCounts(activity);
        if (frameCounts != null) {
            this.completedFrames.put(activity, frameCounts);
        }
    }

    public synchronized FrameCounts takeCompletedFrames(Activity activity) {
        if (!isEnabled()) {
            return null;
        }
        // Removing the entry means each completed measurement is returned at most once.
        return this.completedFrames.remove(activity);
    }

    public boolean isEnabled() {
        return this.configOptions.isAnrEnabled();
    }

    public static final class FrameCounts {
        public final int totalFrames;
        public final int slowFrames;
        public final int frozenFrames;

        public FrameCounts(int totalFrames, int slowFrames, int frozenFrames) {
            this.totalFrames = totalFrames;
            this.slowFrames = slowFrames;
            this.frozenFrames = frozenFrames;
        }

        /**
         * Returns the rate in hundredths of a percent, truncated. Example: 3 frozen out of 200
         * gives 150. A zero total returns 0 instead of dividing.
         */
        public int getFrozenFrameRate() {
            int total = this.totalFrames;
            if (total == 0) {
                return 0;
            }
            return (int) ((this.frozenFrames * 10000.0f) / total);
        }

        /**
         * Uses the same scale as getFrozenFrameRate. Example: 9 slow out of 160 gives 562.
         */
        public int getSlowFrameRate() {
            int total = this.totalFrames;
            if (total == 0) {
                return 0;
            }
            return (int) ((this.slowFrames * 10000.0f) / total);
        }

        @Override
        public String toString() {
            return String.format("FrameCounts:: totalFrames=%s | slowFrames=%s | frozenFrames=%s", this.totalFrames, this.slowFrames, this.frozenFrames);
        }
    }
}
