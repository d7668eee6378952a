package com.jallevio.client.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.jallevio.networkkit.NetworkKitHttpClient;
import com.jallevio.backend.ShopBackend;
import com.jallevio.client.R;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.mine.fragment.AboutActivity;
import com.jallevio.client.mine.fragment.ContactCustomerServiceActivity;
import com.jallevio.client.mine.fragment.ExperienceActivity;
import com.jallevio.client.mine.fragment.LocationActivity;
import com.jallevio.client.mine.fragment.SettingActivity;
import com.jallevio.client.mine.point.activity.MinePointActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;

import unnamed.LoginUtils;

/**
 * The user centre's settings jobs through the app's own screens. Sign-in is a stand-in that answers
 * "not signed in", so the pages that need an account stop at asking for it.
 */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void agreedToThePrivacyStatement() {
        SharedPerformanceManager.getInstance(app).setNotRemind(Boolean.TRUE);
    }

    @Test
    public void theSettingsHubOpensFromTheMineComponentWithItsRows() {
        new ComponentMineIn().toSettingsPage(app, new HashMap<>());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(SettingActivity.class.getName(), started.getComponent().getClassName());

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, started).setup().get();
        assertFalse(settings.isFinishing());
        for (int row : new int[] {R.id.account_center_layout, R.id.receive_address_layout, R.id.rl_msg_notify,
            R.id.clear_cache_layout, R.id.about_jallevio_layout}) {
            assertNotNull(settings.findViewById(row));
        }
    }

    @Test
    public void clearingTheCacheInTheSettingsEmptiesIt() throws Exception {
        java.nio.file.Files.write(new java.io.File(app.getCacheDir(), "page.cache").toPath(), new byte[2048]);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Thread.sleep(850);
        TextView size = settings.findViewById(R.id.cache_data);
        assertFalse(size.getText().toString(), "0M".equals(size.getText().toString()));
        settings.findViewById(R.id.clear_cache_layout).performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.button_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, app.getCacheDir().list().length);
        assertEquals("0M", size.getText().toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void anAccountPageAsksForSignInWhichAnswersNotSignedIn() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertFalse(LoginUtils.isUserLoggedIn(settings));
        settings.findViewById(R.id.account_center_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // no account page opens: the sign-in stand-in leaves the user signed out
        assertNull(shadowOf(settings).getNextStartedActivity());
        assertFalse(LoginUtils.isUserLoggedIn(settings));
        assertFalse(settings.isFinishing());
    }

    @Test
    public void aboutFromTheSettingsShowsTheAppVersion() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // the rows' 800 ms fast-tap guard is kept for the process (an earlier test's tap may be recent)
        Thread.sleep(850);
        settings.findViewById(R.id.about_jallevio_layout).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), next.getComponent().getClassName());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, next).setup().get();
        String versionName = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        assertEquals("Version " + versionName,
            ((TextView) about.findViewById(R.id.aboutitem_version)).getText().toString());
    }

    @Test
    public void thePrivacySettingsOfferTheUxSwitchAndOpenTheLocationSettings() throws Exception {
        ExperienceActivity page = Robolectric.buildActivity(ExperienceActivity.class).setup().get();
        Switch ux = page.findViewById(R.id.experience_switch);
        assertTrue(ux.isEnabled());
        // the row's 800 ms fast-tap guard is kept for the process (an earlier test's tap may be recent)
        Thread.sleep(850);
        page.findViewById(R.id.rl_loc_layout).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(LocationActivity.class.getName(), next.getComponent().getClassName());
        LocationActivity location = Robolectric.buildActivity(LocationActivity.class, next).setup().get();
        assertFalse(location.isFinishing());
    }

    @Test
    public void contactUsShowsTheHotlineFromTheBackendAndDialsIt() throws Exception {
        ShopBackend backend = new ShopBackend(0);
        try {
            String host = "http://127.0.0.1:" + backend.start() + "/";
            URLConstants.BASE_URL = host;
            URLConstants.rootUrl = host;
            NetworkKitHttpClient.init(new HttpClient.Builder().build(), app);
            ContactCustomerServiceActivity page =
                Robolectric.buildActivity(ContactCustomerServiceActivity.class).setup().get();
            TextView hotline = page.findViewById(R.id.phone_online_service_title);
            for (int i = 0; i < 100 && !hotline.getText().toString().contains("400-555-0100"); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                Thread.sleep(30);
            }
            assertTrue(hotline.getText().toString(), hotline.getText().toString().contains("400-555-0100"));
            page.findViewById(R.id.phone_online_service_rl).performClick();
            Intent dial = shadowOf(page).getNextStartedActivity();
            assertNotNull(dial);
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals("tel:4005550100", dial.getDataString());
        } finally {
            backend.stop();
        }
    }

    @Test
    public void myPointsWaitForSignInWhileSignedOut() {
        MinePointActivity points = Robolectric.buildActivity(MinePointActivity.class).setup().get();
        assertFalse(points.isFinishing());
        // the page shows its points only after a sign-in, which the stand-in never completes
        assertNull(points.pointText);
    }
}
