/*
 * Drives the notice page through the /message/notify route with a fixed URL and checks three
 * outcomes. On a normal start the web view loads that URL and the refresh layout stays hidden. A
 * shop link tapped on the page is loaded in the same web view. With the active network set to
 * disconnected, the error layout shows in place of the web view. Tests that change the environment
 * (a permission or the connectivity) do so before openNotice, so that state is in place before the
 * page is created.
 */
package com.jallevio.client.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.jallevio.client.AppPages;
import com.jallevio.client.R;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.message.fragment.ReceiveNotifyActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The notice route that the message centre and the notifications open: /message/notify (a notice's web page).
 */
@RunWith(RobolectricTestRunner.class)
public class MessageRoutesJobsTest {
    /**
     * The value sent as the route's "url" extra; the first test expects the web view's last loaded
     * URL to equal it exactly.
     */
    private static final String NOTICE = "https://m.shop.example/notice/n1.html";

    @Rule
    public final AppPages pages = new AppPages();

    private ReceiveNotifyActivity openNotice() {
        ReceiveNotifyActivity page =
            pages.route(new VMPostcard("/message/notify").withString("url", NOTICE), ReceiveNotifyActivity.class);
        // Runs the work the page posted to the main thread while it was created. Without this, the
        // load and visibility assertions could read the page before that work ran.
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void aNoticeRouteShowsTheNoticesWebPage() {
        ReceiveNotifyActivity page = openNotice();
        WebView web = page.findViewById(R.id.app_webview);
        assertEquals(NOTICE, shadowOf(web).getLastLoadedUrl());
        // refresh_layout, which the offline test expects VISIBLE, stays GONE when the page starts
        // with a network.
        assertEquals(View.GONE, page.findViewById(R.id.refresh_layout).getVisibility());
    }

    @Test
    public void aLinkToAShopPageOnTheNoticeOpensInTheNoticesWebPage() {
        // the network state that an installed app reads (a normal permission, granted at install)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        ReceiveNotifyActivity page = openNotice();
        WebView web = page.findViewById(R.id.app_webview);
        // Built on the mall URL so the link counts as a shop page rather than another site.
        String link = URLConstants.getMallUrl() + "notice/n2.html";
        // a tap on the link: the page's own client decides where it leads
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void withoutANetworkTheNoticeShowsTheNetworkErrorToRetry() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Makes the active network a Wi-Fi network with subtype 0, not available and DISCONNECTED
        // in both state fields, before the page opens.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        ReceiveNotifyActivity page = openNotice();
        assertEquals(View.VISIBLE, page.findViewById(R.id.refresh_layout).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.honor_channel_network_error).getVisibility());
        // Offline, the web view is hidden, so only the error layout and its retry are seen.
        assertEquals(View.GONE, page.findViewById(R.id.app_webview).getVisibility());
    }
}
