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
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.jallevio.client.R;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.home.activity.ReactFragmentActivity;
import com.jallevio.client.rn.ShadowWritableNativeMap;
import com.jallevio.client.rn.communication.CommunicationModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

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
@Config(shadows = VoiceJobsTest.ShadowJsSide.class)
public class VoiceJobsTest {
    private final List<Object> answers = new ArrayList<>();

    @Test
    public void theSearchPageAsksForTheMicrophoneAndThenRecords() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(VMRouter.navigationByUrl(from, "jallevio://com.jallevio.client/home/rnSearch"));
        Intent next = shadowOf(from).getNextStartedActivity();
        ReactFragmentActivity page = Robolectric.buildActivity(ReactFragmentActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CommunicationModule module = (CommunicationModule) ((JavaOnlyReactInstanceManager) page.getRnFragment()
            .getReactHost().getReactNativeHost().getReactInstanceManager()).getNativeModuleRegistry()
            .getModule(CommunicationModule.MODULE_NAME);

        module.invokeNative(JavaOnlyMap.of("service", "voice", "action", "authorizedRecording"), promise());
        assertFalse(((ReadableMap) answers.get(0)).getBoolean("authorizedVoice"));
        assertEquals(Manifest.permission.RECORD_AUDIO,
            shadowOf(page).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowWindowManagerImpl windows = Shadow.extract(page.getSystemService(Context.WINDOW_SERVICE));
        List<View> shown = windows.getViews();
        ListView reasons = ((ViewGroup) shown.get(shown.size() - 1)).findViewById(R.id.permission_description_list);
        assertEquals(page.getString(R.string.jallevio_permission_reason_voice), reasons.getAdapter().getItem(0));

        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        module.invokeNative(JavaOnlyMap.of("service", "voice", "action", "authorizedRecording"), promise());
        assertTrue(((ReadableMap) answers.get(1)).getBoolean("authorizedVoice"));
        ShadowJsSide.events.clear();
        module.invokeNative(JavaOnlyMap.of("service", "voice", "action", "startRecording"), promise());
        shadowOf(Looper.getMainLooper()).idle();
        ReadableMap heard = ShadowJsSide.events.get(ShadowJsSide.events.size() - 1);
        assertEquals("voiceProcess", heard.getString("action"));
        ShadowWritableNativeMap param = Shadow.extract(heard.getMap("param"));
        assertEquals(11203, param.values.getInt("voiceState"));
    }

    private PromiseImpl promise() {
        return new PromiseImpl(args -> answers.add(args[0]), args -> answers.add(new Throwable(String.valueOf(args[0]))));
    }

    /** The page's JS side, which this host lacks: it hears the events that native code sends to the page. */
    @Implements(ReactContext.class)
    public static class ShadowJsSide {
        static final List<ReadableMap> events = new ArrayList<>();

        @Implementation
        protected boolean hasActiveCatalystInstance() {
            return true;
        }

        @Implementation
        protected <T extends JavaScriptModule> T getJSModule(Class<T> type) {
            return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
                if ("emit".equals(method.getName())) {
                    events.add((ReadableMap) args[1]);
                }
                return null;
            }));
        }
    }
}
