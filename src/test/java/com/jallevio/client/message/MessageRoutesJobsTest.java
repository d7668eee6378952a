package com.jallevio.client.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.jallevio.client.R;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.message.fragment.MessNotifyActivity;
import com.jallevio.client.message.fragment.ReceiveNotifyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The message routes that the message centre and the notifications open: /message/notify (a notice's
 * web page) and /message/setting (the notification settings).
 */
@RunWith(RobolectricTestRunner.class)
public class MessageRoutesJobsTest {
    private static final String NOTICE = "https://m.shop.example/notice/n1.html";

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void agreed() {
        // the privacy statement was agreed to, as on a second start
        SharedPerformanceManager.getInstance(app).setNotRemind(Boolean.TRUE);
    }

    private ReceiveNotifyActivity openNotice() {
        VMRouter.navigation(app, new VMPostcard("/message/notify").withString("url", NOTICE));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(ReceiveNotifyActivity.class.getName(), started.getComponent().getClassName());
        ReceiveNotifyActivity page = Robolectric.buildActivity(ReceiveNotifyActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void aNoticeRouteShowsTheNoticesWebPage() {
        ReceiveNotifyActivity page = openNotice();
        WebView web = page.findViewById(R.id.app_webview);
        assertEquals(NOTICE, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, page.findViewById(R.id.refresh_layout).getVisibility());
    }

    @Test
    public void withoutANetworkTheNoticeShowsTheNetworkErrorToRetry() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        ReceiveNotifyActivity page = openNotice();
        assertEquals(View.VISIBLE, page.findViewById(R.id.refresh_layout).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.honor_channel_network_error).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.app_webview).getVisibility());
    }

    @Test
    public void theSettingRouteOpensTheNotificationSettings() {
        VMRouter.navigation(app, new VMPostcard("/message/setting"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(MessNotifyActivity.class.getName(), started.getComponent().getClassName());
        MessNotifyActivity page = Robolectric.buildActivity(MessNotifyActivity.class, started).setup().get();
        assertNotNull(page.findViewById(R.id.notifyswitch));
    }
}
