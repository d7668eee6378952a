package com.jallevio.client.framework.sp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.jallevio.client.framework.utils2.KeystoreUtils;
import com.jallevio.client.framework.utils2.SpDecryptUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.Security;

@RunWith(RobolectricTestRunner.class)
public class EncryptedPreferencesTest {
    @Before
    public void handInTheKeyStore() {
        Security.addProvider(new InMemoryKeyStoreProvider());
        forgetCachedKeys();
    }

    @After
    public void takeItBack() {
        Security.removeProvider("AndroidKeyStore");
        InMemoryKeyStoreProvider.KEYS.clear();
        forgetCachedKeys();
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
