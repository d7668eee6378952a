package com.jallevio.client;

import com.bumptech.glide.request.target.ViewTarget;
import com.jallevio.client.framework.sp.InMemoryKeyStoreProvider;
import com.jallevio.client.framework.utils2.KeystoreUtils;
import com.jallevio.client.framework.utils2.SpDecryptUtils;
import com.jallevio.client.init.function.GrsInit;

import java.lang.reflect.Field;
import java.security.Security;

/**
 * The app as the tests start it (robolectric.properties). Robolectric creates the application again for
 * each test in one JVM, while Glide keeps in a static that a request has used its view tag, and then refuses
 * the tag id that each new JallevioApplication sets: this clears that static first, as a new process has it,
 * and so the preference keys that the last test's application cached. It also hands in the device key
 * store that the encrypted preferences need and a JVM host lacks. Last, it sets the hosts (GrsInit) as the
 * launcher does once the agreement is signed: GrsInit runs once a JVM and a page that reads a host before it
 * (a test that opens a screen directly) fails UrlFilterUtil's class initialiser for all later tests.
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
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(new InMemoryKeyStoreProvider());
        }
        super.onCreate();
        GrsInit.init(this);
    }
}
