package com.jallevio.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestJallevioApplication.VrProcess.class)
public class CrashReportingTest {
    private final Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void restore() {
        Thread.setDefaultUncaughtExceptionHandler(before);
    }

    @Test
    public void aWorkerThreadsCrashInTheAppsOtherProcessIsRecordedByItsCrashReporter() throws Exception {
        // the app's start installs its crash handler outside the main process (its main loop is not run here)
        IllegalStateException crash = new IllegalStateException("cart gone");
        Thread worker = new Thread(() -> {
            throw crash;
        }, "cart-worker");
        worker.start();
        worker.join();

        List<ShadowLog.LogItem> reported = ShadowLog.getLogsForTag("APMCrash");
        assertEquals(1, reported.size());
        assertSame(crash, reported.get(0).throwable);
        assertTrue(reported.get(0).msg, reported.get(0).msg.startsWith("exception of user"));
    }
}
