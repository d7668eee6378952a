/*
 * Feeds push payloads to JallevioPushMsgService the way the push kit delivers them: a
 * MESSAGING_EVENT intent carrying the JSON under "data". It then checks the notifications that
 * result. push starts the service and returns every notification posted so far. tapOf unwraps a
 * notification's content PendingIntent into the intent that a tap would launch.
 */
package com.jallevio.client.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.jallevio.client.base.fragment.SinglePageActivity;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.shop.activity.RnMessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Receiving a push (job 128): the HMS push kit starts the manifest's JallevioPushMsgService with the
 * payload, and the service shows it as a notification whose tap opens the page that the payload names.
 */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private List<Notification> push(String payload) {
        Intent intent = new Intent("com.huawei.push.action.MESSAGING_EVENT").putExtra("data", payload);
        // create followed by startCommand(0, 1) hands the intent to the service with no flags and
        // start id 1.
        Robolectric.buildService(JallevioPushMsgService.class, intent).create().startCommand(0, 1);
        // The list holds every notification posted in this test, not only this push's, so a later
        // call also counts earlier results.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static Intent tapOf(Notification notification) {
        // Robolectric's PendingIntent shadow keeps the wrapped intent, which is what a tap would
        // start.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void aPushedDeliveryMessageIsShownAndOpensTheDeliveryMessages() {
        List<Notification> shown = push("{\"title\":\"Your order has shipped\",\"message\":\"Order 1001 is on its way\","
            + "\"type\":\"1\",\"serviceType\":\"2\"}");

        assertEquals(1, shown.size());
        assertEquals("Your order has shipped", shadowOf(shown.get(0)).getContentTitle().toString());
        assertEquals("Order 1001 is on its way", shadowOf(shown.get(0)).getContentText().toString());
        Intent tap = tapOf(shown.get(0));
        assertEquals(RnMessageActivity.class.getName(), tap.getComponent().getClassName());
        // A payload with type "1" and serviceType "2" is expected to open RnMessageActivity with
        // messageType "4".
        assertEquals("4", tap.getStringExtra("messageType"));
        assertTrue(tap.getBooleanExtra("isFromNotification", false));
    }

    @Test
    public void aPushWithAWebAddressOpensItInTheWebPage() {
        List<Notification> shown = push("{\"title\":\"Spring sale\",\"message\":\"Today only\",\"type\":\"0\","
            + "\"gotoUrl\":\"https://www.shop.example/sale\"}");

        assertEquals(1, shown.size());
        Intent tap = tapOf(shown.get(0));
        assertEquals(SinglePageActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("https://www.shop.example/sale", tap.getStringExtra("url"));
    }

    @Test
    public void nothingIsShownWhenNotificationsAreTurnedOffOrTheTitleIsEmpty() {
        // The empty-title case runs first, while notifications are still on, so its zero count
        // comes from the title alone.
        assertEquals(0, push("{\"title\":\"\",\"message\":\"no title\",\"type\":\"1\",\"serviceType\":\"11\"}").size());

        // Storing 1 under notify_flag should turn notifications off. Because push returns the
        // running total, a zero here also shows that nothing was posted for either payload.
        SharedPerformanceManager.getInstance(app).putEncryptedInt(1, "notify_flag");
        assertEquals(0, push("{\"title\":\"Coupon\",\"message\":\"A coupon for you\",\"type\":\"1\","
            + "\"serviceType\":\"11\"}").size());
    }
}
