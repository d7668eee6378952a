package com.jallevio.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.huawei.apm.crash.APMCrash;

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
        // the app's start installs its crash handler outside the main process (its main loop is not run here)
        IllegalStateException crash = crashOnAWorkerThread();

        List<ShadowLog.LogItem> reported = ShadowLog.getLogsForTag("APMCrash");
        assertEquals(1, reported.size());
        assertSame(crash, reported.get(0).throwable);
        assertTrue(reported.get(0).msg, reported.get(0).msg.startsWith("exception of user"));
    }

    @Test
    @Config(application = TestJallevioApplication.FirstLaunch.class)
    public void afterTheAgreementAWorkerThreadsCrashInTheMainProcessIsRecordedAndHandedOnToTheHandlerBefore()
            throws Exception {
        // this JVM's earlier app starts stand for earlier processes: in this one the handler is not installed yet
        APMCrash.getInstance().crashHandlerInstalled = false;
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
