/*
 * Opens the React Native search page through its route and builds the started
 * ReactFragmentActivity. The test then takes the communication module from the page's instance
 * manager and calls its invokeNative directly, as the page's JS would. handInTheJsSide initializes
 * the React context with dynamic proxies, so events the module emits are stored in `heard`. Each
 * promise's resolve or reject value is stored in `answers`. The calls run in order. A recording
 * check without the permission answers false and requests RECORD_AUDIO, with a reason band. After
 * the grant the check answers true, and starting a recording emits a voiceProcess event.
 */
package com.jallevio.client.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.facebook.react.JavaOnlyReactInstanceManager;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.queue.MessageQueueThread;
import com.facebook.react.bridge.queue.ReactQueueConfiguration;
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter;
import com.jallevio.client.R;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.home.activity.ReactFragmentActivity;
import com.jallevio.client.rn.ShadowWritableNativeMap;
import com.jallevio.client.rn.communication.CommunicationModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * Voice input on an RN page (the RN search page): its JS asks the native voice service (invokeNative voice.*),
 * which the app's RN host registers. Speaking needs the microphone, which it asks for, telling why in a band at
 * the top, until it is granted; recording then starts the speech recognizer, whose state the page hears (this
 * host has no speech service: "unavailable", 11203).
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceJobsTest {
    /**
     * Filled in call order: entry 0 answers the first invokeNative, entry 1 the second; a
     * rejection is stored as a Throwable.
     */
    private final List<Object> answers = new ArrayList<>();

    /**
     * Every map passed to the emitter's emit, in order; the last one is the newest event.
     */
    private final List<ReadableMap> heard = new ArrayList<>();

    @Test
    public void theSearchPageAsksForTheMicrophoneAndThenRecords() {
        // A plain activity only serves as the starting point for the route.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(VMRouter.navigationByUrl(from, "jallevio://com.jallevio.client/home/rnSearch"));
        Intent next = shadowOf(from).getNextStartedActivity();
        ReactFragmentActivity page = Robolectric.buildActivity(ReactFragmentActivity.class, next).setup().get();
        // Idling runs the posted work that creates the RN fragment and its host before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        JavaOnlyReactInstanceManager manager = (JavaOnlyReactInstanceManager) page.getRnFragment().getReactHost()
            .getReactNativeHost().getReactInstanceManager();
        CommunicationModule module = (CommunicationModule) manager.getNativeModuleRegistry()
            .getModule(CommunicationModule.MODULE_NAME);
        // Must happen before any invokeNative, so that events the module emits reach the emitter
        // proxy.
        handInTheJsSide(manager.getCurrentReactContext());

        module.invokeNative(JavaOnlyMap.of("service", "voice", "action", "authorizedRecording"), promise());
        assertFalse(((ReadableMap) answers.get(0)).getBoolean("authorizedVoice"));
        // The permission request is recorded on the page's shadow; its first permission must be
        // RECORD_AUDIO.
        assertEquals(Manifest.permission.RECORD_AUDIO,
            shadowOf(page).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(Looper.getMainLooper()).idle();
        // The window manager's shadow lists the views added as windows; the reason band is the
        // last one added.
        ShadowWindowManagerImpl windows = Shadow.extract(page.getSystemService(Context.WINDOW_SERVICE));
        List<View> shown = windows.getViews();
        ListView reasons = ((ViewGroup) shown.get(shown.size() - 1)).findViewById(R.id.permission_description_list);
        assertEquals(page.getString(R.string.jallevio_permission_reason_voice), reasons.getAdapter().getItem(0));

        // Permissions are granted on the application's shadow, so the next check answers true.
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        module.invokeNative(JavaOnlyMap.of("service", "voice", "action", "authorizedRecording"), promise());
        assertTrue(((ReadableMap) answers.get(1)).getBoolean("authorizedVoice"));
        module.invokeNative(JavaOnlyMap.of("service", "voice", "action", "startRecording"), promise());
        shadowOf(Looper.getMainLooper()).idle();
        ReadableMap event = heard.get(heard.size() - 1);
        assertEquals("voiceProcess", event.getString("action"));
        // The param map is a shadowed native map; its `values` field holds the entries.
        ShadowWritableNativeMap param = Shadow.extract(event.getMap("param"));
        assertEquals(11203, param.values.getInt("voiceState"));
    }

    private PromiseImpl promise() {
        // Resolve stores its first argument; reject wraps its first argument as a Throwable's
        // message.
        return new PromiseImpl(args -> answers.add(args[0]), args -> answers.add(new Throwable(String.valueOf(args[0]))));
    }

    /**
     * The page's JS side, which this host lacks (no JS engine runs): it takes the events that native code sends to
     * the page (RCTDeviceEventEmitter.emit) into heard.
     */
    private void handInTheJsSide(ReactContext context) {
        // Every method returns the zero value or null for its return type, so queue calls do
        // nothing.
        MessageQueueThread thread = proxy(MessageQueueThread.class, (p, method, args) -> defaultOf(method.getReturnType()));
        ReactQueueConfiguration queues = proxy(ReactQueueConfiguration.class,
            (p, method, args) -> method.getReturnType() == MessageQueueThread.class ? thread : null);
        // emit takes the event name and then its data, so args[1] is the map the page would
        // receive.
        RCTDeviceEventEmitter emitter = proxy(RCTDeviceEventEmitter.class, (p, method, args) -> {
            if ("emit".equals(method.getName())) {
                heard.add((ReadableMap) args[1]);
            }
            return null;
        });
        // The instance answers only getReactQueueConfiguration and getJSModule; every other method
        // gets its type's default.
        context.initializeWithInstance(proxy(CatalystInstance.class, (p, method, args) ->
            "getReactQueueConfiguration".equals(method.getName()) ? queues
                : "getJSModule".equals(method.getName()) ? emitter : defaultOf(method.getReturnType())));
    }

    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        // A JDK dynamic proxy implementing this one interface; `type` must therefore be an
        // interface.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler));
    }

    private static Object defaultOf(Class<?> type) {
        // For a primitive other than void, a new one-element array holds the zero value (int gives
        // 0, boolean gives false); every other type, void included, gives null.
        return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
    }
}
