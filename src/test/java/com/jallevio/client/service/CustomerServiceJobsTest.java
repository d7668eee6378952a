/*
 * Routes to the robot page with a chat address and whereFrom 2, builds the started activity, and
 * finds its WebView among the children of web_view_container. Loading finishes after setup, so
 * each test polls with await, advancing looper time and sleeping, until the shadow web view
 * reports a loaded URL or the error view shows. The tests check that the loaded URL is the chat
 * address with an OsVersion parameter appended and that the jallevioRobot interface is attached.
 * Without an active network they check that the error and refresh layouts show and the web view is
 * gone.
 */
package com.jallevio.client.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.jallevio.client.R;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.service.activity.RobotOnlineSeviceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Chatting with the customer-service robot (job 79): a page routes to /service/robot with the chat's
 * address, as the web pages do, and the robot page loads it with the JavaScript bridge jallevioRobot.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceJobsTest {
    /**
     * The address already has a query string, so parameters the page appends start with an
     * ampersand, which is why the assertions look for this value followed by "&OsVersion=".
     */
    private static final String CHAT = "https://www.shop.example/robot/chat?from=product";

    private final Application app = RuntimeEnvironment.getApplication();

    private RobotOnlineSeviceActivity openTheRobot() {
        VMPostcard postcard = new VMPostcard("/service/robot");
        // The url and whereFrom values travel as extras on the routed intent that the robot page
        // reads.
        postcard.withString("url", CHAT).withInt("whereFrom", 2);
        VMRouter.navigation(app, postcard);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(RobotOnlineSeviceActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(RobotOnlineSeviceActivity.class, opened).setup().get();
    }

    /**
     * The web view is found by type among the container's direct children only; a web view nested
     * deeper would not be found and the AssertionError follows.
     */
    private static WebView webViewOf(RobotOnlineSeviceActivity page) {
        ViewGroup container = page.findViewById(R.id.web_view_container);
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof WebView) {
                return (WebView) container.getChildAt(i);
            }
        }
        throw new AssertionError("no web view");
    }

    /**
     * Up to 100 rounds of 100 ms looper time and 20 ms real sleep; the final assertion turns a
     * timeout into a failure with a message.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    @Test
    public void theRobotRouteOpensTheChatWithTheRobotBridge() throws Exception {
        RobotOnlineSeviceActivity page = openTheRobot();
        ShadowWebView web = shadowOf(webViewOf(page));

        await(() -> web.getLastLoadedUrl() != null);
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().startsWith(CHAT + "&OsVersion="));
        // ShadowWebView keeps the objects added through addJavascriptInterface by name, so a
        // non-null result shows the bridge was attached under jallevioRobot.
        assertNotNull(web.getJavascriptInterface("jallevioRobot"));
    }

    @Test
    public void theChatLoadsWhenOnlyALongerDomainOfTheLoginListHoldsItsHost() throws Exception {
        // the shop's list of partner sites that need a sign-in first names another site, not the chat's
        SharedPerformanceManager.getInstance(app).putEncryptedString("appNeedLoginThirdDomainNew", "www.shop.example.com");
        // This test routes by hand instead of calling openTheRobot so it can keep the activity
        // controller and destroy the page at the end.
        VMRouter.navigation(app, new VMPostcard("/service/robot").withString("url", CHAT).withInt("whereFrom", 2));
        ActivityController<RobotOnlineSeviceActivity> robot = Robolectric.buildActivity(RobotOnlineSeviceActivity.class,
            shadowOf(app).getNextStartedActivity()).setup();
        ShadowWebView web = shadowOf(webViewOf(robot.get()));

        // A loaded URL shows the stored login-domain value did not stop the chat address from
        // loading.
        await(() -> web.getLastLoadedUrl() != null);
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().startsWith(CHAT + "&OsVersion="));
        // the user leaves the chat, which gives up the app's cached chat view
        robot.pause().stop().destroy();
    }

    @Test
    public void withoutANetworkTheRobotShowsTheNetworkErrorInsteadOfThePage() throws Exception {
        // A null active network info makes the connectivity manager report that no network is
        // connected when the page checks.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        RobotOnlineSeviceActivity page = openTheRobot();

        await(() -> page.findViewById(R.id.honor_channel_network_error).getVisibility() == View.VISIBLE);
        // The web view is hidden rather than removed, so webViewOf still finds it in the
        // container.
        assertEquals(View.GONE, webViewOf(page).getVisibility());
        // The refresh layout is shown together with the error view, unlike the web view, which
        // stays gone.
        assertEquals(View.VISIBLE, page.findViewById(R.id.refresh_layout).getVisibility());
    }
}
