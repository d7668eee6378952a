/*
 * Checks CrashGuard.install. A null callback leaves the default uncaught-exception handler as it
 * was, and after two installs with callbacks only the first hears a worker thread's exception,
 * through onThreadException and with the thread's name. restore puts back the saved handler and
 * clears CrashGuard.installed so the next test can install again.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class CrashGuardTest {
    /**
     * Captured before any install runs, since JUnit creates a new instance for each test.
     */
    private final Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void restore() {
        Thread.setDefaultUncaughtExceptionHandler(before);
        CrashGuard.installed = false;
    }

    @Test
    public void aThreadsUncaughtThrowableReachesTheCallbackOfTheFirstInstallOnly() throws Exception {
        // A copy-on-write list, because the callback adds to it on the worker thread.
        List<String> seen = new CopyOnWriteArrayList<>();
        CrashGuard.install(RuntimeEnvironment.getApplication(), null);
        assertSame(before, Thread.getDefaultUncaughtExceptionHandler());
        CrashGuard.install(RuntimeEnvironment.getApplication(), callback("first", seen));
        CrashGuard.install(RuntimeEnvironment.getApplication(), callback("second", seen));

        Thread worker = new Thread(() -> {
            throw new IllegalStateException("cart gone");
        }, "cart-worker");
        worker.start();
        worker.join();
        assertEquals(List.of("first cart-worker cart gone"), seen);
    }

    private static ExceptionCallback callback(String name, List<String> seen) {
        return new ExceptionCallback() {
            @Override
            public void onException(Throwable throwable) {
                seen.add(name + " main " + throwable.getMessage());
            }

            @Override
            public void onThreadException(Thread thread, Throwable throwable) {
                seen.add(name + " " + thread.getName() + " " + throwable.getMessage());
            }
        };
    }
}
