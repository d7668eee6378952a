package com.jallevio.client.framework.sp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.jallevio.client.framework.base.JallevioThreadPool;
import com.jallevio.client.framework.utils2.KeystoreUtils;
import com.jallevio.client.framework.utils2.SpDecryptUtils;
import com.jallevio.client.monitor.EventLogControl;
import com.jallevio.client.monitor.HmiLogControl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.BatchReporter;

import java.lang.reflect.Field;
import java.security.Security;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class EncryptedPreferencesTest {
    private final List<CountDownLatch> holds = new ArrayList<>();

    @Before
    public void handInTheKeyStore() throws Exception {
        holdTheAppsBackgroundWork();
        Security.addProvider(new InMemoryKeyStoreProvider());
        forgetCachedKeys();
    }

    @After
    public void takeItBack() {
        Security.removeProvider("AndroidKeyStore");
        InMemoryKeyStoreProvider.KEYS.clear();
        forgetCachedKeys();
        holds.forEach(CountDownLatch::countDown);
    }

    /**
     * The preference key is cached in statics that every thread shares. The app reads encrypted preferences
     * on its worker pools (this test's JallevioApplication leaves AdsAttribution.clearOverdueAttribution there,
     * and earlier tests' applications may leave more) and on the threads of its two report queues, which ask
     * every second whether they may upload (HmiLogControl, EventLogControl: the user experience consent). Such
     * a read while this test has cleared the caches makes and stores a key of its own (or unwraps another
     * application's), which then stands in place of this test's. So the test starts once those pools have
     * finished everything queued on them, and holds their threads and the report queues' until it ends.
     */
    private void holdTheAppsBackgroundWork() throws Exception {
        Field normal = JallevioThreadPool.class.getDeclaredField("NORMAL_THREAD_POOL");
        normal.setAccessible(true);
        ThreadPoolExecutor[] pools = {(ThreadPoolExecutor) normal.get(null), JallevioThreadPool.CORE_THREAD_POOL};
        for (ThreadPoolExecutor pool : pools) {
            holdEveryThreadOf(pool, pool.getMaximumPoolSize());
            while (!pool.getQueue().isEmpty()) {
                // tasks were queued meanwhile: let them run too
                holds.remove(holds.size() - 1).countDown();
                holdEveryThreadOf(pool, pool.getMaximumPoolSize());
            }
        }
        for (BatchReporter<?> queue : new BatchReporter<?>[] {HmiLogControl.batchReporter, EventLogControl.reportQueue}) {
            if (queue != null) {
                holdEveryThreadOf(queue.executor, 1);
            }
        }
    }

    /** Occupies the executor's threads at once, until the test ends, so that none of its tasks runs meanwhile. */
    private void holdEveryThreadOf(ExecutorService executor, int threads) throws Exception {
        CyclicBarrier allHeld = new CyclicBarrier(threads + 1);
        CountDownLatch release = new CountDownLatch(1);
        holds.add(release);
        for (int i = 0; i < threads; i++) {
            executor.execute(() -> {
                try {
                    allHeld.await();
                    release.await();
                } catch (Exception e) {
                    // the waiting test gave up: let the thread go
                }
            });
        }
        allHeld.await(30, TimeUnit.SECONDS);
    }

    private static void forgetCachedKeys() {
        SpDecryptUtils.cachedAboveKey = null;
        KeystoreUtils.legalKey = null;
    }

    @Test
    public void valuesAreStoredEncryptedAndReadBackOnceTheWrappedKeyIsUnwrappedAgain() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPerformanceManager preferences = new SharedPerformanceManager("sharedMessage", app);
        preferences.putEncryptedString("uid", "190086");
        preferences.putEncryptedInt(7, "sp_unread_msg");

        String stored = app.getSharedPreferences("sharedMessage", 0).getString("uid", "");
        assertFalse(stored, stored.isEmpty() || stored.contains("190086"));
        String wrappedKey = app.getSharedPreferences(KeystoreUtils.SP_NAME, 0).getString("ENCRYPT_KEY", "");
        assertFalse(wrappedKey.isEmpty());

        // the next start: nothing cached, the preference key is unwrapped by the key store
        forgetCachedKeys();
        SharedPerformanceManager again = new SharedPerformanceManager("sharedMessage", app);
        assertEquals("190086", again.getEncryptString("uid", ""));
        assertEquals(7, again.getEncryptInt("sp_unread_msg", 0));
        assertEquals("none", again.getEncryptString("never_set", "none"));
        // each write takes a fresh IV, so equal values don't give equal text
        again.putEncryptedString("uid2", "190086");
        assertNotEquals(stored, app.getSharedPreferences("sharedMessage", 0).getString("uid2", ""));

        // a key store that lost its key: the stored pair is dropped and a new key made
        InMemoryKeyStoreProvider.KEYS.clear();
        forgetCachedKeys();
        assertEquals("", new SharedPerformanceManager("sharedMessage", app).getEncryptString("uid", ""));
        assertTrue(app.getSharedPreferences(KeystoreUtils.SP_NAME, 0).getString("ENCRYPT_KEY", "").isEmpty());
    }
}
