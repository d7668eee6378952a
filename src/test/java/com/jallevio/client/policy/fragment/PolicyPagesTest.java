package com.jallevio.client.policy.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.provider.Settings;

import com.jallevio.client.AppPages;
import com.jallevio.client.R;
import com.jallevio.client.ShopBackendRule;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.service.component.in.mine.IComponentMine;
import com.jallevio.client.mine.fragment.AboutNoticeActivity;
import com.jallevio.client.mine.fragment.SettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/**
 * The privacy statement and the user agreement as the policy page (TmsPolicActivity) shows them on a device
 * whose set-up is complete: it asks the agreement service for their latest versions and loads them from the
 * privacy host, which serves their texts.
 */
@RunWith(RobolectricTestRunner.class)
public class PolicyPagesTest {
    @Rule
    public final ShopBackendRule backend = new ShopBackendRule();

    @Rule
    public final AppPages pages = new AppPages();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theSettingsPrivacyRowAndTheNoticesAgreementLinkShowTheTextsThatThePrivacyHostServes() throws Exception {
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.DEVICE_PROVISIONED, 1);
        IComponentMine mine = VMRouter.navigation("/component_mine/mine");
        mine.toSettingsPage(app, new HashMap<>());
        SettingActivity settings = pages.started(app, SettingActivity.class);
        // the rows' 800 ms fast-tap guard is kept for the process (an earlier test's tap may be recent)
        Thread.sleep(850);
        AppPages.tap(settings.findViewById(R.id.privacy_statement_layout));
        String statement = shownPage(pages.started(settings, TmsPolicActivity.class));
        assertTrue(statement, statement.startsWith(URLConstants.getPrivacyDiUrl()) && statement.contains("&version=3"));
        assertTrue(textOf(statement).contains("<title>Jallevio Privacy Statement</title>"));

        AboutNoticeActivity notice = pages.route(new VMPostcard("/mine/notice"), AboutNoticeActivity.class);
        AppPages.tap(notice.findViewById(R.id.notice_protocol));
        String agreement = shownPage(pages.started(notice, TmsPolicActivity.class));
        assertTrue(agreement, agreement.startsWith(URLConstants.getTermsUrl()) && agreement.contains("&version=3"));
        assertTrue(textOf(agreement).contains("<title>Jallevio User Agreement</title>"));
    }

    /** The address that the policy page loads into its web view, once the versions have come. */
    private static String shownPage(TmsPolicActivity page) throws InterruptedException {
        AppPages.await(() -> shadowOf(page.mWebView).getLastLoadedUrl() != null);
        return shadowOf(page.mWebView).getLastLoadedUrl();
    }

    /** What the web view gets at the address. */
    private static String textOf(String page) throws Exception {
        try (InputStream in = new URL(page).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
