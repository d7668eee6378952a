package com.jallevio.client;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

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
        // the app's start installs its crash handler outside the main process (its main loop is not run here); the
        // SDK's, switched on by the React Native start, records the crash before it and hands it on
        IllegalStateException crash = crashOnAWorkerThread();

        assertTrue(ShadowLog.getLogsForTag("APMCrash").stream()
                .anyMatch(item -> item.throwable == crash && item.msg.startsWith("exception of user")));
    }

    @Test
    @Config(application = TestJallevioApplication.FirstLaunch.class)
    public void afterTheAgreementAWorkerThreadsCrashInTheMainProcessIsRecordedAndHandedOnToTheHandlerBefore()
            throws Exception {
        List<Throwable> handedOn = new CopyOnWriteArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> handedOn.add(throwable));
        TestJallevioApplication.FirstLaunch.agree();

        IllegalStateException crash = crashOnAWorkerThread();

        assertTrue(ShadowLog.getLogsForTag("APMCrash").stream()
                .anyMatch(item -> item.throwable == crash && item.msg.startsWith("crash of user")));
        assertTrue(handedOn.contains(crash));
    }

    /** Throws a crash on a worker thread of this process and waits for the thread to end. */
    private static IllegalStateException crashOnAWorkerThread() throws InterruptedException {
        IllegalStateException crash = new IllegalStateException("cart gone");
        Thread worker = new Thread(() -> {
            throw crash;
        }, "cart-worker");
        worker.start();
        worker.join();
        return crash;
    }
}
