/*
 * Drives the home component's links through VMRouter.navigationByUrl from a plain activity and
 * checks the intent that is started: ReactFragmentActivity, with the RN component name in
 * "componentName" and the link's query parameters in the "bundle" extra. The flash-sale test then
 * opens that activity from the intent and checks that its RN fragment got the same name and
 * parameters. The search test checks that an encoded query value arrives decoded under a different
 * key.
 */
package com.jallevio.client.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.home.activity.ReactFragmentActivity;
import com.jallevio.client.home.fragment.RNFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The home component's pages on their links (jallevio://…/home/METHOD): the flash sale opens the RN
 * page SecKill, whose RN fragment hands the link's parameters to the page's JS as its launch options,
 * and the search link opens the RN search page with its word.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeRoutesTest {
    @Test
    public void theFlashSaleLinkOpensTheSecKillPageWithItsParameters() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(VMRouter.navigationByUrl(page, "jallevio://com.jallevio.client/home/seckill?sessionId=s20"));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ReactFragmentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("SecKill", next.getStringExtra("componentName"));
        Bundle params = next.getBundleExtra("bundle");
        assertEquals("s20", params.getString("sessionId"));

        // setup takes the activity to resumed. Idling the main looper runs the work that setup
        // posted to it before the fragment is read.
        ActivityController<ReactFragmentActivity> opened = Robolectric.buildActivity(ReactFragmentActivity.class, next).setup();
        try {
            shadowOf(Looper.getMainLooper()).idle();
            RNFragment fragment = opened.get().getRnFragment();
            assertEquals("SecKill", fragment.componentName);
            assertEquals("s20", fragment.launchOptions.getString("sessionId"));
        } finally {
            // This sits in finally so the activity is torn down even when an assertion fails, and
            // its RN fragment's lifecycle ends with the test.
            opened.pause().stop().destroy();
        }
    }

    @Test
    public void theSearchLinkHandsItsWholeWordToTheSearchPage() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // Uri.encode turns the space, "&" and "#" into percent escapes. Left raw, "&" would start
        // a new parameter and "#" a fragment, so only the whole phrase reaching "searchWord" shows
        // that the link's hotWords value was decoded once and renamed.
        assertTrue(VMRouter.navigationByUrl(page,
            "jallevio://com.jallevio.client/home/search?hotWords=" + Uri.encode("salt & pepper #2")));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ReactFragmentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Search", next.getStringExtra("componentName"));
        assertEquals("salt & pepper #2", next.getBundleExtra("bundle").getString("searchWord"));
    }
}
