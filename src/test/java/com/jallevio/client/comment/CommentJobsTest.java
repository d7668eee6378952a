package com.jallevio.client.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.jallevio.networkkit.NetworkKitHttpClient;
import com.jallevio.backend.ShopBackend;
import com.jallevio.backend.ShopStore;
import com.jallevio.client.comment.fragment.EvaluateActivity;
import com.jallevio.client.comment.view.EvaluateEditText;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.view.RatingBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The review jobs through the app's own screens, answered by the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentJobsTest {
    private final ShopBackend backend = new ShopBackend(0);

    @Before
    public void startBackend() throws Exception {
        String host = "http://127.0.0.1:" + backend.start() + "/";
        URLConstants.BASE_URL = host;
        URLConstants.rootUrl = host;
        NetworkKitHttpClient.init(new HttpClient.Builder().build(), RuntimeEnvironment.getApplication());
        // the privacy statement was agreed to, as on a second start
        SharedPerformanceManager.getInstance(RuntimeEnvironment.getApplication()).setNotRemind(Boolean.TRUE);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(30);
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    @Test
    public void aReviewOfADeliveredOrderIsSavedWithItsStarsAndText() throws Exception {
        ShopStore.Order order = backend.getStore().createOrder(
            Collections.singletonList(backend.getCatalogue().product("10003")), Collections.singletonList(1), null);
        EvaluateActivity page = Robolectric.buildActivity(EvaluateActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), EvaluateActivity.class)
                .putExtra("mOrderCode", String.valueOf(order.orderCode))).setup().get();
        RecyclerView products = page.findViewById(R.id.evaluate_prd_score);
        await(() -> products.getAdapter() != null && products.getChildCount() == 1);
        View item = products.getChildAt(0);
        ((RatingBar) item.findViewById(R.id.evaluate_star_bar)).setStar(5f);
        ((EvaluateEditText) item.findViewById(R.id.evaluate_prd_edit)).setText("Good value for the money");
        // the delivery of the order is rated too
        ((RatingBar) page.findViewById(R.id.evaluate_product_package_star_bar)).setStar(5f);
        ((RatingBar) page.findViewById(R.id.evaluate_logistic_speed_star_bar)).setStar(4f);
        ((RatingBar) page.findViewById(R.id.evaluate_logistic_attitude_star_bar)).setStar(5f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // a second tap within 800 ms is taken for a repeat and dropped
        Thread.sleep(900);
        page.findViewById(R.id.evaluate_submit).performClick();

        await(() -> backend.getStore().reviewsOf(backend.getCatalogue().product("10003")).stream()
            .anyMatch(review -> review.content.equals("Good value for the money")));
        List<ShopStore.Review> reviews = backend.getStore().reviewsOf(backend.getCatalogue().product("10003"));
        assertEquals(5, reviews.get(0).score);
        assertEquals(String.valueOf(order.orderCode), reviews.get(0).orderCode);
    }

    @Test
    public void aReviewWithMarkupCharactersIsRefusedBeforeItIsSent() throws Exception {
        ShopStore.Order order = backend.getStore().createOrder(
            Collections.singletonList(backend.getCatalogue().product("10001")), Collections.singletonList(1), null);
        int before = backend.getStore().reviewsOf(backend.getCatalogue().product("10001")).size();
        EvaluateActivity page = Robolectric.buildActivity(EvaluateActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), EvaluateActivity.class)
                .putExtra("mOrderCode", String.valueOf(order.orderCode))).setup().get();
        RecyclerView products = page.findViewById(R.id.evaluate_prd_score);
        await(() -> products.getAdapter() != null && products.getChildCount() == 1);
        View item = products.getChildAt(0);
        ((RatingBar) item.findViewById(R.id.evaluate_star_bar)).setStar(5f);
        ((EvaluateEditText) item.findViewById(R.id.evaluate_prd_edit)).setText("good <b>& cheap</b>");
        ((RatingBar) page.findViewById(R.id.evaluate_product_package_star_bar)).setStar(5f);
        ((RatingBar) page.findViewById(R.id.evaluate_logistic_speed_star_bar)).setStar(5f);
        ((RatingBar) page.findViewById(R.id.evaluate_logistic_attitude_star_bar)).setStar(5f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(900);
        page.findViewById(R.id.evaluate_submit).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("refused", before, backend.getStore().reviewsOf(backend.getCatalogue().product("10001")).size());

        // the same review without the markup goes through
        ((EvaluateEditText) item.findViewById(R.id.evaluate_prd_edit)).setText("good and cheap");
        Thread.sleep(900);
        page.findViewById(R.id.evaluate_submit).performClick();
        await(() -> backend.getStore().reviewsOf(backend.getCatalogue().product("10001")).size() == before + 1);
        assertEquals("good and cheap",
            backend.getStore().reviewsOf(backend.getCatalogue().product("10001")).get(0).content);
    }
}
