package com.jallevio.client.product;

import static com.jallevio.client.AppPages.await;
import static com.jallevio.client.AppPages.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.react.JavaOnlyReactInstanceManager;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.PromiseImpl;
import com.jallevio.backend.ShopStore;
import com.jallevio.client.R;
import com.jallevio.client.ShopBackendRule;
import com.jallevio.client.coupon.activity.CouponProductsActivity;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.rn.JallevioRnManager;
import com.jallevio.client.product.fragment.MatchStyleActivity;
import com.jallevio.client.product.fragment.RnProductDetailActivity;
import com.jallevio.client.product.view.CapsuleLinearLayout;
import com.jallevio.client.rn.communication.CommunicationModule;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The match-style page as the RN detail page opens it (its action toNativeMatchStyle, with the product
 * and its matching items that the page got from the backend stand-in): picking items, the total, buying
 * together, which adds nothing with nothing picked and asks a signed-out user to sign in for a
 * combination; and the product detail that a product of the coupon products page opens.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchStyleJobsTest {
    @Rule
    public final ShopBackendRule backend = new ShopBackendRule();

    /** The pages a test opened, closed after it as the app leaves them, so that no page outlives its test. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closePages() {
        for (ActivityController<?> page : opened) {
            page.pause().stop().destroy();
        }
    }

    @Test
    public void theMatchStylePageShowsTheMatchingItemsAndTotalsThePick() throws Exception {
        MatchStyleActivity page = openMatchStyle("10001");
        LinearLayout capsules = page.findViewById(R.id.match_container_llt);
        // the phone, then its two groups of matching items
        assertEquals(3, capsules.getChildCount());
        assertEquals("¥7527.20", total(page));

        // the band instead of the watch: 5999 + 269.10 + 359.10
        CapsuleLinearLayout wearables = (CapsuleLinearLayout) capsules.getChildAt(1);
        tap(wearables.titleView);
        // the capsule opens to its items before a finger can pick one
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the row scrolls its chosen item into view as the screen draws; then the band is picked
        drawn(page);
        tap(wearables.getChildTextViews().get(1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("¥6627.20", total(page));

        // buying together puts the phone and the two picked items in the cart
        tap(page.findViewById(R.id.add_cart));
        await(() -> backend.getStore().cartCount() == 3);
        assertEquals(java.util.Arrays.asList("SKU10001", "SKU10007", "SKU10009"), cartSkus());

        // the phone sells as a combination with its items: buying now asks for the sign-in, which
        // answers "not signed in", so no order page opens
        tap(page.findViewById(R.id.buy_button));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("an order page opened for a signed-out user", shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void matchingItemsWithoutAListPriceStillShowTheTotal() throws Exception {
        // the same product and items, but the answer leaves out every list price
        MatchStyleActivity page = openMatchStyle("10001", packages -> packages.replaceAll("\"originalPrice\":[^,}]*,", ""));
        assertEquals("¥7527.20", total(page));
    }

    @Test
    public void buyingTogetherWithNothingPickedAddsNothing() throws Exception {
        // a product without matching items: the page has nothing to pick
        MatchStyleActivity page = openMatchStyle("10003");
        assertEquals(0, ((ViewGroup) page.findViewById(R.id.match_container_llt)).getChildCount());
        tap(page.findViewById(R.id.add_cart));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, backend.getStore().cartCount());
    }

    @Test
    public void aProductTappedOnTheCouponProductsPageOpensItsDetail() throws Exception {
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        VMPostcard postcard = new VMPostcard("/product/coupon");
        postcard.withString("couponBatchCode", "B1001");
        VMRouter.navigation(app, postcard);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CouponProductsActivity.class.getName(), intent.getComponent().getClassName());
        CouponProductsActivity page = open(CouponProductsActivity.class, intent);
        ListView list = page.findViewById(R.id.coupon_product_list_view);
        await(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 1 && list.getChildCount() > 0);
        tap(list.getChildAt(0));
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertNotNull("no detail page opened", detail);
        assertEquals(RnProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("10001", detail.getStringExtra("prdId"));
        assertEquals("SKU10001", detail.getStringExtra("skuCode"));
    }

    /**
     * Opens the RN detail page of the product and, as its JS does, asks the backend for the product and
     * its matching items and calls the native action toNativeMatchStyle with them.
     */
    private MatchStyleActivity openMatchStyle(String prdId) throws Exception {
        return openMatchStyle(prdId, packages -> packages);
    }

    /** As above, with the backend's answer of matching items changed by {@code answer} before the page gets it. */
    private MatchStyleActivity openMatchStyle(String prdId, java.util.function.UnaryOperator<String> answer) throws Exception {
        Activity detail = open(RnProductDetailActivity.class, new Intent().putExtra("prdId", prdId));
        shadowOf(Looper.getMainLooper()).idle();
        String basicInfo = get("mcp/product/queryDisplayProductByVersion?prdId=" + prdId);
        String packages = answer.apply(get("mcp/querySbomDIYPackage?sbomCodes=SKU" + prdId));
        JavaOnlyReactInstanceManager manager = (JavaOnlyReactInstanceManager) JallevioRnManager.getInstance()
            .getLocalHostByName("bp").getReactNativeHost().getReactInstanceManager();
        CommunicationModule module = (CommunicationModule) manager.getNativeModuleRegistry()
            .getModule(CommunicationModule.MODULE_NAME);
        module.invokeNative(JavaOnlyMap.of("service", "common", "action", "toNativeMatchStyle", "params",
            JavaOnlyMap.of("sbomDIYPackageResp", packages, "basicInfo", basicInfo, "selectedSkuInfo", "")),
            new PromiseImpl(args -> { }, args -> { }));
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertNotNull("the match-style page did not open", intent);
        assertEquals(MatchStyleActivity.class.getName(), intent.getComponent().getClassName());
        MatchStyleActivity page = open(MatchStyleActivity.class, intent);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return page;
    }

    private <T extends Activity> T open(Class<T> page, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(page, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private List<String> cartSkus() {
        List<String> skus = new ArrayList<>();
        for (ShopStore.CartLine line : backend.getStore().cartLines()) {
            skus.add(line.product.skuCode);
        }
        return skus;
    }

    /** Draws the page's window once, as the screen does between touches (scrolls and flings settle as it draws). */
    private static void drawn(Activity page) {
        android.view.View window = page.getWindow().getDecorView();
        window.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(window.getWidth(), window.getHeight(),
            android.graphics.Bitmap.Config.ARGB_8888)));
    }

    private static String total(Activity page) {
        return ((TextView) page.findViewById(R.id.msd_total_price_union_tv)).getText().toString();
    }

    private static String get(String path) throws Exception {
        try (InputStream in = new URL(URLConstants.rootUrl + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
