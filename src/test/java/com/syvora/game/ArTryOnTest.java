package com.syvora.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jallevio.client.AppPages;
import com.jallevio.client.ShopBackendRule;
import com.jallevio.client.framework.router.VMRouter;
import com.syvora.game.page.GodotApp;
import com.syvora.game.page.RsBaseModule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Trying glasses on in AR (/ar/godotapp): the link opens the try-on page once the camera may be used; the engine
 * (its stand-in) loads the app's module, which shows the frames of a product with an AR model from the backend, wears the first one
 * once its messages are handled, offers the product's coupons, and shares a captured picture.
 */
@RunWith(RobolectricTestRunner.class)
public class ArTryOnTest {
    private static final String LINK = "jallevio://com.jallevio.client/ar/godotapp?prdId=10001&skuCode=SKU10001";

    @Rule
    public final ShopBackendRule backend = new ShopBackendRule();

    @Test
    public void theTryOnLinkOpensTheArPageOnlyOnceTheCameraMayBeUsed() {
        Activity product = Robolectric.buildActivity(Activity.class).setup().get();

        // without the camera the link asks for it and opens nothing but the system's prompt
        assertFalse(VMRouter.navigationByUrl(product, LINK));
        assertArrayEquals(new String[] {Manifest.permission.CAMERA},
                shadowOf(product).getLastRequestedPermission().requestedPermissions);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(product).getNextStartedActivity().getAction());
        assertNull(shadowOf(product).getNextStartedActivity());

        shadowOf(product.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(VMRouter.navigationByUrl(product, LINK));
        Intent started = shadowOf(product).getNextStartedActivity();
        assertEquals(GodotApp.class.getName(), started.getComponent().getClassName());
        assertEquals("10001", started.getStringExtra("prdId"));
        assertEquals("SKU10001", started.getStringExtra("skuCode"));
    }

    @Test
    public void theTryOnShowsTheFramesWearsTheFirstOffersItsCouponsAndSharesAPicture() throws Exception {
        GodotApp page = Robolectric.buildActivity(GodotApp.class,
            new Intent().putExtra("prdId", "10006").putExtra("skuCode", "SKU10006")).setup().get();
        RecyclerView frames = page.findViewById(R.id.glass_list);
        View coupons = page.findViewById(R.id.vrglass_coupon);
        await(() -> frames.getAdapter().getItemCount() == 1 && coupons.getVisibility() == View.VISIBLE);

        // the module's messages were handled: the progress is gone and the first frame is worn
        assertEquals(View.GONE, page.findViewById(R.id.progressbar_circle).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.place_holder).getVisibility());
        assertEquals(View.VISIBLE, coupons.getVisibility());

        AppPages.tap(coupons);
        assertTrue(RsBaseModule.detailPopWindow.isPopupShowing());
        assertEquals(1, RsBaseModule.couponAdapter.getCount());
        RsBaseModule.detailPopWindow.dismissPopup();

        // a picture is taken on the engine's next frame and offered for sharing
        AppPages.tap(page.findViewById(R.id.xr_capture));
        await(() -> RsBaseModule.pictureShareDialog.isDialogShowing());
        assertTrue(RsBaseModule.pictureShareDialog.isDialogShowing());
    }

    /** Runs the main looper (the engine's frames among it) while the backend answers. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(30);
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }
}
