package com.jallevio.client.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.jallevio.client.AppPages;
import com.jallevio.client.R;
import com.jallevio.client.ShopBackendRule;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.service.component.in.mine.IComponentMine;
import com.jallevio.client.mine.fragment.AboutActivity;
import com.jallevio.client.mine.fragment.AboutLicenseActivity;
import com.jallevio.client.mine.fragment.ContactCustomerServiceActivity;
import com.jallevio.client.mine.fragment.ExperienceActivity;
import com.jallevio.client.mine.fragment.LocationActivity;
import com.jallevio.client.mine.fragment.SettingActivity;
import com.jallevio.client.mine.point.activity.MinePointActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;

import unnamed.LoginUtils;

/**
 * The user centre's settings jobs through the app's own screens: the mine component (which the mine tab's
 * page calls) opens the settings, and the others open by their routes. Sign-in is a stand-in that answers
 * "not signed in", so the pages that need an account stop at asking for it.
 */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
    @Rule
    public final ShopBackendRule backend = new ShopBackendRule();

    @Rule
    public final AppPages pages = new AppPages();

    private final Application app = RuntimeEnvironment.getApplication();

    /** The settings hub as the mine tab opens it, through the mine component. */
    private SettingActivity openSettings() {
        IComponentMine mine = VMRouter.navigation("/component_mine/mine");
        mine.toSettingsPage(app, new HashMap<>());
        return pages.started(app, SettingActivity.class);
    }

    /** The page that a row of the settings opens, tapped at its place on the screen. */
    private <T extends Activity> T openFromTheSettings(int row, Class<T> page) throws InterruptedException {
        SettingActivity settings = openSettings();
        // the rows' 800 ms fast-tap guard is kept for the process (an earlier test's tap may be recent)
        Thread.sleep(850);
        AppPages.tap(settings.findViewById(row));
        return pages.started(settings, page);
    }

    @Test
    public void theSettingsHubOpensFromTheMineComponentWithItsRows() {
        SettingActivity settings = openSettings();
        assertFalse(settings.isFinishing());
        // each row holds its own label, under the action bar, in a size a finger can hit
        View actionBar = settings.findViewById(R.id.actionbar);
        int[] at = new int[2];
        actionBar.getLocationInWindow(at);
        int actionBarBottom = at[1] + actionBar.getHeight();
        for (int row : new int[] {R.id.account_center_layout, R.id.receive_address_layout, R.id.rl_msg_notify,
            R.id.clear_cache_layout, R.id.about_jallevio_layout}) {
            ViewGroup rowView = settings.findViewById(row);
            TextView label = (TextView) rowView.getChildAt(rowView.getChildCount() - 1);
            assertTrue(label.getText().length() > 0 && label.isShown());
            rowView.getLocationInWindow(at);
            assertTrue(at[1] >= actionBarBottom && rowView.getHeight() >= 48 * settings.getResources().getDisplayMetrics().density);
        }
    }

    @Test
    public void clearingTheCacheInTheSettingsEmptiesIt() throws Exception {
        Files.write(new File(app.getCacheDir(), "page.cache").toPath(), new byte[2048]);
        SettingActivity settings = openSettings();
        Thread.sleep(850);
        TextView size = settings.findViewById(R.id.cache_data);
        assertFalse(size.getText().toString(), "0M".equals(size.getText().toString()));
        AppPages.tap(settings.findViewById(R.id.clear_cache_layout));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        AppPages.tap(dialog.findViewById(R.id.button_positive));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, app.getCacheDir().list().length);
        assertEquals("0M", size.getText().toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void anAccountPageAsksForSignInWhichAnswersNotSignedIn() {
        SettingActivity settings = openSettings();
        assertFalse(LoginUtils.isUserLoggedIn(settings));
        AppPages.tap(settings.findViewById(R.id.account_center_layout));
        shadowOf(Looper.getMainLooper()).idle();
        // no account page opens: the sign-in stand-in leaves the user signed out
        assertNull(shadowOf(settings).getNextStartedActivity());
        assertFalse(LoginUtils.isUserLoggedIn(settings));
        assertFalse(settings.isFinishing());
    }

    @Test
    public void aboutFromTheSettingsShowsTheAppVersion() throws Exception {
        AboutActivity about = openFromTheSettings(R.id.about_jallevio_layout, AboutActivity.class);
        String versionName = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        assertEquals("Version " + versionName,
            ((TextView) about.findViewById(R.id.aboutitem_version)).getText().toString());
    }

    @Test
    public void theOpenSourceLicensesRowOfTheSettingsShowsTheLicensesThatTheAppCarries() throws Exception {
        AboutLicenseActivity licenses = openFromTheSettings(R.id.about_open, AboutLicenseActivity.class);
        String page = shadowOf(licenses.wbView).getLastLoadedUrl();
        assertEquals("file:///android_asset/open_source_license.html", page);
        try (InputStream html = app.getAssets().open("open_source_license.html")) {
            assertTrue(new String(html.readAllBytes(), StandardCharsets.UTF_8).contains("Apache License 2.0"));
        }
    }

    @Test
    public void thePrivacySettingsOfferTheUxSwitchAndOpenTheLocationSettings() throws Exception {
        ExperienceActivity page = pages.route(new VMPostcard("/mine/experience"), ExperienceActivity.class);
        Switch ux = page.findViewById(R.id.experience_switch);
        assertTrue(ux.isEnabled());
        // the row's 800 ms fast-tap guard is kept for the process (an earlier test's tap may be recent)
        Thread.sleep(850);
        AppPages.tap(page.findViewById(R.id.rl_loc_layout));
        LocationActivity location = pages.started(page, LocationActivity.class);
        assertFalse(location.isFinishing());
    }

    @Test
    public void contactUsShowsTheHotlineFromTheBackendAndDialsIt() throws Exception {
        ContactCustomerServiceActivity page =
            pages.route(new VMPostcard("/mine/contactus"), ContactCustomerServiceActivity.class);
        TextView hotline = page.findViewById(R.id.phone_online_service_title);
        // the page shows its content once the backend has answered
        AppPages.await(() -> hotline.isShown() && hotline.getText().toString().contains("400-555-0100"));
        AppPages.tap(page.findViewById(R.id.phone_online_service_rl));
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertNotNull(dial);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4005550100", dial.getDataString());
    }

    @Test
    public void myPointsWaitForSignInWhileSignedOut() {
        MinePointActivity points = pages.route(new VMPostcard("/mine/point"), MinePointActivity.class);
        assertFalse(points.isFinishing());
        // the page shows its points only after a sign-in, which the stand-in never completes
        assertNull(points.pointText);
    }
}
