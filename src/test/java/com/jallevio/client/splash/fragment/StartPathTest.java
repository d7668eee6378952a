/*
 * Drives the app's launch with Robolectric: each test builds a screen, takes the Intent it starts
 * next, and builds that Intent's activity in turn. nextStarted supplies the Intents. It advances
 * the main looper's clock and sleeps between checks, so work posted from background threads also
 * lands. mainScreen chains the splash screen, the agreement screen when one is expected, and the
 * main screen. On the path without an agreement it keeps the main screen's controller in `main`.
 * The deep-link tests start StartAdsActivity with a VIEW Intent and check which screen it forwards
 * to.
 */
package com.jallevio.client.splash.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.huawei.jallevio.data.manager.ABTestManager;
import com.huawei.jallevio.network.HttpManager;
import com.huawei.jallevio.network.HttpRequest;
import com.jallevio.client.AppPages;
import com.jallevio.client.R;
import com.jallevio.client.ShopBackendRule;
import com.jallevio.client.TestJallevioApplication;
import com.jallevio.client.base.fragment.JallevioWapActivity;
import com.jallevio.client.base.fragment.SinglePageActivity;
import com.jallevio.client.framework.constant.EnvConstants;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.product.fragment.RnProductDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import unnamed.SpanReporter;

/**
 * The start path: launcher, privacy agreement, main screen and its tabs, deep links. The first tests are the
 * first start of a new installation; the others are later starts, after the agreement was signed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {
    /**
     * A JUnit rule wraps every test; the network and deep-link assertions depend on what it
     * serves.
     */
    @Rule
    public final ShopBackendRule backend = new ShopBackendRule();

    /**
     * Starts made through the application context are recorded on this shadow rather than on an
     * activity's, so nextStarted checks both.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set only in mainScreen's branch without an agreement; in the agreement branch the local
     * Intent named `main` shadows this field and leaves it unassigned.
     */
    private ActivityController<JallevioWapActivity> main;

    /** Runs the main looper (and lets the app's pool threads post to it) until an activity is started. */
    private Intent nextStarted(Activity from) throws InterruptedException {
        // At most 30 rounds of one simulated second plus 50 ms of real sleep, about 30 simulated
        // seconds in all; null means nothing was started in that time.
        for (int i = 0; i < 30; i++) {
            // idleFor moves the paused looper's clock forward, so delayed posts such as a splash
            // timer run within the round.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Intent next = shadowOf(from).getNextStartedActivity();
            // The activity's own record is checked first; an empty one falls back to the
            // application's.
            if (next == null) {
                next = shadowOf(app).getNextStartedActivity();
            }
            if (next != null) {
                return next;
            }
            // Real time lets pool threads finish and post their results to the main looper before
            // the next round.
            Thread.sleep(50);
        }
        return null;
    }

    private Intent launch(Class<? extends Activity> type, Intent intent) throws InterruptedException {
        // setup() takes the activity through create, start, resume and visible before waiting for
        // what it starts.
        return nextStarted(Robolectric.buildActivity(type, intent).setup().get());
    }

    /** A launch: the agreement while it is not signed; agreeing opens the main screen with its tab bar. */
    private JallevioWapActivity mainScreen(boolean agreementExpected) throws InterruptedException {
        // ACTION_MAIN mimics a tap on the launcher icon.
        Intent next = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        assertNotNull(next);
        if (!agreementExpected) {
            assertEquals(JallevioWapActivity.class.getName(), next.getComponent().getClassName());
            // The controller is kept so that tests can pause, stop and destroy the screen later.
            return (main = Robolectric.buildActivity(JallevioWapActivity.class, next).setup()).get();
        }
        assertEquals(HandlesProtocolActivity.class.getName(), next.getComponent().getClassName());
        HandlesProtocolActivity protocol = Robolectric.buildActivity(HandlesProtocolActivity.class, next).setup().get();
        // A visible notice layout confirms the agreement itself is on screen and not some other
        // start screen.
        assertEquals(View.VISIBLE, protocol.findViewById(R.id.notice_layout).getVisibility());
        // Tapping the positive button is the agreement; the screen then starts the main screen.
        AppPages.tap(protocol.findViewById(R.id.button_positive));
        Intent main = nextStarted(protocol);
        assertNotNull(main);
        assertEquals(JallevioWapActivity.class.getName(), main.getComponent().getClassName());
        JallevioWapActivity wap = Robolectric.buildActivity(JallevioWapActivity.class, main).setup().get();
        // Two simulated seconds let delayed posts run before the tab bar's visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, wap.findViewById(R.id.navigation_bar).getVisibility());
        return wap;
    }

    /**
     * This config selects the application subclass for a first launch, so the agreement is still
     * unsigned.
     */
    @Test
    @Config(application = TestJallevioApplication.FirstLaunch.class)
    public void a_firstLaunchShowsAgreementThenMainScreenAndAgreeingStartsTheNetwork() throws InterruptedException {
        mainScreen(true);
        String url = URLConstants.BASE_URL + "mcp/getTotalNum";
        // A synchronous request that must answer 200 once the agreement has been accepted.
        assertEquals(200, HttpManager.executeSync(new HttpRequest().setUrl(url)).getStatusCode());
        // the A/B template that agreeing asks for names the category tab's page
        for (int i = 0; i < 50 && ABTestManager.getInstance().getCategoryTab() == null; i++) {
            // Polls in real time for up to 50 × 100 ms = 5 seconds, since the template arrives on
            // another thread.
            Thread.sleep(100);
        }
        assertEquals("page-category-2001", ABTestManager.getInstance().getCategoryTab().getRelatedPage());
    }

    @Test
    @Config(application = TestJallevioApplication.FirstLaunch.class)
    public void a_firstLaunchReadsTheDeviceFactsOnlyOnceTheAgreementIsSigned() throws InterruptedException {
        // Before the agreement no OS name has been read into the device info; after it, the name
        // is filled in.
        assertEquals("", SpanReporter.getInstance().getDeviceAppInfo().getOs());
        mainScreen(true);
        assertEquals("Android", SpanReporter.getInstance().getDeviceAppInfo().getOs());
    }

    @Test
    public void b_secondLaunchGoesStraightToMainScreenWhichSurvivesPauseStopAndDestroy() throws InterruptedException {
        JallevioWapActivity wap = mainScreen(false);
        // `main` is the controller that mainScreen(false) kept for this screen.
        main.pause();
        // pausing pauses the tab web view, inflated hidden over the pager
        assertEquals(View.GONE, wap.findViewById(R.id.singleWbView).getVisibility());
        assertEquals(View.VISIBLE, wap.findViewById(R.id.view_pager).getVisibility());
        // Stopping and destroying must complete without throwing.
        main.stop().destroy();
    }

    @Test
    public void c_eachTabShowsItsPage() throws InterruptedException {
        JallevioWapActivity wap = mainScreen(false);
        // The array order matches getCurrentTabIndex, so tabs[i] must yield index i.
        int[] tabs = {R.id.home_tab, R.id.category_tab, R.id.content_tab, R.id.shopcart_tab, R.id.mine_tab};
        // Home is left for last, so its tap follows a switch away from it.
        for (int index : new int[] {1, 2, 3, 4, 0}) {
            AppPages.tap(wap.findViewById(tabs[index]));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(index, wap.getCurrentTabIndex());
        }
    }

    @Test
    public void d_deepLinkThroughStartAdsActivityOpensItsScreen() throws InterruptedException {
        // A custom-scheme link naming a product detail route with product id 10001.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("jallevio://com.jallevio.client/product/comdetail?prdId=10001"));
        // The explicit class lets Robolectric build StartAdsActivity directly from this Intent.
        link.setClassName(app, StartAdsActivity.class.getName());
        Intent next = launch(StartAdsActivity.class, link);
        assertNotNull(next);
        assertEquals(RnProductDetailActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void e_appLinkOfTheShopsSiteOpensItsPageThroughStartAdsActivity() throws InterruptedException {
        // A web address on the shop's site, which the app claims as an app link.
        String page = EnvConstants.getWapHost() + "product/comdetail/index.html?prdId=10001";
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(page)).addCategory(Intent.CATEGORY_BROWSABLE)
            .setPackage(app.getPackageName());
        // queryIntentActivities resolves against the manifest's intent filters; the first handler
        // must be StartAdsActivity.
        List<ResolveInfo> handlers = app.getPackageManager().queryIntentActivities(link, 0);
        assertEquals(StartAdsActivity.class.getName(), handlers.get(0).activityInfo.name);
        // setClassName changes `link` in place and returns it, so the resolved Intent is the one
        // launched.
        Intent next = launch(StartAdsActivity.class, link.setClassName(app, StartAdsActivity.class.getName()));
        assertNotNull(next);
        assertEquals(SinglePageActivity.class.getName(), next.getComponent().getClassName());
        // The whole page address travels unchanged in the "url" extra.
        assertEquals(page, next.getStringExtra("url"));
    }
}
