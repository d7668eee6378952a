/*
 * Tests the Flutter bridge activities under Robolectric. Each test builds a page through open,
 * which sets the initialRoute and updatecontent extras. The test then either presses back or
 * drives the FlutterEventHandler answer path. A BackEvents subscriber on the default EventBus
 * records the channel of each FlutterBackJallevioBeen posted, and the @After method unregisters
 * it. Tests register it only after the page is set up, so only events from the back press are
 * counted.
 */
package com.jallevio.client.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import com.huawei.jallevio.data.bean.FlutterBackJallevioBeen;
import com.jallevio.client.flutter.fragment.FlutterBridgeActivity;
import com.jallevio.client.flutter.fragment.FlutterDialogActivity;

import common.FlutterEventHandler;
import io.flutter.view.FlutterView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The Flutter pages as the manifest opens them (route /flutter/index): a page on its initial route,
 * and the dialog that tells the app when it is closed with back.
 */
@RunWith(RobolectricTestRunner.class)
public class FlutterJobsTest {
    /**
     * JUnit makes a new test instance for each test, so this list starts empty every time.
     */
    private final BackEvents backEvents = new BackEvents();

    public static class BackEvents {
        public final List<String> channels = new ArrayList<>();

        @Subscribe
        public void onBack(FlutterBackJallevioBeen event) {
            // Keeps only the channel string; the dialog test expects "0".
            channels.add(event.getFlutterBackChannel());
        }
    }

    @After
    public void unregister() {
        // The update test never registers the subscriber, so this check skips unregistering there.
        if (EventBus.getDefault().isRegistered(backEvents)) {
            EventBus.getDefault().unregister(backEvents);
        }
    }

    private static <T extends FlutterBridgeActivity> ActivityController<T> open(Class<T> page, String route,
            String update) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), page);
        // A null route leaves the extra out, and the page opens on its default route.
        if (route != null) {
            intent.putExtra("initialRoute", route);
        }
        intent.putExtra("updatecontent", update);
        // setup() runs create, start and resume, so the page is live before back is pressed.
        return Robolectric.buildActivity(page, intent).setup();
    }

    @Test
    public void theDialogClosesOnBackAndTellsTheAppThatItWentBack() {
        FlutterDialogActivity dialog = open(FlutterDialogActivity.class, "dialog", null).get();
        ViewGroup content = dialog.findViewById(android.R.id.content);
        // The dialog's content view holds the FlutterView as its first child.
        assertTrue(content.getChildAt(0) instanceof FlutterView);
        EventBus.getDefault().register(backEvents);

        dialog.onBackPressed();

        assertTrue(dialog.isFinishing());
        // Exactly one back event, on channel "0".
        assertEquals(List.of("0"), backEvents.channels);
    }

    @Test
    public void aPageOnItsOwnRouteGoesBackWithoutTellingTheApp() {
        // no initialRoute: the page opens on "/"
        FlutterBridgeActivity page = open(FlutterBridgeActivity.class, null, null).get();
        EventBus.getDefault().register(backEvents);

        page.onBackPressed();

        assertTrue(page.isFinishing());
        assertTrue(backEvents.channels.isEmpty());
    }

    @Test
    public void theWaitingFlutterCallGetsTheUpdateThatThePageWasOpenedWith() {
        ActivityController<FlutterBridgeActivity> controller = open(FlutterBridgeActivity.class, "/update", "v2.1");
        FlutterBridgeActivity page = controller.get();
        FlutterEventHandler handler = FlutterEventHandler.getInstance(page);
        List<Object> answers = new ArrayList<>();

        // nothing waits yet: the answer goes nowhere
        handler.callback.onSuccess(null);
        // With result unset, onSuccess delivers nothing to the list.
        assertTrue(answers.isEmpty());

        // Once result is set, the next onSuccess hands it the page's updatecontent extra, "v2.1".
        handler.result = answers::add;
        handler.callback.onSuccess(null);
        assertEquals(List.of("v2.1"), answers);

        // once the page is gone, its answer and the waiting call are let go
        controller.pause().stop().destroy();
        // Destroying the page clears both handler fields.
        assertNull(handler.callback);
        assertNull(handler.result);
    }
}
