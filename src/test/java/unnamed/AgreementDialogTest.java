/*
 * Runs HandlesProtocolActivity from two launch states and follows the taps through its dialogs. In
 * the first, the notice is shown, the user declines it and then declines again in the remind
 * dialog. In the second, need_sign_protocol is set and the user accepts the re-sign dialog. Each
 * test ends by polling until the main screen is started.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.jallevio.client.AppPages;
import com.jallevio.client.R;
import com.jallevio.client.base.fragment.JallevioWapActivity;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.splash.fragment.HandlesProtocolActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The agreement at launch: disagreeing with the first-launch notice (through the remind dialog),
 * and agreeing to an updated user agreement in the re-sign dialog. The app's preference store
 * outlives Robolectric's application, so each test sets the flags it starts from and puts the
 * previous ones back.
 */
@RunWith(RobolectricTestRunner.class)
public class AgreementDialogTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private SharedPerformanceManager store;
    /**
     * Read before each test and written back by restoreFlags, which JUnit runs after the test even
     * when it fails.
     */
    private boolean notRemindBefore;
    private boolean needSignBefore;
    private boolean signResultBefore;

    @Before
    public void keepFlags() {
        store = SharedPerformanceManager.getInstance(app);
        notRemindBefore = store.isNotRemind();
        // With a default of false, a key that was never written is restored as false.
        needSignBefore = store.getBoolean2("need_sign_protocol", false);
        signResultBefore = store.getBoolean2("sign_result", false);
    }

    @After
    public void restoreFlags() {
        store.setNotRemind(notRemindBefore);
        store.putBoolean("need_sign_protocol", needSignBefore);
        store.putBoolean("sign_result", signResultBefore);
    }

    /**
     * Tries up to 30 times. Each pass moves the main looper's clock on by one second and then
     * sleeps 50 ms of real time, so both delayed posts within about 30 fake seconds and work done
     * off the main thread can start the next page. The activity's shadow is checked before the
     * application's, and null after every pass makes assertOpensMainScreen fail.
     */
    private Intent nextStarted(Activity from) throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(app).getNextStartedActivity();
            }
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    private static void assertOpensMainScreen(Intent next) {
        assertNotNull(next);
        assertEquals(JallevioWapActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void disagreeingWithTheFirstLaunchNoticeLeavesPrivacyUnagreedAndOpensTheBasicApp() throws InterruptedException {
        Intent intent = new Intent(app, HandlesProtocolActivity.class).putExtra("not_remind_dialog", false);
        HandlesProtocolActivity protocol = Robolectric.buildActivity(HandlesProtocolActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, protocol.findViewById(R.id.notice_layout).getVisibility());

        AppPages.tap(protocol.findViewById(R.id.button_negative));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog remind = ShadowDialog.getLatestDialog();
        assertNotNull(remind);
        assertTrue(remind.isShowing());
        AppPages.tap(remind.findViewById(R.id.tv_second_disagree));

        assertFalse(remind.isShowing());
        assertFalse(DeviceInfoHelper.isPrivacyAgreed());
        // The default passed is true, so this holds only if agree_privacy_policy was written as
        // false, not merely left unset.
        assertFalse(store.getBoolean2("agree_privacy_policy", true));
        assertEquals(View.GONE, protocol.findViewById(R.id.notice_layout).getVisibility());
        assertTrue(store.isNotRemind());
        assertOpensMainScreen(nextStarted(protocol));
    }

    @Test
    public void agreeingToAnUpdatedAgreementClearsTheSignFlags() throws InterruptedException {
        // All three flags are set before the activity is built, so they are in place when it
        // starts.
        store.setNotRemind(true);
        store.putBoolean("need_sign_protocol", true);
        store.putBoolean("sign_result", true);

        HandlesProtocolActivity protocol = Robolectric.buildActivity(HandlesProtocolActivity.class,
                new Intent(app, HandlesProtocolActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertNotNull(agreement);
        assertTrue(agreement.isShowing());
        AppPages.tap(agreement.findViewById(R.id.button_positive));

        assertFalse(agreement.isShowing());
        // The defaults of true again mean each check needs an explicit false: accepting clears
        // need_sign_protocol and sign_result while marking privacy as agreed.
        assertFalse(store.getBoolean2("need_sign_protocol", true));
        assertTrue(DeviceInfoHelper.isPrivacyAgreed());
        assertFalse(store.getBoolean2("sign_result", true));
        assertOpensMainScreen(nextStarted(protocol));
    }
}
