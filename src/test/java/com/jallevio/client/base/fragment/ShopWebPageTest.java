package com.jallevio.client.base.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.jallevio.client.R;
import com.jallevio.client.ShopBackendRule;
import com.jallevio.client.framework.constant.EnvConstants;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.jscallback.callback.WebviewCallBack;
import com.jallevio.client.framework.utils2.PageUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

/**
 * A shop H5 page as the app opens it (PageUtils.openH5Page): in the single page (/commonh5/singlepage), from the
 * shop's site that the host setting names and the backend stand-in serves over https, with the app's JavaScript
 * bridge on its web view; a page of a site outside the white list is not opened in the app.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopWebPageTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Rule
    public final ShopBackendRule backend = new ShopBackendRule();

    @Test
    public void aShopPageLoadsFromTheBackendInTheSinglePageAndItsBridgeAnswers() throws Exception {
        backend.getStore().createOrder(Collections.singletonList(backend.getCatalogue().product("10001")),
            Collections.singletonList(1), "");
        String page = URLConstants.getAllOrdersUrl();
        PageUtils.openH5Page(app, page);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SinglePageActivity.class.getName(), next.getComponent().getClassName());
        SinglePageActivity single = Robolectric.buildActivity(SinglePageActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = single.findViewById(R.id.singleWbView);
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        // what the web view fetches there: the stand-in's page of my orders
        try (InputStream in = new URL(page).openStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html, html.contains("<title>My orders</title>") && html.contains("Order "));
        }
        // window.jallevioAndroid.getClientVersionCode() as the page's script calls it
        WebviewCallBack bridge = (WebviewCallBack) shadowOf(web).getJavascriptInterface("jallevioAndroid");
        assertEquals(URLConstants.clientVersion, bridge.getClientVersionCode());
        assertFalse(single.isFinishing());
    }

    @Test
    public void aRecyclingOrderLinkOfTheAppServerOpensTheOrderOnTheShopsPagesSite() {
        PageUtils.openH5Page(app, URLConstants.getAllOrdersUrl());
        Intent next = shadowOf(app).getNextStartedActivity();
        SinglePageActivity single = Robolectric.buildActivity(SinglePageActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = single.findViewById(R.id.singleWbView);
        // the page's link to a trade-in order, as the web view hands it to its client
        String link = URLConstants.BASE_URL + "member/recycleAhs/orderDetail-123";
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        assertEquals(link.replace(EnvConstants.getAppHost(), EnvConstants.getWapHost())
            .replace("member/recycleAhs/orderDetail-", "member/recycle/orderDetail/ahs/"), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aPageOfASiteOutsideTheWhiteListIsNotOpenedInTheApp() {
        PageUtils.openH5Page(app, "https://www.example.org/offer.html");
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
