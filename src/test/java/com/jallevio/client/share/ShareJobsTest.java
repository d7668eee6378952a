/*
 * Covers four share paths: the common share panel from the share component, the poster page on its
 * route, the share-to-earn button on a page the backend's share configuration names, and the live
 * room's panel. shareData builds the JSON a caller passes, with linkShareTo as a comma-separated
 * list of channel codes. openPanel hands that JSON to the component on a bare activity and returns
 * the dialog that appears. Each test then checks which channel entries are visible, or taps one
 * and checks what follows.
 */
package com.jallevio.client.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jallevio.client.AppPages;
import com.jallevio.client.ShopBackendRule;
import com.jallevio.client.base.fragment.JallevioWapActivity;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.component.share.IComponentShare;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.home.activity.ReactFragmentActivity;
import com.jallevio.client.live.activity.LiveActivity;
import com.jallevio.client.share.activity.SharePosterNewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The share jobs as pages and the RN/H5 bridges ask for them: the common share panel through the
 * share component, the poster page on its route, share-to-earn on a page that the backend's share
 * configuration offers it for, and the live room's share panel, whose entries a touch reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Rule
    public final ShopBackendRule backend = new ShopBackendRule();

    @Rule
    public final AppPages pages = new AppPages();

    /**
     * Only linkShareTo varies between calls. The other five properties are fixed, and no long
     * content is included.
     */
    private static String shareData(String linkShareTo) {
        JsonObject data = new JsonObject();
        data.addProperty("shareType", "1");
        data.addProperty("shortTitle", "Aurora X9");
        data.addProperty("shortContent", "The new phone");
        data.addProperty("picUrl", "http://127.0.0.1/pimages/product/SKU10001/SKU10001.png");
        data.addProperty("shareWapUrl", "http://127.0.0.1/product/10001.html");
        data.addProperty("linkShareTo", linkShareTo);
        return data.toString();
    }

    private Dialog openPanel(String linkShareTo) {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        IComponentShare share = VMRouter.navigation("/component_share/share");
        // The assertion stops the test at once if the route yields no component.
        assertNotNull(share);
        share.commonShareMethod(page, shareData(linkShareTo));
        // Idling lets the component show its dialog before ShadowDialog is asked for the latest
        // one.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog panel = ShadowDialog.getLatestDialog();
        assertNotNull(panel);
        assertTrue(panel.isShowing());
        return panel;
    }

    private static int visibility(Dialog panel, int id) {
        // A missing id gives null here and throws rather than failing an assertion, so the ids
        // must exist in the panel layout.
        return panel.findViewById(id).getVisibility();
    }

    @Test
    public void theSharePanelOpensWithTheChannelsThatTheShareDataAllows() {
        // 101 moments, 102 WeChat, 104 QQ; Weibo (103) and QZone (105) are not asked for
        Dialog panel = openPanel("101,102,104");
        assertEquals(View.VISIBLE, visibility(panel, R.id.view_share_weixin));
        assertEquals(View.VISIBLE, visibility(panel, R.id.view_share_friends));
        assertEquals(View.VISIBLE, visibility(panel, R.id.view_share_qq));
        assertEquals(View.GONE, visibility(panel, R.id.view_share_sina));
        assertEquals(View.GONE, visibility(panel, R.id.view_share_qzone));
        // the close button closes it
        AppPages.tap(panel.findViewById(R.id.share_close));
        assertTrue(!panel.isShowing());
    }

    @Test
    public void aChannelNeedsItsCodeAndTheTitlePictureAndLinkThatItShares() {
        // A single code is expected to show only that channel and hide all the others.
        Dialog panel = openPanel("105");
        assertEquals(View.VISIBLE, visibility(panel, R.id.view_share_qzone));
        assertEquals(View.GONE, visibility(panel, R.id.view_share_weixin));
        assertEquals(View.GONE, visibility(panel, R.id.view_share_qq));
        // Weibo needs the long content too
        panel = openPanel("103");
        // Code 103 is requested, yet its entry is expected to stay GONE because shareData supplies
        // no long content.
        assertEquals(View.GONE, visibility(panel, R.id.view_share_sina));
    }

    @Test
    public void aPageThatTheServedShareConfigOffersShowsTheShareToEarnButton() throws Exception {
        // the main screen's home tab asks the backend for the share configuration
        ActivityController<JallevioWapActivity> main = Robolectric.buildActivity(JallevioWapActivity.class).setup();
        // then a campaign page that the configuration offers share-to-earn for opens on its link
        assertTrue(VMRouter.navigationByUrl(main.get(), "jallevio://com.jallevio.client/home/activity?pageId=1001"));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ReactFragmentActivity.class.getName(), next.getComponent().getClassName());
        ReactFragmentActivity page = Robolectric.buildActivity(ReactFragmentActivity.class, next).setup().get();
        ImageView share = page.findViewById(R.id.iv_share);
        // The button may become visible only after the configuration answer arrives off the main
        // thread. The loop therefore polls up to 100 rounds of 100 ms looper time plus 30 ms of
        // real sleep.
        for (int i = 0; i < 100 && share.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
        assertEquals(View.VISIBLE, share.getVisibility());
        // Checking which resource the drawable came from shows the share-to-earn icon is set, not
        // just any image in that view.
        assertEquals(R.drawable.share_money, shadowOf(share.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void thePosterPageOpensOnItsRouteWithItsChannels() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        VMPostcard postcard = new VMPostcard("/share/posternew");
        postcard.withString("poster_share_data", shareData("101,102"));
        VMRouter.navigation(page, postcard);
        Intent next = shadowOf(page).getNextStartedActivity();
        // The intent may be recorded on the page or on the application, so the application's
        // shadow is checked when the page has none.
        if (next == null) {
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(SharePosterNewActivity.class.getName(), next.getComponent().getClassName());
        SharePosterNewActivity poster = Robolectric.buildActivity(SharePosterNewActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, poster.findViewById(R.id.view_share_weixin).getVisibility());
        assertEquals(View.VISIBLE, poster.findViewById(R.id.view_share_save).getVisibility());
        // an outside tap closes it
        AppPages.tap(poster.findViewById(R.id.empty_layout));
        // isFinishing shows that finish was called; Robolectric does not destroy the activity
        // here.
        assertTrue(poster.isFinishing());
    }

    @Test
    public void thePosterPageOpenedWithoutShareDataStaysUpWhenWeChatIsTapped() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // No poster_share_data extra is put, so the page runs with no share data at all.
        VMRouter.navigation(page, new VMPostcard("/share/posternew"));
        SharePosterNewActivity poster = pages.started(page, SharePosterNewActivity.class);
        AppPages.tap(poster.findViewById(R.id.view_share_weixin));
        // The page must not finish when a channel entry is tapped with nothing to share.
        assertFalse(poster.isFinishing());
    }

    @Test
    public void theLiveRoomsSharePanelCopiesTheRoomsLinkAtATouch() throws Exception {
        VMPostcard postcard = new VMPostcard("/live/room");
        postcard.withString("liveId", "LIVE001");
        LiveActivity room = pages.route(postcard, LiveActivity.class);
        TextView title = room.findViewById(R.id.txt_title);
        // The title is awaited because the room's details reach the page after it starts.
        AppPages.await(() -> "Jallevio Live".contentEquals(title.getText()));
        // the room's share button asks the backend for the room's link and opens the live share panel
        AppPages.tap(room.findViewById(R.id.img_share));
        // shareDialog is read directly off the activity; the wait covers the link request that
        // comes before the panel.
        AppPages.await(() -> room.shareDialog != null && room.shareDialog.isShowing());
        Dialog panel = ShadowDialog.getLatestDialog();
        AppPages.tap(panel.findViewById(R.id.view_copy_url));
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        // Only the end of the copied text is checked, so the test does not depend on the host the
        // backend rule serves from.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("/live/index.html?liveId=LIVE001"));
        // The copy entry is also expected to close the panel.
        assertFalse(panel.isShowing());
    }
}
