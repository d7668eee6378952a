package com.jallevio.client;

import com.jallevio.backend.ShopBackend;
import com.jallevio.backend.ShopCatalogue;
import com.jallevio.backend.ShopStore;
import com.jallevio.backend.ShopUpgrade;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The shop backend stand-in for a test, started where the app's host setting points: every address of the
 * asset grs_app_global_route_config.json, which the build writes with a port of its own for each run
 * (build/prepare.sh), so that runs side by side on one machine don't meet. The app's own start sets its hosts
 * from that setting (TestJallevioApplication starts it as an installation whose agreement is signed), and its
 * network client trusts the stand-in's certificate as a device trusts its servers' (pom.xml's argLine): a test
 * sets no host, URL or client, and seeds the stand-in's data only. For each job test:
 *
 * <pre>
 * &#64;Rule
 * public final ShopBackendRule backend = new ShopBackendRule();
 * ...
 * backend.getStore().addToCart(backend.getCatalogue().product("10001"), 1);
 * </pre>
 *
 * It starts before each test, with a fresh seed catalogue and store, and stops after it. A test of a first
 * start (through the agreement) runs with {@code @Config(application = TestJallevioApplication.FirstLaunch.class)}.
 */
public class ShopBackendRule extends ExternalResource {
    private final ShopBackend backend = new ShopBackend();

    @Override
    protected void before() throws IOException {
        try (InputStream setting = RuntimeEnvironment.getApplication().getAssets()
                .open("grs_app_global_route_config.json")) {
            backend.start(new String(setting.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Override
    protected void after() {
        stop();
    }

    /** Stops the stand-in before the test ends, as a server that goes away. */
    public void stop() {
        backend.stop();
    }

    public ShopStore getStore() {
        return backend.getStore();
    }

    public ShopCatalogue getCatalogue() {
        return backend.getCatalogue();
    }

    public ShopUpgrade getUpgrade() {
        return backend.getUpgrade();
    }
}
