/*
 * Opens the serial-number page through the router, types a number into its field and taps confirm,
 * then reads which activity the shadow application recorded as started. The length rule is checked
 * from both sides. A ten-character number leads to the purchase page carrying that number, with a
 * URL ending in &pathType=addBuy. A five-character number shows the tip and starts no page.
 */
package com.jallevio.client.service;

import static com.jallevio.client.AppPages.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.jallevio.client.R;
import com.jallevio.client.base.fragment.InSureBuyPageActivity;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.service.activity.BuyInsuranceGetSNActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Buying protection for a device by its serial number (job 43): the route /service/getsn opens the page,
 * and a serial number of 8 to 20 characters goes on to the purchase page (/commonh5/insurebuy).
 */
@RunWith(RobolectricTestRunner.class)
public class BuyInsuranceJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private BuyInsuranceGetSNActivity openThePage() {
        VMRouter.navigation(app, new VMPostcard("/service/getsn"));
        // Each getNextStartedActivity call removes the intent it returns, so this route intent is
        // no longer there when nextPage reads later starts.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(BuyInsuranceGetSNActivity.class.getName(), opened.getComponent().getClassName());
        // setup takes the page through its lifecycle to resumed and visible, so its views can take
        // input and taps.
        return Robolectric.buildActivity(BuyInsuranceGetSNActivity.class, opened).setup().get();
    }

    /** The next page that the app opens, past the permission requests that the page makes first. */
    private Intent nextPage() {
        Intent next = shadowOf(app).getNextStartedActivity();
        // Intents without a component, such as the page's permission requests, are skipped; the
        // loop ends at the first intent naming an activity, or at null once none are left.
        while (next != null && next.getComponent() == null) {
            next = shadowOf(app).getNextStartedActivity();
        }
        return next;
    }

    private static void typeAndConfirm(BuyInsuranceGetSNActivity page, String sn) {
        EditText input = page.findViewById(R.id.edt_sn);
        input.requestFocus();
        // Clearing first means each call moves the field from empty to the given number, whatever
        // it held before.
        input.setText("");
        input.setText(sn);
        tap(page.findViewById(R.id.rl_confirm));
    }

    @Test
    public void aTypedSerialNumberOpensThePurchasePageForIt() {
        BuyInsuranceGetSNActivity page = openThePage();
        typeAndConfirm(page, "AB12345678");

        Intent buy = nextPage();
        assertNotNull(buy);
        assertEquals(InSureBuyPageActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("AB12345678", buy.getStringExtra("sn"));
        assertTrue(buy.getStringExtra("url"), buy.getStringExtra("url").endsWith("&pathType=addBuy"));
    }

    @Test
    public void aSerialNumberShorterThanEightCharactersShowsTheTipAndGoesNowhere() {
        BuyInsuranceGetSNActivity page = openThePage();
        typeAndConfirm(page, "AB123");

        assertEquals(View.VISIBLE, page.findViewById(R.id.txt_tips).getVisibility());
        // Null here means no component-bearing intent was started, with permission requests set
        // aside.
        assertNull(nextPage());
    }
}
