package com.jallevio.client.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.jallevio.client.R;
import com.jallevio.client.ShopBackendRule;
import com.jallevio.client.base.fragment.SinglePageActivity;
import com.jallevio.client.framework.constant.EnvConstants;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The campaign page (/commonh5/activity): it opens on its link and loads the campaign's page, which the backend
 * stand-in serves, with its progress hidden once the page is handed to the web view; a link to another shop page
 * opens that page in the app.
 */
@RunWith(RobolectricTestRunner.class)
public class CampaignPageTest {
    @Rule
    public final ShopBackendRule backend = new ShopBackendRule();

    @Test
    public void theCampaignPageOpensAndLoadsItsPage() throws Exception {
        // a campaign page of the shop's site that the app's white list names
        String page = EnvConstants.getMainHost() + "portal/activity/index.html?pn=xinrenpindao";
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        VMRouter.navigation(from, new VMPostcard("/commonh5/activity").withString("url", page));
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(CampaignActivity.class.getName(), next.getComponent().getClassName());

        CampaignActivity campaign = Robolectric.buildActivity(CampaignActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = campaign.findViewById(R.id.app_webview);
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, campaign.findViewById(R.id.progress_layout).getVisibility());
        assertFalse(campaign.isFinishing());
        try (InputStream in = new URL(page).openStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html, html.contains("<title>New customer offers</title>") && html.contains("Pulse Watch 3"));
        }
    }

    @Test
    public void aVolumeKeyLeavesTheCampaignPageOpen() {
        CampaignActivity campaign = openCampaign();
        campaign.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        campaign.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(campaign.isFinishing());
        assertNull(shadowOf(campaign).getNextStartedActivity());
    }

    @Test
    public void aLinkToAShopPageOnTheCampaignPageOpensThatPage() {
        CampaignActivity campaign = openCampaign();
        WebView web = campaign.findViewById(R.id.app_webview);
        // a tap on the campaign's link to my orders on the shop's pages site: the page's own client
        // hands it to the app's single page
        String link = URLConstants.getAllOrdersUrl();
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        Intent next = shadowOf(campaign).getNextStartedActivity();
        assertEquals(SinglePageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(link, next.getStringExtra("url"));
    }

    /** The shop's new-customer campaign page, opened on its link and loaded. */
    private static CampaignActivity openCampaign() {
        String page = EnvConstants.getMainHost() + "portal/activity/index.html?pn=xinrenpindao";
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        VMRouter.navigation(from, new VMPostcard("/commonh5/activity").withString("url", page));
        CampaignActivity campaign = Robolectric.buildActivity(CampaignActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return campaign;
    }
}
