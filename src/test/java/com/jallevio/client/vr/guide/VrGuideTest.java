/*
 * Checks the VR guide route end to end under Robolectric. A URL with vrType=2 makes VMRouter start
 * GuideWeShapeActivity from the calling activity, and that page, built from the very intent that
 * was started, loads vrUrl into its WebView. Any other vrType, or none, makes navigationByUrl
 * return false and start nothing.
 */
package com.jallevio.client.vr.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.vr.guide.activity.GuideWeShapeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The VR shopping guide: its route (jallevio://…/vr/guider) opens the guide's web scene for VR
 * type 2 only.
 */
@RunWith(RobolectricTestRunner.class)
public class VrGuideTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theGuiderRouteOpensTheVrSceneOnItsUrl() {
        String scene = "https://localhost/vr/scene.html";
        // a product page's link opens it
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // vrUrl is appended without encoding, and the last assertion expects exactly the same
        // string in the WebView, so the router has to pass it through unchanged.
        assertTrue(VMRouter.navigationByUrl(page, "jallevio://com.jallevio.client/vr/guider?vrType=2&vrUrl=" + scene));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(GuideWeShapeActivity.class.getName(), next.getComponent().getClassName());
        // The page is built from the captured intent so that the extras the router set reach the
        // page's WebView.
        GuideWeShapeActivity guide = Robolectric.buildActivity(GuideWeShapeActivity.class, next).setup().get();
        WebView web = guide.findViewById(R.id.wv_guide_weshape);
        assertEquals(scene, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void otherVrTypesAreRefusedAndOpenNothing() {
        assertFalse(VMRouter.navigationByUrl(app, "jallevio://com.jallevio.client/vr/guider?vrType=1&vrUrl=x"));
        // A route with no query at all is refused too, so a missing vrType is treated like any
        // type other than 2.
        assertFalse(VMRouter.navigationByUrl(app, "jallevio://com.jallevio.client/vr/guider"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
