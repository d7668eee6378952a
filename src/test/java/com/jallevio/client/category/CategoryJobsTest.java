/*
 * Opens the category pages under Robolectric against the local backend from ShopBackendRule and
 * checks what they show. Each test builds its activity from an intent, either captured from a
 * launch helper or a route, or made directly. It then waits with await, which turns the main
 * looper and sleeps so answers from the network thread reach the page. The page controllers sit in
 * fields so the @After method can tear them down. The @Before method empties the default
 * EventBus's main-thread poster, since results reach the pages through it. Lists are read through
 * their adapters, skipping footer rows.
 */
package com.jallevio.client.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jallevio.client.AppPages;
import com.jallevio.client.ShopBackendRule;
import com.jallevio.client.base.fragment.SinglePageActivity;
import com.jallevio.client.category.activity.CategorySecondActivity;
import com.jallevio.client.category.activity.SubChannelCategoryActivity;
import com.jallevio.client.framework.bean.CommonItemBean1;
import com.jallevio.client.framework.view.CloumNavigator;
import com.jallevio.client.utils.UIUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The sub-channel category page as the app opens it (/category/subchannel, UIUtils and the search
 * bar). Its runnable asks a fixed example host, which the JVM's proxy setting sends to the backend
 * stand-in; without an answer the page shows what an earlier visit stored, or the server error. A
 * category's products (/category/more, opened by its route) come from the stand-in the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryJobsTest {
    /**
     * Application context used to build the intents that open pages directly.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Serves the pages' requests; tests call stop() on it to make later requests fail.
     */
    @Rule
    public final ShopBackendRule backend = new ShopBackendRule();

    /**
     * The sub-channel page last opened, if any; a test that reopens it destroys the earlier one
     * itself, since only this field is torn down.
     */
    private ActivityController<SubChannelCategoryActivity> opened;

    /**
     * Set only by the product page test, so its activity is torn down after it.
     */
    private ActivityController<CategorySecondActivity> productsPage;

    @Before
    public void wakeTheEventBusOfThePreviousTest() throws Exception {
        // Runs before each test so deliveries left queued cannot block this test's results.
        wakeTheEventBus();
    }

    @After
    public void closeThePage() {
        // Both null checks are needed because each test opens at most one of the two pages.
        if (opened != null) {
            opened.pause().stop().destroy();
        }
        if (productsPage != null) {
            productsPage.pause().stop().destroy();
        }
    }

    @Test
    public void theSubChannelPageShowsTheBackendsCategoriesInAGrid() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Launches with category type 1; the intent it starts is captured from the shadow and
        // replayed to build the real page.
        UIUtils.startToSubChannelCategory(from, 1);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SubChannelCategoryActivity.class.getName(), next.getComponent().getClassName());

        opened = Robolectric.buildActivity(SubChannelCategoryActivity.class, next).setup();
        SubChannelCategoryActivity page = opened.get();
        ListView grid = page.findViewById(R.id.lv_category);
        // The adapter counts more than one row only once the answer has arrived.
        await(() -> grid.getAdapter().getCount() > 1);

        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.refresh_layout).getVisibility());
        ListAdapter rows = grid.getAdapter();
        List<String> names = new ArrayList<>();
        // Stops before the footer rows, which hold no category name.
        for (int i = 0; i < rows.getCount() - grid.getFooterViewsCount(); i++) {
            names.add(((TextView) rows.getView(i, null, grid).findViewById(R.id.category_name)).getText().toString());
        }
        assertEquals(Arrays.asList("Phones", "Computers", "Wearables", "Smart home"), names);
        View computers = rows.getView(1, null, grid);
        LinearLayout cells = computers.findViewById(R.id.category_grid);
        // Row 1 lays its second-level cells out in lines, and the first line must hold its first
        // two names.
        ViewGroup firstLine = (ViewGroup) cells.getChildAt(0);
        assertEquals("Laptops", ((TextView) firstLine.getChildAt(0)).getText().toString());
        assertEquals("Tablets", ((TextView) firstLine.getChildAt(1)).getText().toString());
    }

    @Test
    public void aTapOnASecondLevelCategoryOpensItsWebPageInTheSinglePage() throws Exception {
        opened = Robolectric.buildActivity(SubChannelCategoryActivity.class,
            new Intent(app, SubChannelCategoryActivity.class).putExtra("category_type", 1)).setup();
        ListView grid = opened.get().findViewById(R.id.lv_category);
        // Waits on laid-out children rather than the adapter because the tap must reach a real
        // child view.
        await(() -> grid.getChildCount() > 1);
        LinearLayout cells = grid.getChildAt(1).findViewById(R.id.category_grid);
        // Taps the first cell of the first line in row 1.
        AppPages.tap(((ViewGroup) cells.getChildAt(0)).getChildAt(0));

        Intent next = shadowOf(opened.get()).getNextStartedActivity();
        assertNotNull("no page opened", next);
        assertEquals(SinglePageActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withNothingFetchedOrStoredThePageOffersTheServerErrorAndARetry() throws Exception {
        // Stopping the backend first makes the page's very first request fail.
        backend.stop();
        opened = Robolectric.buildActivity(SubChannelCategoryActivity.class,
            new Intent(app, SubChannelCategoryActivity.class).putExtra("category_type", 2)).setup();
        SubChannelCategoryActivity page = opened.get();
        View retry = page.findViewById(R.id.refresh_layout);
        await(() -> retry.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.honor_channel_server_error).getVisibility());
        // The failure must count as a server error, not a network error, with the grid and the
        // progress view hidden.
        assertEquals(View.GONE, page.findViewById(R.id.honor_channel_network_error).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.lv_category).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.progress_layout).getVisibility());
    }

    @Test
    public void categoriesFetchedOnceStillShowWhenTheServerFailsLater() throws Exception {
        Intent open = new Intent(app, SubChannelCategoryActivity.class).putExtra("category_type", 1);
        opened = Robolectric.buildActivity(SubChannelCategoryActivity.class, open).setup();
        ListView fetched = opened.get().findViewById(R.id.lv_category);
        await(() -> fetched.getAdapter().getCount() > 1);
        // The first page is destroyed before the backend stops, so the second page has only what
        // the first visit stored.
        opened.pause().stop().destroy();
        backend.stop();

        // The same intent and category type, so the page reads what the first visit stored instead
        // of showing the retry.
        opened = Robolectric.buildActivity(SubChannelCategoryActivity.class, open).setup();
        ListView grid = opened.get().findViewById(R.id.lv_category);
        await(() -> grid.getAdapter().getCount() > 1);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, opened.get().findViewById(R.id.refresh_layout).getVisibility());
    }

    @Test
    public void theCategoryRouteListsItsProductsThePriceTabSortsThemTheFilterNarrowsThemAndTheStyleButtonShowsAGrid() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The route carries category id 1 and a name; the intent it starts is captured and
        // replayed.
        ARouter.getInstance().build("/category/more").withLong("cid", 1).withString("category_name", "Phones")
            .navigation(from);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no page opened", next);
        assertEquals(CategorySecondActivity.class.getName(), next.getComponent().getClassName());

        // Also kept in productsPage so closeThePage tears it down.
        ActivityController<CategorySecondActivity> page = productsPage = Robolectric.buildActivity(CategorySecondActivity.class, next).setup();
        ListView list = page.get().findViewById(R.id.category2list);
        // newest first
        await(() -> names(list).size() == 3);
        assertEquals(Arrays.asList("Breeze 5", "Aurora X9 Pro", "Aurora X9"), names(list));

        CloumNavigator tabs = page.get().findViewById(R.id.category_tab_layout);
        // The tab at index 2 reorders the list, and the new order is awaited before it is checked.
        AppPages.tap(tabs.items.get(2).getView());
        await(() -> names(list).equals(Arrays.asList("Breeze 5", "Aurora X9", "Aurora X9 Pro")));
        assertEquals(Arrays.asList("Breeze 5", "Aurora X9", "Aurora X9 Pro"), names(list));

        // the filter offers the brands of the category's products; picking one narrows the list to its products
        View filter = page.get().findViewById(R.id.right_btn2);
        await(() -> filter.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, filter.getVisibility());
        // the filter button opens the drawer of attributes
        AppPages.tap(filter);
        // Named in full because no import covers SlidingDrawer; its open state is awaited after
        // the tap.
        android.widget.SlidingDrawer drawer = page.get().findViewById(R.id.sliding_drawer);
        await(drawer::isOpened);
        ExpandableListView attributes = page.get().findViewById(R.id.expandable_ListView);
        // Tapping group 0 expands it into its child rows.
        AppPages.tap(attributes.getChildAt(0));
        // "All", then "Aurora" and "Breeze"
        await(() -> attributes.getChildCount() > 2);
        // Picks the row at index 2, below the group row and its first child, then applies the
        // choice with rightBt.
        AppPages.tap(attributes.getChildAt(2));
        AppPages.tap(page.get().findViewById(R.id.rightBt));
        // Filtering leaves two of the three products, kept in the order the tab set.
        await(() -> names(list).size() == 2);
        assertEquals(Arrays.asList("Aurora X9", "Aurora X9 Pro"), names(list));

        // The style button swaps the list for the grid, whose first item must match the list's
        // first.
        AppPages.tap(page.get().findViewById(R.id.right_btn1));
        ListAdapter grid = ((GridView) page.get().findViewById(R.id.category2grid)).getAdapter();
        assertEquals(View.VISIBLE, page.get().findViewById(R.id.category2grid).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals("Aurora X9", ((CommonItemBean1) grid.getItem(0)).getName());
    }

    /**
     * Returns an empty list while no adapter is set, so await conditions can call it before data
     * arrives.
     */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            names.add(((CommonItemBean1) list.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    /**
     * The default EventBus outlives a test: a delivery that an earlier test's page left queued keeps its
     * main-thread poster marked busy, and the poster then never hands this test's results to the page.
     */
    private static void wakeTheEventBus() throws ReflectiveOperationException {
        // Reaches the default bus's private poster and its queue by reflection.
        Object poster = field(EventBus.class, "mainThreadPoster").get(EventBus.getDefault());
        Object queue = field(poster.getClass(), "queue").get(poster);
        Method poll = queue.getClass().getDeclaredMethod("poll");
        poll.setAccessible(true);
        // Polls until the queue gives null, discarding each queued delivery.
        while (poll.invoke(queue) != null) {
            // stale deliveries for the previous test's pages
        }
        // Clears the busy mark so the poster takes this test's deliveries again.
        field(poster.getClass(), "handlerActive").setBoolean(poster, false);
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        // Walks from the given type up to Object; a miss in one class falls through to its
        // superclass.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field found = c.getDeclaredField(name);
                found.setAccessible(true);
                return found;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        // Reached only when no class in the chain declares the name.
        throw new NoSuchFieldException(name);
    }

    /** Runs the main looper, letting the network thread answer, until the condition holds. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Runs at most 300 rounds of 200 ms looper time plus a 30 ms real sleep, about 9 s of real
        // waiting. On timeout it returns without error, leaving the caller's later checks to fail.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // The real sleep gives the network thread time to answer, because idling the looper
            // does not wait on other threads.
            Thread.sleep(30);
        }
    }
}
