package com.jallevio.client.env;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.jallevio.client.env.constants.EnvHostsKey;
import com.jallevio.client.framework.constant.EnvConstants;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.utils.FilterUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EnvManagerTest {
    @Test
    public void theAppsStartPointsTheHostsAtThisMachineAndItsUrlMatchingTellsTheSitesApart() {
        // the manifest's VM_GRS_SERVICE_ENV=local: the hosts of the host setting's local service
        EnvManager env = EnvManager.getInstance();
        assertFalse(env.online);
        String base = env.getEnvUrl(EnvHostsKey.BASE_HOST);
        assertTrue(base, base.startsWith("https://127.0.0."));
        assertEquals(base + "/", URLConstants.BASE_URL);
        // a page of the feedback site opens the feedback page (124); a page of the shop does not
        assertEquals(124, FilterUtil.getRouteType(EnvConstants.getH5Host() + "/help/index.html"));
        assertNotEquals(124, FilterUtil.getRouteType(URLConstants.getMallUrl() + "member/coupon"));
    }
}
