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
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jallevio.client.ShopBackendRule;
import com.jallevio.client.category.activity.SubChannelCategoryActivity;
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
 * stand-in; without an answer the page shows what an earlier visit stored, or the server error.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Rule
    public final ShopBackendRule backend = new ShopBackendRule();

    private ActivityController<SubChannelCategoryActivity> opened;

    @Before
    public void wakeTheEventBusOfThePreviousTest() throws Exception {
        wakeTheEventBus();
    }

    @After
    public void closeThePage() {
        if (opened != null) {
            opened.pause().stop().destroy();
        }
    }

    @Test
    public void theSubChannelPageShowsTheBackendsCategoriesInAGrid() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UIUtils.startToSubChannelCategory(from, 1);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SubChannelCategoryActivity.class.getName(), next.getComponent().getClassName());

        opened = Robolectric.buildActivity(SubChannelCategoryActivity.class, next).setup();
        SubChannelCategoryActivity page = opened.get();
        ListView grid = page.findViewById(R.id.lv_category);
        await(() -> grid.getAdapter().getCount() > 1);

        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.refresh_layout).getVisibility());
        ListAdapter rows = grid.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getCount() - grid.getFooterViewsCount(); i++) {
            names.add(((TextView) rows.getView(i, null, grid).findViewById(R.id.category_name)).getText().toString());
        }
        assertEquals(Arrays.asList("Phones", "Computers", "Wearables", "Smart home"), names);
        View computers = rows.getView(1, null, grid);
        LinearLayout cells = computers.findViewById(R.id.category_grid);
        ViewGroup firstLine = (ViewGroup) cells.getChildAt(0);
        assertEquals("Laptops", ((TextView) firstLine.getChildAt(0)).getText().toString());
        assertEquals("Tablets", ((TextView) firstLine.getChildAt(1)).getText().toString());
    }

    @Test
    public void withNothingFetchedOrStoredThePageOffersTheServerErrorAndARetry() throws Exception {
        backend.stop();
        opened = Robolectric.buildActivity(SubChannelCategoryActivity.class,
            new Intent(app, SubChannelCategoryActivity.class).putExtra("category_type", 2)).setup();
        SubChannelCategoryActivity page = opened.get();
        View retry = page.findViewById(R.id.refresh_layout);
        await(() -> retry.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.honor_channel_server_error).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.honor_channel_network_error).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.lv_category).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.progress_layout).getVisibility());
    }

    /**
     * The default EventBus outlives a test: a delivery that an earlier test's page left queued keeps its
     * main-thread poster marked busy, and the poster then never hands this test's results to the page.
     */
    private static void wakeTheEventBus() throws ReflectiveOperationException {
        Object poster = field(EventBus.class, "mainThreadPoster").get(EventBus.getDefault());
        Object queue = field(poster.getClass(), "queue").get(poster);
        Method poll = queue.getClass().getDeclaredMethod("poll");
        poll.setAccessible(true);
        while (poll.invoke(queue) != null) {
            // stale deliveries for the previous test's pages
        }
        field(poster.getClass(), "handlerActive").setBoolean(poster, false);
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field found = c.getDeclaredField(name);
                found.setAccessible(true);
                return found;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** Runs the main looper, letting the network thread answer, until the condition holds. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(30);
        }
    }
}
