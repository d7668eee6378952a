package com.jallevio.client.wlapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.works.auths.utils.Utils;
import com.jallevio.client.framework.entity.LoginError;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.mine.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The staff sign-in page (/mine/StaffLoginActivity): it asks for the account sign-in first, and
 * takes WeLink's answer to the authorization as WeLink hands it back (an intent with its token).
 */
@RunWith(RobolectricTestRunner.class)
public class StaffLoginJobsTest {
    private ActivityController<AuthV2Activity> opened;

    private static Intent weLinkAnswer(int code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthV2Activity.class);
        // WeLink signs its answer with the token of its package (another for the sandbox WeLink)
        intent.putExtra("wl_token_key", Utils.getWeLinkPackageName() + ".openapi.token");
        intent.putExtra("_wlapi_auth_command_type", 1);
        intent.putExtra("_wlapi_resp_code", code);
        return intent;
    }

    /** The text of the last toast: the app's toasts carry their own text view. */
    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : firstText(toast.getView());
    }

    private static String firstText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = firstText(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    private ActivityController<AuthV2Activity> open() {
        // the privacy statement was agreed to at the first start
        SharedPerformanceManager.getInstance(RuntimeEnvironment.getApplication()).setNotRemind(Boolean.TRUE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthV2Activity.class);
        opened = Robolectric.buildActivity(AuthV2Activity.class, intent).setup();
        return opened;
    }

    /** The page leaves the event bus when it is destroyed, as it does when the user leaves it. */
    @After
    public void close() {
        if (opened != null) {
            opened.pause().stop().destroy();
        }
    }

    @Test
    public void aFailedAccountSignInForThisPageClosesItAndOneForAnotherPageDoesNot() {
        AuthV2Activity page = open().get();

        LoginError otherPage = new LoginError();
        otherPage.setCurrentPage(128);
        EventBus.getDefault().post(otherPage);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.isFinishing());

        // the page asked for the sign-in with 127
        LoginError thisPage = new LoginError();
        thisPage.setCurrentPage(127);
        EventBus.getDefault().post(thisPage);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }

    @Test
    public void weLinkRefusingTheAuthorizationShowsAnErrorAndCancellingClosesThePage() {
        ActivityController<AuthV2Activity> controller = open();
        AuthV2Activity page = controller.get();

        controller.newIntent(weLinkAnswer(-1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page.getString(R.string.auth_login_error), toastText());
        assertFalse(page.isFinishing());

        controller.newIntent(weLinkAnswer(1));
        assertTrue(page.isFinishing());
    }

    @Test
    public void anIntentThatDoesNotCarryWeLinksTokenIsIgnored() {
        ActivityController<AuthV2Activity> controller = open();
        Intent forged = weLinkAnswer(1);
        forged.putExtra("wl_token_key", "other.openapi.token");

        controller.newIntent(forged);

        assertFalse(controller.get().isFinishing());
    }
}
