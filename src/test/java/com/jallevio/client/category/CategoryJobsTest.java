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

import com.jallevio.backend.ShopBackend;
import com.jallevio.client.JallevioApplication;
import com.jallevio.client.category.activity.SubChannelCategoryActivity;
import com.jallevio.client.channel.entities.SubChannelContent;
import com.jallevio.client.utils.UIUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The sub-channel category page as the app opens it (/category/subchannel, UIUtils and the search
 * bar). Its runnable asks a fixed example host, which no setting points elsewhere and which this
 * machine can't reach; the page then shows what an earlier visit stored of the backend's answer.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private final ShopBackend backend = new ShopBackend(0);

    private ActivityController<SubChannelCategoryActivity> opened;

    private int port;

    @Before
    public void startBackend() throws Exception {
        wakeTheEventBus();
        port = backend.start();
    }

    @After
    public void stopBackend() {
        if (opened != null) {
            opened.pause().stop().destroy();
        }
        backend.stop();
    }

    @Test
    public void theSubChannelPageShowsTheBackendsCategoriesInAGrid() throws Exception {
        // an earlier visit stored the backend's answer for the default channel (type 1)
        SubChannelContent stored = new SubChannelContent();
        stored.setType("huawei_category");
        stored.setJsonContent(get("category/appSubChannelVirtualCategoryInfo.json?subChannel=1&version=310"));
        stored.setStatus(true);
        ((JallevioApplication) app).getDbManager().saveOrUpdate(stored);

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

    private String get(String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/" + path)
            .openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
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
