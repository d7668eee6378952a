/*
 * Drives the React Native communication module the way the JS side does. Each test first signs the
 * first-launch agreement, which builds the common host's React context. It then takes the module
 * out of that context's native module registry and calls invokeNative with a service/action map.
 * Every answer lands in the shared answers list through promise(): resolved values go in as they
 * are and rejections are wrapped in a Throwable, so assertions can index answers in call order and
 * tell the two kinds apart.
 */
package com.jallevio.client.rn.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.react.JavaOnlyReactInstanceManager;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReadableMap;
import com.jallevio.client.ShopBackendRule;
import com.jallevio.client.TestJallevioApplication;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.rn.JallevioRN;
import com.jallevio.client.framework.rn.JallevioRnManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestJallevioApplication.FirstLaunch.class)
public class CommunicationModuleTest {
    @Rule
    public final ShopBackendRule backend = new ShopBackendRule();

    /**
     * JUnit 4 builds a new test instance for each test method, so this list starts empty in every
     * test and index 0 is always that test's first answer.
     */
    private final List<Object> answers = new ArrayList<>();

    @Test
    public void onAFirstLaunchTheAgreementStartsTheRnHostAndAJsCallToJallevioNativeIsAnsweredByItsNamedService()
            throws Exception {
        // Under the FirstLaunch application the host lookup below only finds a React context once
        // this call has run.
        TestJallevioApplication.FirstLaunch.agree();
        // signing the agreement creates the common (cp) host's React context, as a later start does
        ReactInstanceManager manager = JallevioRnManager.getInstance()
                .getLocalHostByName(JallevioRN.HOST_NAME_CP).getReactNativeHost().getReactInstanceManager();
        assertNotNull(manager.getCurrentReactContext());
        // The cast reaches the native module registry, from which the instance registered under
        // MODULE_NAME is fetched, the same object that the JS side's NativeModules entry calls.
        CommunicationModule module = (CommunicationModule) ((JavaOnlyReactInstanceManager) manager)
                .getNativeModuleRegistry().getModule(CommunicationModule.MODULE_NAME);

        // the way the JS side calls it: NativeModules.JallevioNative.invokeNative({service, action})
        module.invokeNative(JavaOnlyMap.of("service", "device", "action", "getCo"), promise());
        // One answer right after the call, with no looper run in between, shows the call settles
        // the promise before invokeNative returns.
        assertEquals(1, answers.size());
        assertEquals("1", ((ReadableMap) answers.get(0)).getString("co"));

        // an action the service lacks is answered with the error map; an unknown service not at all
        module.invokeNative(JavaOnlyMap.of("service", "device", "action", "noSuchAction"), promise());
        // The error map is resolved, not rejected, which is why it sits at index 1 as a
        // ReadableMap and the final no-Throwable check still holds.
        assertEquals("10", ((ReadableMap) answers.get(1)).getString("ret"));
        module.invokeNative(JavaOnlyMap.of("service", "noSuchService", "action", "getCo"), promise());
        // The count staying at 2 shows the unknown-service call neither resolved nor rejected its
        // promise.
        assertEquals(2, answers.size());
        assertTrue(answers.stream().noneMatch(answer -> answer instanceof Throwable));
    }

    @Test
    public void aSharePictureThatCannotBeLoadedIsAnsweredAsNotSaved() throws Exception {
        TestJallevioApplication.FirstLaunch.agree();
        ReactInstanceManager manager = JallevioRnManager.getInstance()
                .getLocalHostByName(JallevioRN.HOST_NAME_CP).getReactNativeHost().getReactInstanceManager();
        CommunicationModule module = (CommunicationModule) ((JavaOnlyReactInstanceManager) manager)
                .getNativeModuleRegistry().getModule(CommunicationModule.MODULE_NAME);
        // A path starting with a slash replaces the base URL's whole path and keeps its scheme,
        // host and port, so the picture is addressed on the shop server's origin.
        String picture = new URL(new URL(URLConstants.BASE_URL), "/pimages/product/SKU10001/SKU10001.png").toString();
        // the shop's server is out of reach, so the picture's load fails
        backend.stop();

        module.invokeNative(JavaOnlyMap.of("service", "common", "action", "changeScreenShot",
                "params", JavaOnlyMap.of("pictureUrl", picture)), promise());
        // The not-saved answer is already present here, before any main-looper time has run.
        assertFalse(((ReadableMap) answers.get(0)).getBoolean("saveState"));
        // the failed load reports back on the main thread
        for (int i = 0; i < 15; i++) {
            // Fifteen rounds of 200 ms looper time plus 100 ms real sleep let the background load
            // fail and post its report to the main thread, so nothing is left pending when the
            // test ends; no assertion depends on it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(100);
        }
    }

    private PromiseImpl promise() {
        // A rejection's first argument becomes the Throwable's message through String.valueOf, so
        // even a null rejection value is recorded rather than dropped.
        return new PromiseImpl(args -> answers.add(args[0]), args -> answers.add(new Throwable(String.valueOf(args[0]))));
    }
}
