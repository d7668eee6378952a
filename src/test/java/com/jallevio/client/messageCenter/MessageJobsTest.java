package com.jallevio.client.messageCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.jallevio.networkkit.NetworkKitHttpClient;
import com.huawei.uikit.hwswitch.widget.HwSwitch;
import com.jallevio.backend.ShopBackend;
import com.jallevio.client.R;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.message.fragment.MessNotifyActivity;
import com.jallevio.client.messageCenter.fragment.MessageListActivity;
import com.jallevio.client.messageCenter.view.MessageCenterListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

/**
 * The message centre jobs through the app's own screens, answered by the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {
    private final ShopBackend backend = new ShopBackend(0);

    private String host;

    @Before
    public void startBackend() throws Exception {
        host = "http://127.0.0.1:" + backend.start() + "/";
        URLConstants.BASE_URL = host;
        URLConstants.rootUrl = host;
        NetworkKitHttpClient.init(new HttpClient.Builder().build(), RuntimeEnvironment.getApplication());
        // the privacy statement was agreed to, as on a second start
        SharedPerformanceManager.getInstance(RuntimeEnvironment.getApplication()).setNotRemind(Boolean.TRUE);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(30);
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /** The message rows of the list, without its pull-to-refresh header and load-more footer. */
    private static ListAdapter rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    @SuppressWarnings("unchecked")
    private static String title(ListAdapter adapter, int position) {
        return (String) ((HashMap<String, Object>) adapter.getItem(position)).get("title");
    }

    @Test
    public void theNotificationListShowsTheMessagesFromTheBackendAndDeletesOne() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageListActivity.class)
            .putExtra("sysMessageType", 2);
        MessageListActivity page = Robolectric.buildActivity(MessageListActivity.class, intent).setup().get();
        MessageCenterListView list = page.findViewById(R.id.msg_list);
        await(() -> list.getAdapter() != null && rows(list).getCount() == 2);
        assertEquals("Welcome", title(rows(list), 0));
        assertEquals("Service update", title(rows(list), 1));
        assertEquals(getString(R.string.msg_notice), ((TextView) page.findViewById(R.id.title)).getText().toString());

        View firstRow = rows(list).getView(0, null, list);
        firstRow.performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(R.id.dialog_layout).performClick();
        await(() -> rows(list).getCount() == 1);
        assertEquals("Service update", title(rows(list), 0));
    }

    @Test
    public void aKindWithNoMessagesShowsItsEmptyText() throws Exception {
        java.net.HttpURLConnection delete = (java.net.HttpURLConnection)
            new java.net.URL(host + "mcp/message/deleteMsg?msgId=m-4001").openConnection();
        assertEquals(200, delete.getResponseCode());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageListActivity.class)
            .putExtra("sysMessageType", 4);
        MessageListActivity page = Robolectric.buildActivity(MessageListActivity.class, intent).setup().get();
        await(() -> page.findViewById(R.id.no_message_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.msg_list).getVisibility());
        assertEquals(getString(R.string.no_interative_message_msg),
            ((TextView) page.findViewById(R.id.no_msg_text)).getText().toString());
    }

    @Test
    public void theMessageRoutesOpenTheirScreens() throws Exception {
        MessNotifyActivity from = Robolectric.buildActivity(MessNotifyActivity.class).setup().get();
        VMRouter.navigation(from, new VMPostcard("/message/list").withInt("sysMessageType", 0));
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(MessageListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("sysMessageType", -1));
    }

    @Test
    public void notificationsOffDisableTheSoundSwitchAndQuietHoursShowThePickedPeriod() {
        MessNotifyActivity page = Robolectric.buildActivity(MessNotifyActivity.class).setup().get();
        HwSwitch notify = page.findViewById(R.id.notifyswitch);
        HwSwitch sound = page.findViewById(R.id.soundswitch);
        notify.setChecked(true);
        assertTrue(sound.isEnabled());
        notify.setChecked(false);
        assertFalse(sound.isEnabled());
        assertFalse(sound.isChecked());

        notify.setChecked(true);
        assertTrue(sound.isEnabled());

        // quiet hours: the picked period is shown on the page
        page.findViewById(R.id.timelayout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((android.widget.NumberPicker) dialog.findViewById(R.id.starttime_hour)).setValue(22);
        ((android.widget.NumberPicker) dialog.findViewById(R.id.starttime_minute)).setValue(30);
        ((android.widget.NumberPicker) dialog.findViewById(R.id.endtime_hour)).setValue(7);
        ((android.widget.NumberPicker) dialog.findViewById(R.id.endtime_minute)).setValue(0);
        dialog.findViewById(R.id.time_ok).performClick();
        assertEquals("22:30 to 07:00 the next day",
            ((TextView) page.findViewById(R.id.timecontent)).getText().toString());
    }

    private static String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
