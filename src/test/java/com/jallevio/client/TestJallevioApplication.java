package com.jallevio.client;

import com.bumptech.glide.request.target.ViewTarget;
import com.jallevio.client.framework.sp.InMemoryKeyStoreProvider;

import java.lang.reflect.Field;
import java.security.Security;

/**
 * The app as the tests start it (robolectric.properties). Robolectric creates the application again for
 * each test in one JVM, while Glide keeps in a static that a request has used its view tag, and then refuses
 * the tag id that each new JallevioApplication sets: this clears that static first, as a new process has it.
 * It also hands in the device key store that the encrypted preferences need and a JVM host lacks.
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
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(new InMemoryKeyStoreProvider());
        }
        super.onCreate();
    }
}
