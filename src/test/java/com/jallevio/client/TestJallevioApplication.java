package com.jallevio.client;

import com.bumptech.glide.request.target.ViewTarget;
import com.jallevio.client.framework.sp.InMemoryKeyStoreProvider;
import com.jallevio.client.framework.utils2.KeystoreUtils;
import com.jallevio.client.framework.utils2.SpDecryptUtils;
import com.jallevio.client.init.function.GrsInit;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.Security;

/**
 * The app as the tests start it (robolectric.properties). Robolectric creates the application again for
 * each test in one JVM, while Glide keeps in a static that a request has used its view tag, and then refuses
 * the tag id that each new JallevioApplication sets: this clears that static first, as a new process has it,
 * and so the preference keys that the last test's application cached. It also hands in the device key
 * store that the encrypted preferences need and a JVM host lacks. Last, it sets the hosts (GrsInit) as the
 * launcher does once the agreement is signed: GrsInit runs once a JVM and a page that reads a host before it
 * (a test that opens a screen directly) fails UrlFilterUtil's class initialiser for all later tests. The default
 * EventBus's main poster is left idle, as a new process has it.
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
        idleEventBus();
        KeystoreUtils.legalKey = null;
        SpDecryptUtils.cachedAboveKey = null;
        SpDecryptUtils.cachedBelowKey = null;
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(new InMemoryKeyStoreProvider());
        }
        super.onCreate();
        GrsInit.init(this);
    }

    /**
     * The default EventBus outlives each test (one class loader), while Robolectric drops the main looper's
     * messages at a test's end: a main-thread delivery still queued then leaves the bus's main poster marked
     * active with nothing to run it, and no later MAIN event arrives. A new process starts with an idle poster.
     */
    private static void idleEventBus() {
        try {
            Field posterField = EventBus.class.getDeclaredField("mainThreadPoster");
            posterField.setAccessible(true);
            Object poster = posterField.get(EventBus.getDefault());
            Field queueField = poster.getClass().getDeclaredField("queue");
            queueField.setAccessible(true);
            Object queue = queueField.get(poster);
            Method poll = queue.getClass().getDeclaredMethod("poll");
            poll.setAccessible(true);
            while (poll.invoke(queue) != null) {
                // deliveries for the last test's pages
            }
            Field active = poster.getClass().getDeclaredField("handlerActive");
            active.setAccessible(true);
            active.setBoolean(poster, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
