package com.jallevio.client.env;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.jallevio.client.env.constants.CommonHostsKey;
import com.jallevio.client.env.constants.EnvHostsKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EnvManagerTest {
    @Test
    public void theManifestsLocalEnvironmentPointsTheHostsAtThisMachine() {
        EnvManager env = EnvManager.getInstance();
        env.init(RuntimeEnvironment.getApplication());
        assertFalse(env.online);
        assertEquals("http://localhost:8080", env.getEnvUrl(EnvHostsKey.BASE_HOST));
        assertEquals("http://localhost:8080", env.getCommonUrl(CommonHostsKey.ASALE_HOST));
    }
}
