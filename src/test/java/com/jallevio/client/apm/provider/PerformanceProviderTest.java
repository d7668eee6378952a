package com.jallevio.client.apm.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jallevio.client.apm.JallevioApm;
import com.jallevio.client.splash.fragment.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppStartupTimer;

@RunWith(RobolectricTestRunner.class)
public class PerformanceProviderTest {
    @Test
    public void theAppsStartIsTimedFromItsProviderToTheFirstPageOnScreen() {
        // the manifest's provider is created before the Application's onCreate, and the app starts its monitoring
        AppStartupTimer timer = AppStartupTimer.getInstance();
        Long begin = timer.getAppStartBeginTime();
        assertNotNull(begin);
        assertTrue(JallevioApm.getApplication() == RuntimeEnvironment.getApplication());
        // the launcher's page comes on screen: a cold start, timed from the provider to its resume
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        assertEquals(Boolean.TRUE, timer.isColdStart());
        Long duration = timer.getAppStartDuration();
        assertNotNull(duration);
        assertEquals(timer.getAppStartEndTime() - begin, duration.longValue());
    }
}
