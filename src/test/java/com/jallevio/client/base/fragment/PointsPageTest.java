package com.jallevio.client.base.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.jallevio.client.AppPages;
import com.jallevio.client.R;
import com.jallevio.client.ShopBackendRule;
import com.jallevio.client.framework.constant.EnvConstants;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.router.model.VMPostcard;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * My points from a shop page or the fans page: its link to the points detail is taken out of the web view
 * (MemberPointUrlHandler) and the points page, which the app builds on the shop's pages site, opens in the app's
 * single page as the shop's other pages do, as a link to my orders on the fans page does.
 */
@RunWith(RobolectricTestRunner.class)
public class PointsPageTest {
    @Rule
    public final ShopBackendRule backend = new ShopBackendRule();

    @Rule
    public final AppPages pages = new AppPages();

    @Test
    public void aShopPagesLinkToMyPointsOpensThePointsPageInTheApp() {
        SinglePageActivity shop = pages.route(
            new VMPostcard("/commonh5/singlepage").withString("url", URLConstants.getAllOrdersUrl()),
            SinglePageActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = shop.findViewById(R.id.singleWbView);
        // a tap on the page's link: the page's own client decides where it leads
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, URLConstants.getPointDetailUrl()));
        SinglePageActivity points = pages.started(shop, SinglePageActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(EnvConstants.getWapHost() + "member/score/detail",
            shadowOf((WebView) points.findViewById(R.id.singleWbView)).getLastLoadedUrl());
    }

    @Test
    public void aLinkToMyPointsOpenedOnTheFansPageHandsOverToThePointsPage() {
        FansActivity fans = pages.route(
            new VMPostcard("/common/FansActivity").withString("url", URLConstants.getPointDetailUrl()),
            FansActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // the fans page closes before it builds its web page (closing it is AppPages' part)
        assertTrue(fans.isFinishing());
        SinglePageActivity points = pages.started(fans, SinglePageActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(EnvConstants.getWapHost() + "member/score/detail",
            shadowOf((WebView) points.findViewById(R.id.singleWbView)).getLastLoadedUrl());
    }

    @Test
    public void aLinkToMyOrdersOnTheFansPageOpensThemInTheApp() {
        FansActivity fans = pages.route(
            new VMPostcard("/common/FansActivity").withString("url", EnvConstants.getMainHost() + "portal/activity/index.html"),
            FansActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = fans.findViewById(R.id.fans_webview);
        // a tap on the page's link: the page's own client decides where it leads
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, URLConstants.getAllOrdersUrl()));
        SinglePageActivity orders = pages.started(fans, SinglePageActivity.class);
        assertEquals(URLConstants.getAllOrdersUrl(), orders.getIntent().getStringExtra("url"));
    }
}
