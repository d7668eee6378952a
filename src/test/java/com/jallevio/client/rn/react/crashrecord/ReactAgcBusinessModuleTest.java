/*
 * Checks the crash-reporting module that the common host registers. Each test idles the main
 * looper so the app's start finishes building the host's React context, then fetches the module by
 * MODULE_NAME and calls it as an RN page would. Both calls must settle their promise exactly once,
 * through resolve. The log call must also show up in Robolectric's captured log under the APMCrash
 * tag at WARN level with the exact message.
 */
package com.jallevio.client.rn.react.crashrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Log;

import com.facebook.react.JavaOnlyReactInstanceManager;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.PromiseImpl;
import com.jallevio.client.framework.rn.JallevioRN;
import com.jallevio.client.framework.rn.JallevioRnManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReactAgcBusinessModuleTest {
    @Test
    public void anRnPagesCrashLogReachesTheAppsCrashReporterThroughTheHostsAgcCrashModule() {
        // the common (cp) host whose context the app's start creates carries the AgcCrash module among its packages
        shadowOf(Looper.getMainLooper()).idle();
        JavaOnlyReactInstanceManager manager = (JavaOnlyReactInstanceManager) JallevioRnManager.getInstance()
                .getLocalHostByName(JallevioRN.HOST_NAME_CP).getReactNativeHost().getReactInstanceManager();
        ReactAgcBusinessModule module = (ReactAgcBusinessModule) manager.getNativeModuleRegistry()
                .getModule(ReactAgcBusinessModule.MODULE_NAME);
        List<Object> answers = new ArrayList<>();

        // NativeModules.AgcCrash.logWithLevel(Log.WARN, ...) as an RN page calls it
        module.logWithLevel(Log.WARN, "cart page: price missing", new PromiseImpl(args -> answers.add("resolved"),
                args -> answers.add(args[0])));
        // The reject callback stores args[0] instead of "resolved", so the next assertion tells a
        // resolve from a rejection.
        assertEquals(1, answers.size());
        assertEquals("resolved", answers.get(0));
        // ShadowLog captures android.util.Log calls; the match needs both the WARN level and the
        // exact message text.
        assertTrue(ShadowLog.getLogsForTag("APMCrash").stream()
                .anyMatch(item -> item.type == Log.WARN && item.msg.equals("cart page: price missing")));
    }

    @Test
    public void anRnPagesErrorReportWithANumberInItIsTakenAndAnswered() {
        shadowOf(Looper.getMainLooper()).idle();
        JavaOnlyReactInstanceManager manager = (JavaOnlyReactInstanceManager) JallevioRnManager.getInstance()
                .getLocalHostByName(JallevioRN.HOST_NAME_CP).getReactNativeHost().getReactInstanceManager();
        ReactAgcBusinessModule module = (ReactAgcBusinessModule) manager.getNativeModuleRegistry()
                .getModule(ReactAgcBusinessModule.MODULE_NAME);
        List<Object> answers = new ArrayList<>();

        // NativeModules.AgcCrash.reportException({exceptionType, code: 500}): JS numbers arrive as doubles
        module.reportException(JavaOnlyMap.of("exceptionType", "InterfaceException", "code", 500.0),
                new PromiseImpl(args -> answers.add("resolved"), args -> answers.add(args[0])));
        // A single "resolved" answer shows the map carrying the double 500.0 was accepted, not
        // rejected.
        assertEquals(1, answers.size());
        assertEquals("resolved", answers.get(0));
    }
}
