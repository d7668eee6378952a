/*
 * Opens a message list through /message/list, with the message kind as the int extra
 * "sysMessageType", and opens the notification settings through /message/setting; ShopBackendRule
 * supplies the data the lists show. Lists fill asynchronously, so each test awaits a row count
 * before reading rows. rows() strips the list's header and footer wrapper, and title() reads a
 * row's "title" entry. A deletion follows a fixed order: long-press a row, idle the main looper so
 * the dialog exists, tap the latest dialog's dialog_layout, then await the smaller count. The
 * settings test flips the switches directly and taps views, then checks the state that depends on
 * them.
 */
package com.jallevio.client.messageCenter;

import static com.jallevio.client.AppPages.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.huawei.uikit.hwswitch.widget.HwSwitch;
import com.jallevio.client.AppPages;
import com.jallevio.client.R;
import com.jallevio.client.ShopBackendRule;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.message.fragment.MessNotifyActivity;
import com.jallevio.client.messageCenter.fragment.MessageListActivity;
import com.jallevio.client.messageCenter.view.MessageCenterListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

/**
 * The message centre jobs through the app's own screens, opened by their routes (/message/list of a kind of
 * messages, /message/setting) and answered by the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {
    /**
     * The backend whose data fixes the counts the tests expect: kind 2 lists two messages and kind
     * 4 lists one.
     */
    @Rule
    public final ShopBackendRule backend = new ShopBackendRule();

    @Rule
    public final AppPages pages = new AppPages();

    /**
     * The kind goes in as an int extra, so each list test opens a separate page for its kind.
     */
    private MessageListActivity openList(int kind) {
        return pages.route(new VMPostcard("/message/list").withInt("sysMessageType", kind), MessageListActivity.class);
    }

    /** The message rows of the list, without its pull-to-refresh header and load-more footer. */
    private static ListAdapter rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        // A ListView with header or footer views wraps its adapter in HeaderViewListAdapter, whose
        // positions and count include those views. Unwrapping makes position 0 the first message
        // and the count only messages. A plain adapter is returned as it is.
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    @SuppressWarnings("unchecked")
    private static String title(ListAdapter adapter, int position) {
        // Row items are HashMaps keyed by field name. The cast is unchecked, hence the
        // suppression, and it throws ClassCastException if the item type changes.
        return (String) ((HashMap<String, Object>) adapter.getItem(position)).get("title");
    }

    @Test
    public void theNotificationListShowsTheMessagesFromTheBackendAndDeletesOne() throws Exception {
        MessageListActivity page = openList(2);
        MessageCenterListView list = page.findViewById(R.id.msg_list);
        // The null check comes first because rows() reads the adapter; until the list is filled,
        // getAdapter() returns null.
        await(() -> list.getAdapter() != null && rows(list).getCount() == 2);
        assertEquals("Welcome", title(rows(list), 0));
        assertEquals("Service update", title(rows(list), 1));
        // The page title for kind 2 is the msg_notice string.
        assertEquals(getString(R.string.msg_notice), ((TextView) page.findViewById(R.id.title)).getText().toString());

        // Builds a fresh row for the first message, with no view to recycle; its long click is
        // what brings up the dialog read next.
        View firstRow = rows(list).getView(0, null, list);
        firstRow.performLongClick();
        // Lets the dialog the long click posted show before getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        AppPages.tap(dialog.findViewById(R.id.dialog_layout));
        // The count falls from 2 to 1 and "Service update" moves to position 0, which shows that
        // "Welcome", the pressed row, was the one removed.
        await(() -> rows(list).getCount() == 1);
        assertEquals("Service update", title(rows(list), 0));
    }

    @Test
    public void aKindWhoseLastMessageIsDeletedShowsItsEmptyText() throws Exception {
        // Kind 4 starts with a single message, so deleting it empties the list.
        MessageListActivity page = openList(4);
        MessageCenterListView list = page.findViewById(R.id.msg_list);
        await(() -> list.getAdapter() != null && rows(list).getCount() == 1);
        rows(list).getView(0, null, list).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        AppPages.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_layout));
        // Waits for the empty layout; the list itself is then GONE and the text is the
        // no_interative_message_msg string.
        await(() -> page.findViewById(R.id.no_message_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(getString(R.string.no_interative_message_msg),
            ((TextView) page.findViewById(R.id.no_msg_text)).getText().toString());
    }

    @Test
    public void notificationsOffDisableTheSoundSwitchAndQuietHoursShowThePickedPeriod() {
        MessNotifyActivity page = pages.route(new VMPostcard("/message/setting"), MessNotifyActivity.class);
        HwSwitch notify = page.findViewById(R.id.notifyswitch);
        HwSwitch sound = page.findViewById(R.id.soundswitch);
        // Checking first puts the page in a known state whatever the setting was, so the next step
        // really turns notifications off.
        notify.setChecked(true);
        assertTrue(sound.isEnabled());
        // Notifications off both disables and unchecks the sound switch; turning them on again
        // enables it but does not check it.
        notify.setChecked(false);
        assertFalse(sound.isEnabled());
        assertFalse(sound.isChecked());

        notify.setChecked(true);
        assertTrue(sound.isEnabled());
        // sound off dims the quiet period with its title, sound on restores it
        AppPages.tap(page.findViewById(R.id.setsoundnotify));
        assertEquals(0.3f, page.findViewById(R.id.timecontent).getAlpha(), 0.001f);
        AppPages.tap(page.findViewById(R.id.setsoundnotify));
        assertEquals(1f, page.findViewById(R.id.timecontent).getAlpha(), 0.001f);

        // quiet hours: the picked period is shown on the page
        AppPages.tap(page.findViewById(R.id.timelayout));
        // The tap on timelayout opens the period picker as the newest dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((NumberPicker) dialog.findViewById(R.id.starttime_hour)).setValue(22);
        ((NumberPicker) dialog.findViewById(R.id.starttime_minute)).setValue(30);
        ((NumberPicker) dialog.findViewById(R.id.endtime_hour)).setValue(7);
        ((NumberPicker) dialog.findViewById(R.id.endtime_minute)).setValue(0);
        // The start is 22:30 and the end 07:00. Because the end comes earlier in the day than the
        // start, the confirmed text adds "the next day", and single digits are padded (7 → 07, 0 →
        // 00).
        AppPages.tap(dialog.findViewById(R.id.time_ok));
        assertEquals("22:30 to 07:00 the next day",
            ((TextView) page.findViewById(R.id.timecontent)).getText().toString());
    }

    /**
     * Reads the app's own string resources, so the expected texts follow the resources rather than
     * copies of them.
     */
    private static String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
