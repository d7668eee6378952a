package com.jallevio.client;

import com.bumptech.glide.request.target.ViewTarget;
import com.jallevio.client.framework.sp.InMemoryKeyStoreProvider;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils2.KeystoreUtils;
import com.jallevio.client.framework.utils2.SpDecryptUtils;
import com.jallevio.client.init.function.GrsInit;

import java.lang.reflect.Field;
import java.security.Security;

import unnamed.ForceUpdateHelper;
import unnamed.UpgradeManager;

/**
 * The app as the tests start it (robolectric.properties): a launch of an installation whose agreement was signed
 * at an earlier start, so that the app's own start sets its hosts (GrsInit, from the host setting that
 * ShopBackendRule serves) and its network client. Robolectric creates the application again for each test in
 * one JVM, with fresh app data, while the app's statics live on: this clears, as a new process has them clear,
 * Glide's flag that a request has used its view tag (Glide then refuses the tag id that each new
 * JallevioApplication sets), the preference keys that the last test's application cached, the preference
 * store that it opened, the flag that its hosts are set and the version check's answer that it kept, and hands in the device key store that the encrypted preferences need and a JVM host
 * lacks. A test of a first start runs with {@code @Config(application = TestJallevioApplication.FirstLaunch.class)}.
 */
public class TestJallevioApplication extends JallevioApplication {
    @Override
    public void onCreate() {
        try {
            Field used = ViewTarget.class.getDeclaredField("isTagUsedAtLeastOnce");
            used.setAccessible(true);
            used.setBoolean(null, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        KeystoreUtils.legalKey = null;
        SpDecryptUtils.cachedAboveKey = null;
        SpDecryptUtils.cachedBelowKey = null;
        SharedPerformanceManager.instance = null;
        GrsInit.initialized = false;
        ForceUpdateHelper.updateInfo = null;
        ForceUpdateHelper.upgradeDataInfo = null;
        ForceUpdateHelper.forceUpdatePrompted = false;
        UpgradeManager.instance = null;
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(new InMemoryKeyStoreProvider());
        }
        if (agreedBefore()) {
            // what the agreement left in the installation's preferences at its first start
            getSharedPreferences("sharedMessage", MODE_PRIVATE).edit().putBoolean("isNotRemind", true)
                    .putBoolean("agree_privacy_policy", true).commit();
        }
        super.onCreate();
    }

    /** Whether the agreement was signed at an earlier start of the installation. */
    protected boolean agreedBefore() {
        return true;
    }

    /** The first start of a new installation: the app shows the agreement and sets its hosts once it is signed. */
    public static class FirstLaunch extends TestJallevioApplication {
        @Override
        protected boolean agreedBefore() {
            return false;
        }
    }
}
