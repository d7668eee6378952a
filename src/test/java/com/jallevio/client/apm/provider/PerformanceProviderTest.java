/*
 * Checks two parts of the app's performance monitoring under Robolectric. The first test reads the
 * startup timer singleton, which already holds a begin time once the test application exists. It
 * then drives the launcher page to resumed and expects a cold start whose duration is exactly end
 * minus begin. The second test builds a page whose content view records each thread that counts
 * its children, runs two time-to-interactive detectors over it, waits until both have reported,
 * and expects the main looper's thread to be the only reader.
 */
package com.jallevio.client.apm.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.jallevio.client.AppPages;
import com.jallevio.client.apm.ConfigOptions;
import com.jallevio.client.apm.JallevioApm;
import com.jallevio.client.apm.detector.TtiDetector;
import com.jallevio.client.splash.fragment.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AppStartupTimer;

@RunWith(RobolectricTestRunner.class)
public class PerformanceProviderTest {
    @Test
    public void theAppsStartIsTimedFromItsProviderToTheFirstPageOnScreen() {
        // the manifest's provider is created before the Application's onCreate, and the app starts its monitoring
        AppStartupTimer timer = AppStartupTimer.getInstance();
        // The begin time must already be set before any page opens, so it is read first and kept
        // for the arithmetic below.
        Long begin = timer.getAppStartBeginTime();
        assertNotNull(begin);
        assertTrue(JallevioApm.getApplication() == RuntimeEnvironment.getApplication());
        // the launcher's page comes on screen: a cold start, timed from the provider to its resume
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        assertEquals(Boolean.TRUE, timer.isColdStart());
        Long duration = timer.getAppStartDuration();
        assertNotNull(duration);
        // With a begin of 1000 and an end of 1450 the duration must be exactly 450; a duration
        // measured from any other start fails here.
        assertEquals(timer.getAppStartEndTime() - begin, duration.longValue());
    }

    @Test
    public void aPagesViewTreeIsReadForItsTimeToInteractOnTheMainThreadOnly() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        List<Thread> readers = new CopyOnWriteArrayList<>();
        // Each call to getChildCount, the way a detector walks the tree, appends the calling
        // thread; the copy-on-write list lets detector threads append while the test thread later
        // reads it.
        FrameLayout content = new FrameLayout(page) {
            @Override
            public int getChildCount() {
                readers.add(Thread.currentThread());
                return super.getChildCount();
            }
        };
        content.addView(new WebView(page));
        page.setContentView(content);
        List<Long> detected = new CopyOnWriteArrayList<>();
        // the activities' detector and the fragments' one, as the app starts them on a page that it shows
        new unnamed.TtiDetector(content, System.currentTimeMillis(), new unnamed.TtiDetector.TtiListener() {
            @Override
            public void onTimeout(boolean rSuccess, String failureCode) {
            }

            @Override
            public void onDetected(Long result) {
                detected.add(result);
            }

            @Override
            public void onComplete(boolean rSuccess, String failureCode) {
            }
        }, ConfigOptions.getInstance().getReporter()).startDetection();
        new TtiDetector(content, System.currentTimeMillis(), new TtiDetector.DetectionListener() {
            @Override
            public void onTimeout() {
            }

            @Override
            public void onSuccess(Long spendTime) {
                detected.add(spendTime);
            }

            @Override
            public void onCanceled() {
            }
        }, ConfigOptions.getInstance().getLogger()).startDetection();
        // Both listeners add to the same list, so this waits until two results are in, one per
        // detector when each reports once.
        AppPages.await(() -> detected.size() == 2);
        assertFalse(readers.isEmpty());
        // Collapsing the readers into a set ignores how many reads there were: any read from
        // another thread adds a second element and the comparison fails.
        assertEquals(Collections.singleton(Looper.getMainLooper().getThread()), new HashSet<>(readers));
    }
}
