package com.jallevio.client;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;

import com.bumptech.glide.request.target.ViewTarget;
import com.huawei.apm.crash.APMCrash;
import com.huawei.jallevio.networkkit.NetworkKitHttpClient;
import com.jallevio.client.framework.sp.InMemoryKeyStoreProvider;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils2.KeystoreUtils;
import com.jallevio.client.framework.utils2.SpDecryptUtils;
import com.jallevio.client.init.function.GrsInit;
import com.jallevio.client.splash.fragment.HandlesProtocolActivity;
import com.jallevio.client.splash.fragment.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.Security;
import java.time.Duration;

import unnamed.AppStartupTimer;
import unnamed.ForceUpdateHelper;
import unnamed.NetworkKitRequestEngine;
import unnamed.SpanReporter;
import unnamed.UpgradeManager;

/**
 * The app as the tests start it (robolectric.properties): a launch of an installation whose agreement was signed
 * at an earlier start, so that the app's own start sets its hosts (GrsInit, from the host setting that
 * ShopBackendRule serves) and its network client. Robolectric creates the application again for each test in
 * one JVM, with fresh app data, while the app's statics live on: this clears what a new process has clear
 * (Glide's flag that a request has used its view tag, after which Glide refuses the tag id that each new
 * JallevioApplication sets; the preference keys and store of the last test's application; the flag that its
 * hosts are set, and its network client and request engine (whose pooled connections lead to the last test's
 * stopped backend); the recorded start time; the span reporter, with the device facts that it read; the version
 * check's answer that it kept;
 * EventBus's main poster, left idle; the last tap times that the repeat-tap guard keeps; the crash reporter's
 * installed handler), hands in the device key store that the encrypted preferences need and a
 * JVM host lacks, and creates the manifest's content providers before the app's onCreate, as Android does.
 * A test of a first start runs with {@code @Config(application = TestJallevioApplication.FirstLaunch.class)}.
 */
public class TestJallevioApplication extends JallevioApplication {
    @Override
    public void onCreate() {
        try {
            Field used = ViewTarget.class.getDeclaredField("isTagUsedAtLeastOnce");
            used.setAccessible(true);
            used.setBoolean(null, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        idleEventBus();
        KeystoreUtils.legalKey = null;
        SpDecryptUtils.cachedAboveKey = null;
        SpDecryptUtils.cachedBelowKey = null;
        // made for this app at once: a timer thread left by an earlier test would otherwise make it for its own app
        SharedPerformanceManager.instance = new SharedPerformanceManager("sharedMessage", this);
        GrsInit.initialized = false;
        NetworkKitHttpClient.init(null, null);
        NetworkKitRequestEngine.instance = null;
        ForceUpdateHelper.updateInfo = null;
        ForceUpdateHelper.upgradeDataInfo = null;
        ForceUpdateHelper.forceUpdatePrompted = false;
        UpgradeManager.instance = null;
        SpanReporter.instance = null;
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(new InMemoryKeyStoreProvider());
        }
        AppStartupTimer.getInstance().appStartBeginTime = null;
        AppStartupTimer.getInstance().appStartEndTime = null;
        AppStartupTimer.getInstance().coldStart = null;
        BaseUtils.PlusOne.clear();
        APMCrash.getInstance().crashHandlerInstalled = false;
        // Android creates the manifest's content providers before the Application's onCreate; Robolectric
        // only once each is first asked for
        try {
            for (ProviderInfo provider : getPackageManager().getPackageInfo(getPackageName(),
                    PackageManager.GET_PROVIDERS).providers) {
                getContentResolver().acquireContentProviderClient(provider.authority).close();
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (agreedBefore()) {
            // what the agreement left in the installation's preferences at its first start
            getSharedPreferences("sharedMessage", MODE_PRIVATE).edit().putBoolean("isNotRemind", true)
                    .putBoolean("agree_privacy_policy", true).commit();
        }
        super.onCreate();
    }

    /** Whether the agreement was signed at an earlier start of the installation. */
    protected boolean agreedBefore() {
        return true;
    }

    /** The app started in its ":vr" process (its VR and new-process web pages), a name that a JVM host can't give. */
    public static class VrProcess extends TestJallevioApplication {
        @Override
        public void onCreate() {
            ShadowApplication.setProcessName(getPackageName() + ":vr");
            super.onCreate();
        }
    }

    /** The first start of a new installation: the app shows the agreement and sets its hosts once it is signed. */
    public static class FirstLaunch extends TestJallevioApplication {
        @Override
        protected boolean agreedBefore() {
            return false;
        }

        /** Launches the app and taps Agree on the agreement that it shows; returns the page that the app opens next. */
        public static Intent agree() throws InterruptedException {
            Activity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
            Activity protocol = Robolectric.buildActivity(HandlesProtocolActivity.class, nextStarted(splash)).setup().get();
            AppPages.tap(protocol.findViewById(R.id.button_positive));
            return nextStarted(protocol);
        }

        /** Runs the main looper, and lets the app's pool threads post to it, until an activity is started. */
        private static Intent nextStarted(Activity from) throws InterruptedException {
            for (int i = 0; i < 30; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                Intent next = shadowOf(from).getNextStartedActivity();
                if (next == null) {
                    next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                }
                if (next != null) {
                    return next;
                }
                Thread.sleep(50);
            }
            throw new AssertionError("no page started after " + from);
        }
    }

    /**
     * The default EventBus outlives each test (one class loader), while Robolectric drops the main looper's
     * messages at a test's end: a main-thread delivery still queued then leaves the bus's main poster marked
     * active with nothing to run it, and no later MAIN event arrives. A new process starts with an idle poster.
     */
    private static void idleEventBus() {
        try {
            Field posterField = EventBus.class.getDeclaredField("mainThreadPoster");
            posterField.setAccessible(true);
            Object poster = posterField.get(EventBus.getDefault());
            Field queueField = poster.getClass().getDeclaredField("queue");
            queueField.setAccessible(true);
            Object queue = queueField.get(poster);
            Method poll = queue.getClass().getDeclaredMethod("poll");
            poll.setAccessible(true);
            while (poll.invoke(queue) != null) {
                // deliveries for the last test's pages
            }
            Field active = poster.getClass().getDeclaredField("handlerActive");
            active.setAccessible(true);
            active.setBoolean(poster, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
