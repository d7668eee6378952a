/*
 * Tests the delivery address picker as a caller expecting a result opens it. Each test routes
 * /common/delivery from a plain activity with request code 126 and builds the picker from the
 * captured intent. It then reads the result code and the JSON addrInfo extra the picker sets when
 * it finishes. The cases are a keyword search with a picked place, a search with no match, the
 * ten-second location timeout, and a located address under the de locale with a shadowed Geocoder.
 * The @Before flag keeps the location notice from appearing, and the @After method destroys
 * whichever picker open built.
 */
package com.jallevio.client.delivery;

import static com.jallevio.client.AppPages.await;
import static com.jallevio.client.AppPages.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.huawei.jallevio.data.bean.RegionInfo;
import com.jallevio.client.ShopBackendRule;
import com.jallevio.client.R;
import com.jallevio.client.delivery.fragment.DeliveryAddressActivity;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.sp.SharedPerformanceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The delivery address picker (/common/delivery), which the feedback web page opens for a result,
 * answered by the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DeliveryAddressJobsTest {
    @Rule
    public final ShopBackendRule backend = new ShopBackendRule();

    /**
     * Set by open and destroyed in closeThePicker; stays null if a test fails before the picker is
     * built.
     */
    private ActivityController<DeliveryAddressActivity> controller;

    @Before
    public void agreeToTheLocationNotice() {
        // the location notice was agreed to before
        SharedPerformanceManager.getInstance(RuntimeEnvironment.getApplication()).putBoolean("firstShowDialog", true);
    }

    @After
    public void closeThePicker() {
        // Guards against tests that never reached open.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** Opens the picker as the feedback page does (route /common/delivery, request code 126). */
    private DeliveryAddressActivity open() {
        Activity feedbackPage = Robolectric.buildActivity(Activity.class).setup().get();
        // The third argument makes this a start for result with request code 126.
        VMRouter.navigation(feedbackPage, new VMPostcard("/common/delivery"), 126);
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivityForResult returns the intent together with its request code, so
        // both the target and 126 can be checked.
        ShadowActivity.IntentForResult started = shadowOf(feedbackPage).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals(126, started.requestCode);
        assertEquals(DeliveryAddressActivity.class.getName(), started.intent.getComponent().getClassName());
        // The picker is built from the captured intent, so it sees exactly what the router put in.
        controller = Robolectric.buildActivity(DeliveryAddressActivity.class, started.intent).setup();
        return controller.get();
    }

    @Test
    public void aSearchedPlaceIsPickedAndItsRegionHandedBack() throws Exception {
        DeliveryAddressActivity page = open();
        // The city label already shows this value before any search.
        assertEquals("深圳", ((TextView) page.findViewById(R.id.search_city)).getText().toString());

        ((EditText) page.findViewById(R.id.keyword_edt)).setText("Keji");
        ListView places = page.findViewById(R.id.location_list);
        // Waits until the result list is visible, its adapter holds exactly one place and that row
        // is laid out, so getChildAt(0) below is the result row.
        await(() -> places.getVisibility() == View.VISIBLE && places.getAdapter() != null
            && places.getAdapter().getCount() == 1 && places.getChildCount() == 1);
        View row = places.getChildAt(0);
        assertEquals("Science Park", ((TextView) row.findViewById(R.id.loction_name)).getText().toString());

        // Tapping the place finishes the picker with that place's region.
        tap(row);
        // The wait ends once finish has been called.
        await(page::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // The picked region comes back as a JSON string in addrInfo, parsed here with Gson into
        // RegionInfo.
        RegionInfo picked = new Gson().fromJson(shadowOf(page).getResultIntent().getStringExtra("addrInfo"),
            RegionInfo.class);
        assertEquals("广东", picked.getProvinceName());
        assertEquals("深圳", picked.getCityName());
        assertEquals("南山", picked.getDistrictName());
        // Location is longitude then latitude, comma-separated, each with four decimals.
        assertEquals("113.9465,22.5405", picked.getLocation());
    }

    @Test
    public void aPlaceThatIsNotFoundOffersToPickTheAddressOnTheNextPage() throws Exception {
        DeliveryAddressActivity page = open();
        EditText keyword = page.findViewById(R.id.keyword_edt);
        // one letter is not searched
        keyword.setText("K");
        // Gives the picker two seconds of looper time; the pick-later link staying hidden shows no
        // empty-result state was reached for one letter.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, page.findViewById(R.id.select_address_red).getVisibility());

        keyword.setText("Nowhere");
        // Waits for the not-found tip that the picker shows once a search returns no places.
        await(() -> page.findViewById(R.id.address_find_tips).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.location_list).getVisibility());
        View pickLater = page.findViewById(R.id.select_address_red);
        assertEquals(View.VISIBLE, pickLater.getVisibility());

        // the link hands back no address: the web page asks for it itself
        tap(pickLater);
        // The tap finishes the picker at once, with no wait needed.
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        Intent result = shadowOf(page).getResultIntent();
        // The result is RESULT_OK yet carries no addrInfo, so the caller tells this case apart by
        // the missing extra.
        assertFalse(result.hasExtra("addrInfo"));
    }

    @Test
    public void withNoFixWithinTenSecondsLocatingEndsAndAsksToRetry() {
        // location is on and allowed, but no fix comes (indoors)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        // Enables the GPS provider in the shadow LocationManager but never simulates a location,
        // so the picker starts locating and no fix arrives.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        DeliveryAddressActivity page = open();
        TextView refresh = page.findViewById(R.id.refresh_loction_tv);
        // While locating, the refresh label shows the locating string.
        assertEquals(page.getString(R.string.loctioning), refresh.getText().toString());

        // Advances the looper clock eleven seconds, past the ten-second limit, so the picker's
        // timeout runs and it offers to retry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(page.getString(R.string.loction_again), refresh.getText().toString());
        assertEquals(page.getString(R.string.loction_again_or_set_permission),
            ((TextView) page.findViewById(R.id.location_address)).getText().toString());
    }

    /**
     * Runs under the de qualifier, whose locale writes decimals with a comma, and swaps Geocoder
     * for SciencePark so the picker gets a fixed address back.
     */
    @Test
    @Config(qualifiers = "de", shadows = DeliveryAddressJobsTest.SciencePark.class)
    public void thePlaceWhereTheDeviceIsIsHandedBackRoundedOnADeviceInGerman() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        DeliveryAddressActivity page = open();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        // Eight decimals in the coordinates, so the handed-back string shows the rounding:
        // 22.54051234 gives 22.5405 and 113.94654321 gives 113.9465.
        here.setLatitude(22.54051234);
        here.setLongitude(113.94654321);
        here.setTime(System.currentTimeMillis());
        // Delivers the fix through the shadow LocationManager to the picker's location listener.
        shadowOf(locationManager).simulateLocation(here);
        TextView located = page.findViewById(R.id.location_address);
        // The located text ends with the thoroughfare that SciencePark returns, which shows the
        // geocoder result was used.
        await(() -> located.getText().toString().endsWith("Keji Road"));

        // Tapping the located-address row hands back that place.
        tap(page.findViewById(R.id.loction_tv_layout));
        await(page::isFinishing);
        String addrInfo = shadowOf(page).getResultIntent().getStringExtra("addrInfo");
        assertNotNull(addrInfo);
        // four decimal places, also where the device's language writes a decimal comma
        assertEquals("113.9465,22.5405", new Gson().fromJson(addrInfo, RegionInfo.class).getLocation());
    }

    /** The host's geocoder: the Science Park's street is the address of every place. */
    @Implements(Geocoder.class)
    public static class SciencePark {
        /**
         * Reports the geocoder as available, so the picker can use it.
         */
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        /**
         * Ignores its arguments and returns one fixed address in Locale.CHINA for any place asked
         * about.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setCountryName("中国");
            address.setAdminArea("广东");
            address.setLocality("深圳市");
            address.setSubLocality("南山");
            address.setThoroughfare("Keji Road");
            return Collections.singletonList(address);
        }
    }
}
