/*
 * Measures frame rendering per activity by snapshotting a shared FrameMetricsAggregator when an
 * activity is added and again when it is removed, keeping the difference as a FrameMetrics for
 * later pickup. addActivity records the start snapshot, removeActivity detaches the activity and
 * stores the delta in completedMetrics, and takeCompletedMetrics hands that result out once. Every
 * public entry point does nothing or returns null while frame tracking is disabled in the options.
 * Frames are classified from the aggregator's total-duration histogram: above 700 ms is frozen,
 * above 16 ms is slow.
 */
package com.jallevio.client.apm;

import android.app.Activity;
import android.util.SparseIntArray;

import androidx.core.app.FrameMetricsAggregator;

import com.jallevio.client.apm.logger.LoggerLevel;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class ActivityFramesMonitor {
    /**
     * Finished deltas wait here until takeCompletedMetrics removes them; until then the activity
     * is held strongly as a key.
     */
    public final Map<Activity, FrameMetrics> completedMetrics = new ConcurrentHashMap<>();
    /**
     * Start snapshots are keyed weakly, so an activity that is garbage-collected without being
     * removed drops its entry.
     */
    public final Map<Activity, FrameMetrics> startedMetrics = new WeakHashMap<>();
    public final FrameMetricsAggregator aggregator = new FrameMetricsAggregator();
    public final ConfigOptions options;

    public ActivityFramesMonitor(final ConfigOptions options) {
        this.options = options;
    }

    /**
     * Removing the start snapshot means a second call for the same activity returns null. Example:
     * start 100/4/0 and end 160/9/1 (total/slow/frozen) give 60/5/1.
     */
    public final FrameMetrics calculateFrameDelta(final Activity activity) {
        // Get the recorded frameCount for the passed activity
        final FrameMetrics start = startedMetrics.remove(activity);
        if (start == null) {
            return null;
        }
        options.getLogger().logFormat(LoggerLevel.DEBUG, "startFrame: %s", start);
        final FrameMetrics end = collectFrameMetrics();
        if (end == null) {
            return null;
        }
        options.getLogger().logFormat(LoggerLevel.DEBUG, "endFrame: %s", end);
        return new FrameMetrics(
                FrameMetrics.getTotalFrames(end) - FrameMetrics.getTotalFrames(start),
                FrameMetrics.getSlowFrames(end) - FrameMetrics.getSlowFrames(start),
                FrameMetrics.getFrozenFrames(end) - FrameMetrics.getFrozenFrames(start));
    }

    public final FrameMetrics collectFrameMetrics() {
        if (!isEnabled()) {
            return null;
        }
        // Index 0 of the aggregator's array is its total-duration histogram; keys are frame
        // durations in milliseconds and values are how many frames took that long.
        final SparseIntArray[] metrics = aggregator.getMetrics();
        if (metrics == null || metrics.length == 0) {
            return null;
        }
        final SparseIntArray firstMetric = metrics[0];
        if (firstMetric == null) {
            return null;
        }
        int totalFrames = 0;
        int slowFrames = 0;
        int frozenFrames = 0;
        // Example: buckets {10:50, 20:5, 800:1} yield total 56, slow 5 and frozen 1; a frame of
        // exactly 700 ms counts as slow, since both checks are strict.
        for (int index = 0; index < firstMetric.size(); index++) {
            final int frameTime = firstMetric.keyAt(index);
            final int numFrames = firstMetric.valueAt(index);
            totalFrames += numFrames;
            // A frame is slow when it's drawing time is larger than 16ms
            if (frameTime > 700) {
                // Frame took more than 700ms to render
                // Frozen frame
                frozenFrames += numFrames;
            } else if (frameTime > 16) {
                // Frame took more than 16ms to render
                // Slow frame
                slowFrames += numFrames;
            }
        }
        return new FrameMetrics(totalFrames, slowFrames, frozenFrames);
    }

    public synchronized void addActivity(final Activity activity) {
        if (!isEnabled()) {
            return;
        }

        aggregator.add(activity);

        // The baseline is read after the activity is attached, so frames counted before this point
        // are subtracted out when the delta is taken.
        final FrameMetrics metrics = collectFrameMetrics();
        options.getLogger().logFormat(LoggerLevel.DEBUG, "addActivity: %s, frameCounts: %s", activity, metrics);
        if (metrics != null) {
            // When no metrics are available no snapshot is stored, which later makes
            // calculateFrameDelta return null for this activity.
            startedMetrics.put(activity, metrics);
        }
    }

    public synchronized void removeActivity(final Activity activity) {
        if (!isEnabled()) {
            return;
        }
        try {
            // If the aggregator rejects the removal, the error is logged and no delta is computed,
            // so the start snapshot stays until the activity is collected.
            aggregator.remove(activity);
        } catch (IllegalArgumentException | NullPointerException e) {
            options.getLogger().logFormat(LoggerLevel.ERROR, "frameMetricsAggregator remove activity exp");
            return;
        }

        final FrameMetrics metrics = calculateFrameDelta(activity);
        if (metrics != null) {
            completedMetrics.put(activity, metrics);
        }
    }

    public synchronized FrameMetrics takeCompletedMetrics(final Activity activity) {
        if (!isEnabled()) {
            return null;
        }
        // Each completed result can be taken only once; a second call returns null.
        return completedMetrics.remove(activity);
    }

    public boolean isEnabled() {
        // Read on every call, so toggling the option affects every later call.
        return options.isFrameTrackingEnabled();
    }

    /**
     * Contains information about the state of frames for an application.
     */
    public static final class FrameMetrics {

        /**
         * 总帧数
         */
        public final int totalFrames;
        /**
         * 慢帧数
         */
        public final int slowFrames;
        /**
         * 冻结帧数
         */
        public final int frozenFrames;

        /**
         * 慢帧率
         * (慢帧数/总帧数 × 10000)
         */
        public int getSlowRate() {
            if (totalFrames == 0) {
                return 0;
            }
            // Rate in units of 1/10000: 5 slow frames of 56 total give 892.
            return (int) (10000.0F * slowFrames / totalFrames);
        }

        /**
         * 冻结率
         * (冻结帧数/总帧数 × 10000)
         */
        public int getFrozenRate() {
            if (totalFrames == 0) {
                return 0;
            }
            // Same scale; 1 frozen frame of 56 total gives 178.
            return (int) (10000.0F * frozenFrames / totalFrames);
        }

        public static int getTotalFrames(FrameMetrics metrics) {
            return metrics.totalFrames;
        }

        public static int getSlowFrames(FrameMetrics metrics) {
            return metrics.slowFrames;
        }

        public static int getFrozenFrames(FrameMetrics metrics) {
            return metrics.frozenFrames;
        }

        /**
         * Private, so instances come only from this monitor's collection and delta methods.
         */
        private FrameMetrics(int totalFrames, int slowFrames, int frozenFrames) {
            this.totalFrames = totalFrames;
            this.slowFrames = slowFrames;
            this.frozenFrames = frozenFrames;
        }

        @Override
        public String toString() {
            return String.format(
                    "FrameCounts:: totalFrames=%s | slowFrames=%s | frozenFrames=%s",
                    totalFrames, slowFrames, frozenFrames);
        }

    }
}
