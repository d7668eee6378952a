/*
 * Exercises the service-centre finder through its screens against ShopBackendRule. The tests cover
 * a search by province and city, the nearby list from a simulated GPS position, the location
 * switch, a returning visit that denies permission, and a failed city request. A recording
 * ProxySelector, installed before each test, notes every URI the JVM asks it about and then
 * delegates to the default, so tests can check which scheme the /osg/ requests used. Requests
 * finish off the main thread, so waitFor alternates looper time with short real sleeps until its
 * condition holds.
 */
package com.jallevio.client.serviceCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.jallevio.client.R;
import com.jallevio.client.AppPages;
import com.jallevio.client.ShopBackendRule;
import com.jallevio.client.serviceCenter.activity.CenterServiceDescriptionActivity;
import com.jallevio.client.serviceCenter.activity.NearByMapAcitivity;
import com.jallevio.client.serviceCenter.activity.SearchResultActivity;
import com.jallevio.client.serviceCenter.entities.BaseCenterservice;
import com.jallevio.client.serviceCenter.manager.GetProCity;
import com.jallevio.client.serviceCenter.manager.GetServicecenterListener;
import com.jallevio.client.utils.SharedPerformanceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Finding a repair service centre (job 147) through the app's own screens, with the backend stand-in
 * answering the service-centre requests. Those go to fixed example hosts that the code names; the
 * JVM's proxy setting (the build's) points them at the stand-in on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceCenterJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Rule
    public final ShopBackendRule backend = new ShopBackendRule();

    private final ProxySelector proxies = ProxySelector.getDefault();

    /** The addresses that the app opened, as the JVM picks a proxy for each. */
    private final List<URI> opened = new CopyOnWriteArrayList<>();

    @Before
    public void noteOpenedAddresses() {
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                // Recording before delegating notes every address, even when the delegate chooses
                // a direct connection.
                opened.add(uri);
                return proxies.select(uri);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
                proxies.connectFailed(uri, address, e);
            }
        });
    }

    @After
    public void restoreProxies() {
        // Without this the recording selector would stay installed for other tests that run in the
        // same JVM.
        ProxySelector.setDefault(proxies);
    }

    @Test
    public void aServiceCentreIsFoundByProvinceAndCityAndCalled() throws Exception {
        CenterServiceDescriptionActivity finder =
            Robolectric.buildActivity(CenterServiceDescriptionActivity.class).setup().get();
        Button find = finder.findViewById(R.id.search);
        // provinces, then the cities of the default province (Beijing), come from the backend
        waitFor(find::isEnabled);

        AppPages.tap(find);
        // The tap only records the intent on the shadow, so the result page is built from it by
        // hand.
        Intent search = shadowOf(finder).getNextStartedActivity();
        assertNotNull(search);
        assertEquals("北京", search.getStringExtra("city"));
        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class, search).setup().get();
        ListView list = results.findViewById(R.id.showsearchresult);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        BaseCenterservice first = (BaseCenterservice) list.getAdapter().getItem(0);
        assertEquals("北京", first.getCity());

        // xUtils' @Event handlers drop a click that comes within 300 ms of the one before
        Thread.sleep(350);
        AppPages.tap(list.getChildAt(0));
        Intent detail = shadowOf(results).getNextStartedActivity();
        assertNotNull(detail);
        NearByMapAcitivity centre = Robolectric.buildActivity(NearByMapAcitivity.class, detail).setup().get();
        assertEquals(first.getName(), ((TextView) centre.findViewById(R.id.centerservice_name)).getText().toString());
        // The dial intent checked below carries this number without its hyphen: "010-5550101"
        // becomes "tel:0105550101".
        assertEquals("010-5550101", ((TextView) centre.findViewById(R.id.centerservice_tel)).getText().toString());

        // The same wait again, since the list-row tap was the last click.
        Thread.sleep(350);
        AppPages.tap(centre.findViewById(R.id.call_imagebutton));
        // The call button opens a confirmation dialog, and only its positive button leads on to
        // the dial intent.
        AlertDialog call = (AlertDialog) ShadowDialog.getLatestDialog();
        AppPages.tap(call.getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(centre).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0105550101", dial.getDataString());
        // the provinces, the cities and the search went to the backend over https
        assertEquals(Collections.singleton("https"), serviceCentreSchemes());
    }

    @Test
    public void theServiceCentresNearTheDeviceAreListedNearestFirst() throws Exception {
        // Both location permissions are granted up front so the page can read the simulated
        // position without a runtime request.
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        // east Beijing: the Sanlitun centre is 1.8 km away, Zhongguancun 11 km, the others far off
        here.setLatitude(39.9405);
        here.setLongitude(116.4347);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(here);

        CenterServiceDescriptionActivity finder =
            Robolectric.buildActivity(CenterServiceDescriptionActivity.class).setup().get();
        // the first visit asks to use the location; agreeing (and not asking again) starts the search
        AlertDialog policy = (AlertDialog) ShadowDialog.getLatestDialog();
        AppPages.tap(policy.getButton(DialogInterface.BUTTON_POSITIVE));
        ListView nearby = finder.findViewById(R.id.list_nearby);
        // The list can have an adapter before any results arrive, so the wait also needs a
        // non-zero count.
        waitFor(() -> nearby.getAdapter() != null && nearby.getAdapter().getCount() > 0);

        assertEquals(2, nearby.getAdapter().getCount());
        BaseCenterservice nearest = (BaseCenterservice) nearby.getAdapter().getItem(0);
        assertTrue(nearest.getName(), nearest.getName().endsWith("Sanlitun"));
        // getLength returns text, so the distance is compared as the string "1.8" rather than as a
        // number.
        assertEquals("1.8", nearest.getLength());
        // the device's place went to the backend over https
        assertEquals(Collections.singleton("https"), serviceCentreSchemes());
    }

    @Test
    public void aTapOnTheLocationSwitchTurnsItOver() throws Exception {
        CenterServiceDescriptionActivity finder =
            Robolectric.buildActivity(CenterServiceDescriptionActivity.class).setup().get();
        Switch location = finder.findViewById(R.id.open_gps);
        // Reading the starting state first lets the check hold whichever way the switch starts.
        boolean before = location.isChecked();
        AppPages.tap(location);
        assertEquals(!before, location.isChecked());
    }

    @Test
    public void aDeniedLocationIsNotAskedForAgainWhenThePageComesBack() throws Exception {
        // the location was agreed to on an earlier visit, and the switch was left on
        new SharedPerformanceManager("serviceCenter", app).saveBoolean("firstTimeShowDialog", false);
        ActivityController<CenterServiceDescriptionActivity> page =
            Robolectric.buildActivity(CenterServiceDescriptionActivity.class).setup();
        // The request object is kept so it can be compared by identity after the page resumes.
        ShadowActivity.PermissionsRequest asked = shadowOf(page.get()).getLastRequestedPermission();
        assertNotNull(asked);
        // the system's prompt covers the page while the user denies it
        page.pause();
        page.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        page.resume();
        // assertSame passes only if resuming made no new permission request, since any request
        // would replace the last one.
        assertSame(asked, shadowOf(page.get()).getLastRequestedPermission());
    }

    @Test
    public void aCityListThatCannotBeFetchedIsReportedToTheCityRequester() throws Exception {
        // With the backend stopped the city request fails, so the listener receives a failure
        // status.
        backend.stop();
        List<String> answers = new CopyOnWriteArrayList<>();
        GetProCity places = new GetProCity();
        places.init(app, new GetServicecenterListener() {
            @Override
            public void getSearchData(int status, ArrayList<BaseCenterservice> data) {
            }

            @Override
            public void getNearbyData(int status, ArrayList<BaseCenterservice> data) {
            }

            @Override
            public void getPromap(int status, Map<String, String> proMap, String[] proStrs) {
                answers.add("provinces " + status);
            }

            @Override
            public void getCities(int status, String[] cityStrs) {
                answers.add("cities " + status);
            }
        });
        // Asking for the cities of province 0 is expected to call only getCities, with status
        // 1006; the list must hold exactly that one answer.
        places.getcities(0);
        waitFor(() -> !answers.isEmpty());
        assertEquals(Collections.singletonList("cities 1006"), answers);
    }

    /** The schemes of the service-centre requests (/osg/...) that the app opened. */
    private Set<String> serviceCentreSchemes() {
        Set<String> schemes = new HashSet<>();
        for (URI uri : opened) {
            // getPath can be null for opaque URIs, hence the check before startsWith.
            if (uri.getPath() != null && uri.getPath().startsWith("/osg/")) {
                schemes.add(uri.getScheme());
            }
        }
        return schemes;
    }

    /** Runs the main looper while the background requests answer. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each round advances main-looper time by 200 ms and sleeps 30 ms of real time for the
        // background threads. At most 150 rounds allow about 4.5 s of real time and 30 s of looper
        // time.
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(30);
        }
        // The last check turns a timeout into a failed assertion instead of a silent pass.
        assertTrue(condition.getAsBoolean());
    }
}
