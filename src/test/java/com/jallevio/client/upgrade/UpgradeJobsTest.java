package com.jallevio.client.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Looper;

import com.jallevio.client.AppPages;
import com.jallevio.client.ShopBackendRule;
import com.jallevio.client.base.fragment.JallevioWapActivity;
import com.jallevio.client.splash.fragment.StartAdsActivity;
import com.jallevio.client.upgrade.widgets.UpgradeButtonLayout;
import com.jallevio.client.upgrade.widgets.UpgradeDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The version check against the releases that the backend stand-in publishes, and the download of a release's
 * package, which the app checks and hands to the package installer. The device has no app store
 * and a 32-bit ABI list (Robolectric's build lists 32-bit ABIs as 64-bit ones, which sends the check to the
 * app store), so the app shows its own update dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeJobsTest {
    @Rule
    public final ShopBackendRule backend = new ShopBackendRule();

    @Before
    public void aDeviceWithout64BitAbis() {
        ShadowBuild.setSupported64BitAbis(new String[0]);
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    @Test
    public void aNewerReleaseShowsTheUpdateDialogOnTheMainScreen() throws InterruptedException {
        backend.getUpgrade().addRelease(2, "1.1.0", "Faster checkout", false);
        Robolectric.buildActivity(JallevioWapActivity.class).setup();
        await(() -> ShadowDialog.getLatestDialog() instanceof UpgradeDialog);
        UpgradeDialog dialog = (UpgradeDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Faster checkout", dialog.detailText.getText().toString());
    }

    @Test
    public void upgradeDownloadsTheReleaseAndHandsItToThePackageInstaller() throws Exception {
        backend.getUpgrade().addRelease(2, "1.1.0", "Faster checkout", false);
        // the installed app carries the shop's signature, as on a device that installed it from the shop
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
            new Signature[] {new Signature(backend.getUpgrade().signingCertificate().getEncoded())};
        Activity main = Robolectric.buildActivity(JallevioWapActivity.class).setup().get();
        await(() -> ShadowDialog.getLatestDialog() instanceof UpgradeDialog);
        UpgradeButtonLayout buttons = ((UpgradeDialog) ShadowDialog.getLatestDialog()).buttonLayout;
        AppPages.tap(buttons.findViewById(buttons.upgradeButtonId));
        Intent[] installer = new Intent[1];
        await(() -> {
            Intent next = shadowOf(main).getNextStartedActivity();
            installer[0] = next != null && Intent.ACTION_VIEW.equals(next.getAction()) ? next : installer[0];
            return installer[0] != null;
        });
        assertEquals("application/vnd.android.package-archive", installer[0].getType());
        // the file handed over (through the app's file provider, from its files folder) is the release's package
        Uri file = installer[0].getData();
        assertEquals(app.getPackageName() + ".apkupdate.fileprovider", file.getAuthority());
        File apk = new File(new File(app.getFilesDir(), "files"), file.getLastPathSegment());
        assertEquals(app.getPackageName(), app.getPackageManager().getPackageArchiveInfo(apk.getPath(), 0).packageName);
    }

    @Test
    public void aForcedReleaseKeepsALinkFromItsPageAndOpensTheMainScreen() throws InterruptedException {
        backend.getUpgrade().addRelease(3, "2.0.0", "Required security update", true);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("jallevio://com.jallevio.client/product/comdetail?prdId=10001"));
        Activity start = Robolectric.buildActivity(StartAdsActivity.class, link).setup().get();
        await(() -> shadowOf(start).peekNextStartedActivity() != null);
        assertEquals(JallevioWapActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }
}
