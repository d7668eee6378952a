package com.jallevio.client.policy.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.jallevio.client.ShopBackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The privacy statement page asks the agreement service, on the host that the app sets, for the statement's
 * latest version and opens that version.
 */
@RunWith(RobolectricTestRunner.class)
public class PolicyVersionTest {
    @Rule
    public final ShopBackendRule backend = new ShopBackendRule();

    @Test
    public void thePrivacyStatementOpensTheVersionThatTheAgreementServiceNames() throws InterruptedException {
        // a device whose set-up is complete
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.DEVICE_PROVISIONED, 1);
        TmsPolicActivity page = Robolectric.buildActivity(TmsPolicActivity.class, new Intent().putExtra("flag", 0))
            .setup().get();
        String loaded = null;
        for (int i = 0; i < 100 && loaded == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            loaded = shadowOf(page.mWebView).getLastLoadedUrl();
        }
        assertTrue(loaded, loaded.contains("privacy-statement.htm") && loaded.contains("&version=3"));
    }
}
