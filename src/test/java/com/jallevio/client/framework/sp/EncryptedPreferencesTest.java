package com.jallevio.client.framework.sp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.jallevio.client.framework.base.JallevioThreadPool;
import com.jallevio.client.framework.utils2.KeystoreUtils;
import com.jallevio.client.framework.utils2.SpDecryptUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.security.Security;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class EncryptedPreferencesTest {
    @Before
    public void handInTheKeyStore() throws Exception {
        waitForIdleWorkerPools();
        Security.addProvider(new InMemoryKeyStoreProvider());
        forgetCachedKeys();
    }

    @After
    public void takeItBack() {
        Security.removeProvider("AndroidKeyStore");
        InMemoryKeyStoreProvider.KEYS.clear();
        forgetCachedKeys();
    }

    /**
     * The preference key is cached in statics that every thread shares. This test's JallevioApplication
     * leaves start-up work on the app's worker pools (AdsAttribution.clearOverdueAttribution reads an
     * encrypted preference), and earlier tests' applications may leave more: such a task that fetches the
     * key while this test has cleared the caches makes and stores a key of its own (or unwraps another
     * application's), which then stands cached in place of this test's. So the test starts only once
     * those pools have finished everything queued on them.
     */
    private static void waitForIdleWorkerPools() throws Exception {
        Field normal = JallevioThreadPool.class.getDeclaredField("NORMAL_THREAD_POOL");
        normal.setAccessible(true);
        ThreadPoolExecutor[] pools = {(ThreadPoolExecutor) normal.get(null), JallevioThreadPool.CORE_THREAD_POOL};
        for (ThreadPoolExecutor pool : pools) {
            while (!holdEveryThreadOf(pool)) {
                // tasks were queued meanwhile: wait for them too
            }
        }
    }

    /**
     * Occupies every thread of the pool at once, so that the tasks queued before have all finished and
     * none runs; true if nothing else is queued at that moment.
     */
    private static boolean holdEveryThreadOf(ThreadPoolExecutor pool) throws Exception {
        int threads = pool.getMaximumPoolSize();
        CyclicBarrier allHeld = new CyclicBarrier(threads + 1);
        CountDownLatch release = new CountDownLatch(1);
        for (int i = 0; i < threads; i++) {
            pool.execute(() -> {
                try {
                    allHeld.await();
                    release.await();
                } catch (Exception e) {
                    // the waiting test gave up: let the thread go
                }
            });
        }
        try {
            allHeld.await(30, TimeUnit.SECONDS);
            return pool.getQueue().isEmpty();
        } finally {
            release.countDown();
        }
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
