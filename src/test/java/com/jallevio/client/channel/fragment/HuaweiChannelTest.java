/*
 * Runs two checks of the brand channel screen. The first resolves the /home/huawei route from a
 * bare activity and builds the channel activity from the captured intent. It then polls the list
 * until channel regions appear and compares the region and product names it collected. The second
 * drives HonorListview alone with a plain adapter and a smooth scroll. The try/finally destroys
 * the channel activity even when an assertion in shows fails.
 */
package com.jallevio.client.channel.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.huawei.jallevio.data.bean.IndexRegionInfo;
import com.huawei.jallevio.data.bean.ProductInfo;
import com.jallevio.client.R;
import com.jallevio.client.ShopBackendRule;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.view.HonorListview;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The brand channel page (/home/huawei): it asks the fixed host that its code names for the channel, which the
 * JVM's proxy setting sends to the backend stand-in, and shows the channel's floors with their products.
 */
@RunWith(RobolectricTestRunner.class)
public class HuaweiChannelTest {
    @Rule
    public final ShopBackendRule backend = new ShopBackendRule();

    @Test
    public void theChannelRouteOpensThePageWithTheChannelsFloorsAndProducts() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The router starts the channel activity from the bare activity; Robolectric only records
        // that start, so the next line reads the intent.
        VMRouter.navigation(from, new VMPostcard("/home/huawei"));
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(HuaweiChannelActivity.class.getName(), next.getComponent().getClassName());
        // Builds the recorded activity and takes it through setup to resumed.
        ActivityController<HuaweiChannelActivity> opened = Robolectric.buildActivity(HuaweiChannelActivity.class, next).setup();
        try {
            shows(opened.get());
        } finally {
            opened.pause().stop().destroy();
        }
    }

    @Test
    public void theChannelsListScrollsWithoutAScrollStateListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HonorListview list = new HonorListview(activity);
        // A hundred identical rows make the list tall enough to scroll.
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, Collections.nCopies(100, "row")));
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        // Scrolls 1000 px over 100 ms; the following idleFor advances the looper clock one second
        // so the animation runs to its end.
        list.smoothScrollBy(1000, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A first visible position above 0 shows the list moved, with no scroll listener added by
        // the test.
        assertTrue(list.getFirstVisiblePosition() > 0);
    }

    /**
     * Collects the names of every IndexRegionInfo row and of the products under it, then checks
     * the list and search bar are shown and the expected names are present.
     */
    private static void shows(HuaweiChannelActivity channel) throws InterruptedException {
        ListView list = channel.findViewById(R.id.huawei_channel_listview);
        List<String> shown = new ArrayList<>();
        // Polls at most 100 times and stops after the first pass that collects any region. Each
        // pass advances the looper clock 200 ms and sleeps 30 ms of real time so background work
        // can post its results.
        for (int i = 0; i < 100 && shown.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(30);
            ListAdapter rows = list.getAdapter();
            // The adapter can still be null before data arrives, and rows that are not
            // IndexRegionInfo are skipped.
            for (int row = 0; rows != null && row < rows.getCount(); row++) {
                if (rows.getItem(row) instanceof IndexRegionInfo) {
                    IndexRegionInfo region = (IndexRegionInfo) rows.getItem(row);
                    shown.add(region.obtainName());
                    // A region whose product list is null contributes only its own name.
                    for (ProductInfo product : region.obtainProductList() == null ? List.<ProductInfo>of()
                            : region.obtainProductList()) {
                        shown.add(product.obtainPrdName());
                    }
                }
            }
        }
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.VISIBLE, channel.findViewById(R.id.search_bar).getVisibility());
        // channel 1 (the default): the Aurora, Canvas and Vista products, a floor for each category
        assertTrue(shown.toString(), shown.containsAll(List.of("Phones", "Aurora X9", "Aurora X9 Pro", "Computers",
            "Canvas Book 14", "Canvas Pad 11", "Smart home", "Vista Screen 65")));
        // These names must be absent from the default channel; the collected list is printed as
        // the failure message, so a failure shows what the list held.
        assertTrue(shown.toString(), !shown.contains("Breeze 5") && !shown.contains("Wearables"));
    }
}
