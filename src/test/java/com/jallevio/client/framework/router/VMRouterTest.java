/*
 * Drives VMRouter against the Robolectric application. navigationByUrl returns true for a jallevio
 * URL that names both a component and a method, here feedback/index. It returns false for an
 * unknown method, a missing method segment or an unknown component. navigation from a plain
 * activity starts the target with no intent flags, and a flag added on the postcard shows up on
 * the started intent.
 */
package com.jallevio.client.framework.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.jallevio.client.framework.router.model.VMPostcard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A jallevio:// URL is routed to the component method whose snapshot its path names.
 */
@RunWith(RobolectricTestRunner.class)
public class VMRouterTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void urlReachesItsComponentMethod() {
        assertTrue(VMRouter.navigationByUrl(app, "jallevio://com.jallevio.client/feedback/index"));
    }

    @Test
    public void urlsThatNameNoComponentMethodAreNotRouted() {
        assertFalse(VMRouter.navigationByUrl(app, "jallevio://com.jallevio.client/feedback/nosuchmethod"));
        // Only a component segment is given, with no method after it.
        assertFalse(VMRouter.navigationByUrl(app, "jallevio://com.jallevio.client/feedback"));
        assertFalse(VMRouter.navigationByUrl(app, "jallevio://com.jallevio.client/nosuchcomponent/index"));
    }

    @Test
    public void aPageOpensOnTopOfThePageThatOpensItAndLaterAddedFlagsStand() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        VMRouter.navigation(page, new VMPostcard("/message/list"));
        // getNextStartedActivity removes the intent it returns, so the second check sees the
        // intent from the second navigation.
        assertEquals(0, shadowOf(page).getNextStartedActivity().getFlags());
        VMPostcard toTop = new VMPostcard("/message/list");
        toTop.addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        VMRouter.navigation(page, toTop);
        // CLEAR_TOP is the only flag on the intent.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, shadowOf(page).getNextStartedActivity().getFlags());
    }
}
