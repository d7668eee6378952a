package com.jallevio.client.framework.router;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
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
        assertFalse(VMRouter.navigationByUrl(app, "jallevio://com.jallevio.client/feedback"));
        assertFalse(VMRouter.navigationByUrl(app, "jallevio://com.jallevio.client/nosuchcomponent/index"));
    }
}
