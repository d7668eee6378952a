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

import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.syvora.game.page.GodotApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArTryOnTest {
    private static final String LINK = "jallevio://com.jallevio.client/ar/godotapp?prdId=10086&skuCode=SKU10003";

    @Test
    public void theTryOnLinkOpensTheArPageOnlyOnceTheCameraMayBeUsed() {
        // a user who agreed to the privacy statement, on a product page
        SharedPerformanceManager.getDefaultInstance().putBoolean("agree_privacy_policy", true);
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
        assertEquals("10086", started.getStringExtra("prdId"));
        assertEquals("SKU10003", started.getStringExtra("skuCode"));
    }
}
