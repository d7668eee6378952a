/*
 * Measures how long a fragment takes to show content the first time it becomes visible to the
 * user. trackUserVisibleHint records each host's visibility hint in a weak map, and only the first
 * true hint for a host goes on. That hint builds a transaction with a "ui.ttfd" span and hands the
 * fragment's root view to a TtiDetector, whose listener ends the span on success, timeout or
 * cancel. The activity's detect strategy can end the span at once when detection is disabled, or
 * narrow the detector's vertical band when it is an AREA strategy.
 */
package com.jallevio.client.apm.autotrack;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jallevio.client.apm.ConfigOptions;
import com.jallevio.client.apm.JallevioApm;
import com.jallevio.client.apm.detector.StrategyName;
import com.jallevio.client.apm.detector.TtiDetector;
import com.jallevio.client.apm.interfaces.IDetectStrategy;
import com.jallevio.client.apm.interfaces.IScreenTracker;
import com.jallevio.client.apm.logger.ILogger;
import com.jallevio.client.apm.logger.LoggerLevel;
import com.jallevio.client.apm.span.ISpan;
import com.jallevio.client.apm.transaction.Transaction;
import com.jallevio.client.apm.utils.IDUtils;

import java.util.WeakHashMap;

/**
 * FragmentTrackerHelper
 */
public class FragmentTrackerHelper {
    /**
     * Keyed weakly by host, so entries go away once a fragment is collected; once a host maps to
     * TRUE it stays TRUE, and later hints for it are ignored.
     */
    public static final WeakHashMap<Object, Boolean> userVisibleStates = new WeakHashMap<>();

    /**
     * Returns without change when there is no strategy or detection is off; only an AREA strategy
     * changes the band, passing its min and max heights to setDetectRange.
     */
    public static void applyAreaStrategy(TtiDetector ttiDetector, String activityName) {
        IDetectStrategy detectStrategy = ConfigOptions.getInstance().getDetectStrategy(activityName);
        if (detectStrategy == null) {
            return;
        }
        if (!detectStrategy.isDetectEnable()) {
            return;
        }
        if (StrategyName.AREA.name().equalsIgnoreCase(detectStrategy.getStrategyName())) {
            ttiDetector.setDetectRange(detectStrategy.getDetectMinHeight(), detectStrategy.getDetectMaxHeight());
        }
    }

    /**
     * Returns true if the host was already marked visible, leaving the map unchanged; otherwise it
     * stores the new hint and returns false. Example: hints false, true, false return false,
     * false, true, and the map ends at TRUE.
     */
    public static boolean markUserVisibleHint(Object host, boolean isVisibleToUser) {
        if (Boolean.TRUE.equals(userVisibleStates.get(host))) {
            return true;
        }
        userVisibleStates.put(host, isVisibleToUser);
        return false;
    }

    /**
     * The host must be a Fragment or the cast throws, which is why trackUserVisibleHint checks the
     * type first; windowStartTime starts both the transaction and the span.
     */
    public static void trackFirstVisibleTti(Object host, long windowStartTime, ILogger logger) {
        Fragment fragment = (Fragment) host;
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        final String hostName = host.getClass().getSimpleName();
        String fragmentId = IDUtils.formatPageId(hostName);
        // A screen tracker's non-empty screen info replaces the class simple name as the page id;
        // if getScreenInfo throws, the class name is kept.
        if (host instanceof IScreenTracker) {
            String screenInfo = null;
            try {
                screenInfo = ((IScreenTracker) host).getScreenInfo();
            } catch (Exception ignored) {
            }
            if (!TextUtils.isEmpty(screenInfo)) {
                fragmentId = IDUtils.formatPageId(screenInfo);
            }
        }
        Transaction transaction = new Transaction("fragment_transaction", fragmentId, windowStartTime);
        final ISpan ttfdSpan = transaction.startSpan("ui.ttfd", windowStartTime);

        View rootView = fragment.getView();
        if (rootView == null) {
            return;
        }
        // Unlike applyAreaStrategy, a missing strategy still lets detection run; only an
        // explicitly disabled one ends the span at once with Success and zero duration, since its
        // end time equals its start time.
        final IDetectStrategy detectStrategy = ConfigOptions.getInstance().getDetectStrategy(activity.getClass().getSimpleName());
        if (detectStrategy != null && !detectStrategy.isDetectEnable()) {
            ttfdSpan.endWithStatus(ttfdSpan.getStartTime(), "Success");
            return;
        }
        // Maps each detector outcome to a span end: success finishes normally, timeout as Deadline
        // Exceeded, and a stop before any result as Canceled.
        TtiDetector ttiDetector = new TtiDetector(rootView, ttfdSpan.getStartTime(), new TtiDetector.DetectionListener() {
            @Override
            public void onTimeout() {
                ttfdSpan.finishWithStatus("Deadline Exceeded");
            }

            @Override
            public void onSuccess(Long spendTime) {
                ttfdSpan.finish();
            }

            @Override
            public void onCanceled() {
                ttfdSpan.finishWithStatus("Canceled");
            }
        }, logger);
        // The band must be set before startDetection so the first poll already uses it.
        applyAreaStrategy(ttiDetector, activity.getClass().getSimpleName());
        ttiDetector.startDetection();
    }

    /**
     * 跟踪Fragment.setUserVisibleHint可见状态变更
     */
    public static void trackUserVisibleHint(Object host, boolean isVisibleToUser) {
        if (!JallevioApm.isEnabled()) {
            return;
        }
        // Taken before the visibility bookkeeping so the measured time starts at the hint call
        // itself.
        long startTime = System.currentTimeMillis();
        ILogger logger = ConfigOptions.getInstance().getLogger();
        if (markUserVisibleHint(host, isVisibleToUser)) {
            return;
        }

        // After markUserVisibleHint the stored value equals isVisibleToUser, so this branch runs
        // only on the first true hint for this host.
        if (Boolean.TRUE.equals(userVisibleStates.get(host))) {
            if (!(host instanceof Fragment)) {
                return;
            }
            trackFirstVisibleTti(host, startTime, logger);
            logger.log(LoggerLevel.DEBUG, "trackFragmentSetUserVisibleHint: " + host.getClass().getSimpleName()
                    + "first visible", null);
        }
    }
}
