/*
 * Opens UIKit sub-tab pages through the app's router, builds the started activity with
 * Robolectric, and then polls with `await` until asynchronous answers have filled the views.
 * Helpers read what is on screen. texts walks the view tree for TextViews with a given id name,
 * tabNames reads the tab strip's labels, and shown finds the resumed fragment of a type. picks
 * gives the first four catalogue names, which the card tab must show. Every activity built through
 * `open` is recorded and destroyed after the test. The last test hosts the discover tab's fragment
 * in a plain FragmentActivity instead of the routed page.
 */
package com.jallevio.client.uikit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.jallevio.client.AppPages;
import com.jallevio.client.ShopBackendRule;
import com.jallevio.client.discover_new.fragment.ContentChannelFragment2;
import com.jallevio.client.discover_new.fragment.UIKitSubTabActivityCn;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The UIKit (Tangram) pages through the app's routes, answered by the backend stand-in: the operation-configured
 * page /page/uikitactivity with its card and web tabs, and the discover tab's native page /discoverNew/index.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class UIKitJobsTest {
    /**
     * The router starts pages from this context, so their Intents are read from its shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * A JUnit rule wraps every test; `picks` reads its catalogue, and the page contents asserted
     * below depend on what it serves.
     */
    @Rule
    public final ShopBackendRule backend = new ShopBackendRule();

    /** The pages that a test opened, destroyed after it so that they leave no subscriber or engine behind. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void destroyPages() {
        // Destroyed in the order they were opened.
        for (ActivityController<?> controller : opened) {
            // Pause, stop and destroy follow the activity lifecycle order, which the controller
            // requires.
            controller.pause().stop().destroy();
        }
    }

    private <T extends android.app.Activity> T open(ActivityController<T> controller) {
        // Recorded before setup, so a page whose setup throws is still in the list.
        opened.add(controller);
        return controller.setup().get();
    }

    /** Runs the main looper, letting the network threads answer, until the condition holds. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 300 rounds of 200 ms of looper time and 30 ms of real sleep, about 60 simulated
        // seconds.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(30);
        }
        // Re-checks after the loop, so a timeout fails with this message rather than passing
        // silently.
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /** Opens the page as DiscoverSharedDataManager opens one: a VMPostcard of /page/uikitactivity through VMRouter. */
    private UIKitSubTabActivityCn openPage(String pageId) {
        // The page id travels as the "pageId" string extra of the postcard.
        VMRouter.navigation(app, new VMPostcard("/page/uikitactivity").withString("pageId", pageId));
        // Routing from the application context records the start on the application's shadow.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(UIKitSubTabActivityCn.class.getName(), intent.getComponent().getClassName());
        return open(Robolectric.buildActivity(UIKitSubTabActivityCn.class, intent));
    }

    /** The texts of the views with this id name below the view, in order. */
    private static List<String> texts(View view, String idName) {
        List<String> found = new ArrayList<>();
        // NO_ID is excluded because getResourceEntryName throws for an id with no resource entry.
        if (view.getId() != View.NO_ID && view instanceof TextView
                && idName.equals(view.getResources().getResourceEntryName(view.getId()))) {
            found.add(((TextView) view).getText().toString());
        }
        // The recursion visits a parent before its children, in child order, so texts come out in
        // layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i), idName));
            }
        }
        return found;
    }

    private static List<String> tabNames(View tabs) {
        List<String> names = new ArrayList<>();
        // Every child of the strip is cast to TextView, so each tab must be a plain text view.
        ViewGroup strip = tabs.findViewById(R.id.hwsubtab);
        for (int i = 0; i < strip.getChildCount(); i++) {
            names.add(((TextView) strip.getChildAt(i)).getText().toString());
        }
        return names;
    }

    private List<String> picks() {
        List<String> names = new ArrayList<>();
        // Four is the number of product cells that the card-tab tests wait for.
        for (int i = 0; i < 4; i++) {
            names.add(backend.getCatalogue().products.get(i).name);
        }
        return names;
    }

    private static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Only the resumed fragment counts, because ViewPager2 keeps neighbouring pages
            // created but not resumed.
            if (type.isInstance(fragment) && fragment.isResumed()) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    @Test
    public void thePageShowsItsTitleItsTabsAndTheCardTabsProductCells() throws Exception {
        // 20001 is a page the backend serves; 99999, in a later test, is one it does not.
        UIKitSubTabActivityCn page = openPage("20001");
        View tabs = page.findViewById(R.id.uikit_activity_sub_tab);
        // The tab bar stays hidden until the page data arrives, so its visibility marks a finished
        // load.
        await(() -> tabs.getVisibility() == View.VISIBLE);

        assertEquals(Arrays.asList("Picks", "News"), tabNames(tabs));
        assertEquals(Arrays.asList("Discover"), texts(page.findViewById(R.id.uikit_activity_title), "title"));
        // the page's own card above the tabs, and the card tab's product cells
        assertEquals(Arrays.asList("This week"), texts(page.findViewById(R.id.uikit_activity_recycleview), "tv_title"));
        // Cells arrive after the fragment resumes, so the wait covers both the fragment and its
        // four titles.
        await(() -> shown(page, UIKitSubTabFragment.class) != null
            && texts(shown(page, UIKitSubTabFragment.class).getView(), "tv_title").size() == 4);
        assertEquals(picks(), texts(shown(page, UIKitSubTabFragment.class).getView(), "tv_title"));
        // The error layout must stay hidden on a successful load.
        assertEquals(View.GONE, page.findViewById(R.id.uikit_activity_exception_layout).getVisibility());
    }

    @Test
    public void tappingTheWebTabShowsItsPageAndTappingItAgainLoadsItAtItsTop() throws Exception {
        UIKitSubTabActivityCn page = openPage("20001");
        ViewGroup strip = page.findViewById(R.id.uikit_activity_sub_tab).findViewById(R.id.hwsubtab);
        // Two children mean both tabs, Picks and News, exist before the second one is tapped.
        await(() -> strip.getChildCount() == 2);

        AppPages.tap(strip.getChildAt(1));
        ViewPager2 pager = page.findViewById(R.id.uikit_activity_viewpager);
        await(() -> shown(page, UIKitWebviewFragment.class) != null);
        // The tapped tab at index 1 must also move the pager to page 1.
        assertEquals(1, pager.getCurrentItem());
        UIKitWebviewFragment web = shown(page, UIKitWebviewFragment.class);
        // The URL is the failure message, so a mismatch shows what was loaded.
        assertTrue(web.url, web.url.endsWith("/uikit/news.html"));

        // tapping the shown tab again loads its page, and takes it back to its top
        android.webkit.WebView view = web.getView().findViewById(R.id.uikit_fragment_webview);
        // Scrolling down first makes the later check of scroll offset 0 prove a reset.
        view.scrollTo(0, 400);
        AppPages.tap(strip.getChildAt(1));
        // idle runs posted work without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
        // The shadow records the last URL loaded, so an equal URL proves that the tap reloaded the
        // page.
        assertEquals(web.url, shadowOf(view).getLastLoadedUrl());
        assertEquals(0, view.getScrollY());
    }

    @Test
    public void aTitleThatIsNotUrlEncodedStillOpensThePage() throws Exception {
        // "100%" is no valid URL encoding: the page opens, and the backend's page names it
        VMRouter.navigation(app, new VMPostcard("/page/uikitactivity").withString("pageId", "20001")
            .withString("title", "Sale 100%"));
        // The started Intent is built directly here, without openPage's component check.
        UIKitSubTabActivityCn page =
            open(Robolectric.buildActivity(UIKitSubTabActivityCn.class, shadowOf(app).getNextStartedActivity()));
        View tabs = page.findViewById(R.id.uikit_activity_sub_tab);
        await(() -> tabs.getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList("Discover"), texts(page.findViewById(R.id.uikit_activity_title), "title"));
    }

    @Test
    public void aPageTheBackendDoesNotKnowShowsTheErrorLayout() throws Exception {
        // An id the backend has no page for.
        UIKitSubTabActivityCn page = openPage("99999");
        View error = page.findViewById(R.id.uikit_activity_exception_layout);
        await(() -> error.getVisibility() == View.VISIBLE);
        // The tab bar must stay hidden while the error shows.
        assertEquals(View.GONE, page.findViewById(R.id.uikit_activity_sub_tab).getVisibility());
    }

    @Test
    public void theDiscoverTabsNativePageShowsThePageOfTheTemplatesDiscoveryTab() throws Exception {
        // as the main tabs build the discover tab (JallevioWapActivityBase#createDiscoveryTab) and load it when shown
        Object tab = VMRouter.navigation(app, "/discoverNew", "index", new HashMap<String, Object>()).data;
        // The message shows what the router returned if it is not the fragment.
        assertTrue(String.valueOf(tab), tab instanceof ContentChannelFragment2);
        // A bare FragmentActivity stands in as the main tabs' host for the fragment.
        FragmentActivity host = open(Robolectric.buildActivity(FragmentActivity.class));
        // commitNow attaches the fragment and creates its view synchronously, so getData on the
        // next line finds it.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, (Fragment) tab).commitNow();
        ((ContentChannelFragment2) tab).getData();

        // Inside the fragment the tab bar has the fragment's own id, not the activity's.
        View tabs = host.findViewById(R.id.uikit_fragment_sub_tab);
        await(() -> tabs.getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList("Picks", "News"), tabNames(tabs));
        // Cells load after the tabs, so the wait covers the resumed fragment and its four titles.
        await(() -> shown(host, UIKitSubTabFragment.class) != null
            && texts(shown(host, UIKitSubTabFragment.class).getView(), "tv_title").size() == 4);
        assertEquals(picks(), texts(shown(host, UIKitSubTabFragment.class).getView(), "tv_title"));
    }
}
