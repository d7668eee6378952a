/*
 * Walks a reminder from the dialog through to the reminder screen. chooseLeadTime formats the sale
 * start as the dialog's date string, opens the dialog on a bare activity through CommonService,
 * and taps one of its six lead-time rows. The tests then read the alarm from ShadowAlarmManager,
 * fire its PendingIntent and check the activity it starts.
 */
package com.jallevio.client.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.jallevio.client.AppPages;
import com.jallevio.client.R;
import com.jallevio.client.base.fragment.StartAlarmActivity;
import com.jallevio.client.service.parses.AlarmParse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A sale-start reminder (job 134): a page asks for the reminder dialog (CommonService, as the JS bridge's
 * alarm event does), the chosen lead time sets an alarm for the manifest's AlarmBroadcast, and when it
 * rings the receiver opens the reminder screen (/common/alarm).
 */
@RunWith(RobolectricTestRunner.class)
public class SaleReminderJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

    /** Opens the reminder dialog for a sale starting at the given time and picks the given row. */
    private void chooseLeadTime(long saleStart, int row) {
        // The pattern carries whole seconds only, so any milliseconds in saleStart are lost in the
        // string.
        String start = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(saleStart));
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        CommonService.showSetAlarmDialog(page,
            "{\"goodsId\":\"10086\",\"goodsName\":\"Phone X\",\"startTime\":\"" + start + "\"}", null, false, -1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView leadTimes = dialog.findViewById(R.id.dialog_list);
        assertEquals(6, leadTimes.getAdapter().getCount());
        // Idling lets the list lay out its rows; before that getChildAt has no child to return.
        shadowOf(Looper.getMainLooper()).idle();
        // ListView children are only the rows on screen, so subtracting the first visible position
        // turns the adapter position into a child index.
        AppPages.tap(leadTimes.getChildAt(row - leadTimes.getFirstVisiblePosition()));
    }

    @Test
    public void theReminderRingsTheChosenTimeBeforeTheSaleAndShowsTheReminderScreen() throws Exception {
        // Rounding down to a whole second keeps saleStart equal to what the dialog parses back
        // from the string: two hours ahead, with zero milliseconds.
        long saleStart = (System.currentTimeMillis() / 1000 + 7200) * 1000;
        chooseLeadTime(saleStart, 1);

        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);
        // Row 1 is expected to lead by 600,000 ms, ten minutes, so a sale at 14:00:00 rings at
        // 13:50:00.
        assertEquals(saleStart - 600_000, alarm.getTriggerAtMs());

        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent reminder = shadowOf(app).getNextStartedActivity();
        assertNotNull(reminder);
        assertEquals(StartAlarmActivity.class.getName(), reminder.getComponent().getClassName());
        assertEquals("10086", AlarmParse.getAlarmParse(reminder.getStringExtra("alarm")).obtainGoodsId());
    }

    @Test
    public void theReminderScreenClosesOnGiveUpWhenItsAlarmIsMissing() {
        StartAlarmActivity screen = Robolectric.buildActivity(StartAlarmActivity.class).setup().get();

        AppPages.tap(screen.findViewById(R.id.giveup));

        assertTrue(screen.isFinishing());
    }

    @Test
    public void aLeadTimeThatIsAlreadyPastSetsNoAlarm() {
        // The sale starts five minutes from now while row 1 leads by ten, so the trigger time is
        // already five minutes past and no alarm may be set.
        chooseLeadTime(System.currentTimeMillis() + 300_000, 1);

        assertNull(alarms.peekNextScheduledAlarm());
    }
}
