/*
 * Drives two flows under Robolectric once the main screen is up. In the first, a push goes
 * straight into JallevioPushMsgService.onMessageReceived and should put PushMsgWindow's card over
 * that screen. In the second, the permission component, fetched through VMRouter, shows its denied
 * dialog. Each test builds its input, idles the main looper so posted work runs, then reads views
 * directly off the window or the dialog. The teardown dismisses the shared push window so that one
 * test's card cannot show in the next.
 */
package com.jallevio.client.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.huawei.hms.push.RemoteMessage;
import com.jallevio.client.AppPages;
import com.jallevio.client.R;
import com.jallevio.client.base.fragment.JallevioWapActivity;
import com.jallevio.client.base.fragment.SinglePageActivity;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.service.component.in.permission.IComponentPermission;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.view3.PushMsgTextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import unnamed.PushMsgWindow;

/**
 * A push that the push service receives while the main screen is shown, and the permission-denied
 * dialog of the permission component.
 */
@RunWith(RobolectricTestRunner.class)
public class PushAndPermissionJobsTest {
    private JallevioWapActivity main;

    @Before
    public void openMainScreen() {
        // the agreement was signed on an earlier start
        SharedPerformanceManager.getInstance(RuntimeEnvironment.getApplication()).setNotRemind(Boolean.TRUE);
        // setup() runs create, start and resume, so the screen is in the foreground before any
        // push arrives.
        main = Robolectric.buildActivity(JallevioWapActivity.class).setup().get();
        // Advancing the paused main looper by one second lets delayed posts from the screen's
        // startup run before a test begins.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @After
    public void closeWindows() {
        // The window comes from getInstance, one shared instance, so it is dismissed after every
        // test whether or not that test showed it.
        PushMsgWindow.getInstance().dismiss();
    }

    @Test
    public void anInAppPushShowsItsWindowOverTheShownScreen() {
        Bundle payload = new Bundle();
        // extendparam is itself a JSON string inside the outer JSON, which is why its quotes carry
        // an extra level of escaping.
        payload.putString("data", "{\"serviceType\":\"26\",\"title\":\"Flash sale\",\"message\":\"Phones 20% off\","
            + "\"extendparam\":\"{\\\"gotoUrl\\\":\\\"http://localhost/sale\\\",\\\"pageType\\\":\\\"100\\\"}\"}");
        Robolectric.setupService(JallevioPushMsgService.class).onMessageReceived(new RemoteMessage(payload));
        // Idling runs whatever the service posted to the main thread; without it the window would
        // not be showing yet.
        shadowOf(Looper.getMainLooper()).idle();

        PushMsgWindow window = PushMsgWindow.getInstance();
        assertTrue(window.showing);
        // showing is the window's own flag, while isAttachedToWindow checks that its container
        // really reached a window.
        assertTrue(window.container.isAttachedToWindow());
        PushMsgTextView shown = window.msgTextView;
        assertEquals("Flash sale", shown.titleView.getText().toString());
        assertEquals("Phones 20% off", shown.contentView.getText().toString());
        assertEquals(View.VISIBLE, shown.goToLookView.getVisibility());
        assertEquals(main.getString(R.string.have_a_look), shown.goToLookView.getText().toString());
    }

    @Test
    public void aTapThatDriftsAPixelUpOnACustomerServicePushOpensItsPage() {
        Bundle payload = new Bundle();
        payload.putString("data", "{\"serviceType\":\"26\",\"title\":\"Service\",\"message\":\"We answered you\","
            + "\"extendparam\":\"{\\\"gotoUrl\\\":\\\"http://localhost/reply\\\",\\\"pageType\\\":\\\"100\\\","
            + "\\\"isCsMsg\\\":\\\"true\\\"}\"}");
        Robolectric.setupService(JallevioPushMsgService.class).onMessageReceived(new RemoteMessage(payload));
        shadowOf(Looper.getMainLooper()).idle();

        // a finger drifts a pixel upward between press and release
        PushMsgTextView card = PushMsgWindow.getInstance().msgTextView;
        int[] at = new int[2];
        // getLocationInWindow fills x then y, and adding half the width and height gives the
        // card's centre, the point the events press.
        card.getLocationInWindow(at);
        float x = at[0] + card.getWidth() / 2f;
        float y = at[1] + card.getHeight() / 2f;
        View window = card.getRootView();
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The move and the release sit one pixel above the press, 30 ms and 60 ms after it, so the
        // card must still treat the gesture as a tap rather than a drag.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_MOVE, x, y - 1, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, x, y - 1, 0));
        shadowOf(Looper.getMainLooper()).idle();

        // The test expects the page to be started from the main screen, so it reads that
        // activity's shadow.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertNotNull("the tap opened no page", opened);
        assertEquals(SinglePageActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://localhost/reply", opened.getStringExtra("url"));
    }

    @Test
    public void thePermissionDeniedDialogShowsItsTitleAndBothButtons() {
        IComponentPermission permission = (IComponentPermission) VMRouter.navigation("/component_permission/permission");
        Dialog dialog = permission.showPermissionDenyDialog(main, "Camera", null);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dialog.isShowing());
        TextView title = dialog.findViewById(R.id.tv_permission_guide_title);
        assertEquals(main.getString(R.string.tips), title.getText().toString());
        TextView cancel = dialog.findViewById(R.id.tv_permission_guide_cancel);
        TextView confirm = dialog.findViewById(R.id.tv_permission_guide_confirm);
        assertEquals(main.getString(R.string.cancel), cancel.getText().toString());
        assertEquals(main.getString(R.string.permission_setting), confirm.getText().toString());
        // Non-zero widths show that the dialog was laid out as well as inflated.
        assertTrue(cancel.getWidth() > 0 && confirm.getWidth() > 0 && title.getWidth() > 0);
        AppPages.tap(cancel);
        // The cancel tap is expected to dismiss the dialog.
        assertTrue(!dialog.isShowing());
    }
}
