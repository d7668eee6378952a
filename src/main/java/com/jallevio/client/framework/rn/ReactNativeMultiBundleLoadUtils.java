/*
 * Loads React Native JS bundles into a host's running ReactContext, handling dependency bundles
 * first. loadBundle walks a bundle's dependencies recursively and hands each leaf bundle to
 * loadBundleImpl. loadBundleImpl skips bundles the host already loaded, asks the host's
 * BundleStrategy for the bundle and version-file paths, and runs the script from a file or from
 * assets. Each successful load is recorded on the host so that repeated calls return early, and
 * loads for certain host branches are reported as analytics events. All state lives on the host,
 * and this class holds only static helpers.
 */
package com.jallevio.client.framework.rn;

import com.facebook.react.bridge.ReactContext;
import com.jallevio.client.rn.multibundle.RnBundle;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AnalyticsControl;
import unnamed.LogManager;
import com.jallevio.client.framework.utils.AppUtils;

public class ReactNativeMultiBundleLoadUtils {
    private static final String TAG = "ReactNativeMultiBundleLoadUtils";

    /**
     * Result of resolving a bundle: the strategy that located it, its path, and the version read
     * from its version file.
     */
    public static class BundleHolder {
        public BundleStrategy strategy;
        public String path;
        public int version;

        public BundleHolder (BundleStrategy strategy, String path, int version) {
            this.strategy = strategy;
            this.path = path;
            this.version = version;
        }
    }

    private static BundleHolder findFinalBundle (BundleStrategy strategy, ReactContext reactContext,
                                                 ReactNativeBaseHost host, RnBundle bundle)
            throws JSONException, IOException {

        LogManager.LogFacade.logInfo(TAG, "findFinalBundle begin:");

        LogManager.LogFacade.logInfo(TAG, "findFinalBundle buzName:"
                + bundle.getComponentName().toLowerCase(Locale.ENGLISH));

        // Both the bundle location and the version-file location come from the host's strategy for
        // this bundle.
        String path = strategy.getBundlePath(reactContext, host, bundle);
        String versionPath = strategy.getVersionPath(reactContext, host, bundle);

        // With no version file, the empty object makes optInt return version 0. A file containing
        // {"version": 12} yields 12, and malformed JSON throws.
        JSONObject versionProperties = new JSONObject();

        if (strategy.fileExists(reactContext, versionPath)) {
            versionProperties = new JSONObject(strategy.readSimpleFileContent(reactContext, versionPath));
        }

        return new BundleHolder(strategy, path, versionProperties.optInt("version"));
    }

    public static boolean loadBundle (ReactNativeBaseHost host, RnBundle bundle) {
        LogManager.LogFacade.logInfo(TAG, "loadBundle "  + bundle.getComponentName() + " start-abc");
        if (host == null) {
            LogManager.LogFacade.logError(TAG, "host null return.");
            return false;
        }
        // Called for every bundle in the recursion, so each dependency overwrites the name set for
        // its parent.
        host.setLoadBundleName(bundle.getBundleName());
        if (bundle.getDependencies() != null && !bundle.getDependencies().isEmpty()) {
            // Dependencies load depth-first in list order, and the first failure stops the rest.
            for (RnBundle dependency : bundle.getDependencies()) {
                if (!loadBundle(host, dependency)) {
                    return false;
                }
            }
        } else {
            LogManager.LogFacade.logInfo(TAG, "loadBundleImpl");
            return loadBundleImpl(host, bundle);
        }

        // A bundle with dependencies only loads them and reports false.
        return false;
    }

    private static boolean loadBundleImpl (ReactNativeBaseHost host, RnBundle bundle) {
        try {
            // An already-loaded bundle returns true without reloading, so a shared dependency does
            // not run twice.
            if (host.hasLoadBundle(bundle)) {
                LogManager.LogFacade.logInfo(TAG, host.getClass().getSimpleName() + " "
                        + bundle.getComponentName() + " has loaded return start-abc");
                return true;
            }

            ReactContext reactContext = host.getReactContext();
            if (reactContext == null) {
                LogManager.LogFacade.logError(TAG, "reactContext null return.");
                return false;
            }

            LogManager.LogFacade.logInfo(TAG, "loadBundleImpl  host strategy ="
                    + host.getBundleStrategy().type() + " start-abc");

            BundleHolder holder = findFinalBundle(host.getBundleStrategy(), reactContext, host, bundle);

            LogManager.LogFacade.logInfo(TAG, "loadBundleImpl start-abc");

            // The resolved path must exist before anything runs. A missing file fails the load
            // without marking the bundle loaded.
            if (!holder.strategy.fileExists(reactContext, holder.path)) {
                LogManager.LogFacade.logError(TAG, "loadBundleImpl bundle path no exit, unload");
                return false;
            }
            // Recomputed from the host's strategy and used as the script's source URL, and as the
            // asset name for ASSET bundles.
            String sourceUrl = host.getBundleStrategy().getBundlePath(reactContext, host, bundle);

            LogManager.LogFacade.logInfo(TAG, "loadBundleImpl  sourceUrl start-abc");
            reportLoadBundleInfo(reactContext, bundle.getComponentName(), holder.path, host.getBranch());

            switch(holder.strategy.type()) {
                case FILE:
                    reactContext.getCatalystInstance().loadScriptFromFile(holder.path, sourceUrl, false);
                    break;

                case ASSET:
                    reactContext.getCatalystInstance().loadScriptFromAssets(reactContext.getAssets(), sourceUrl, false);
                    break;
            }
            // Only the bundle named component.android.bundle records its version on the host.
            if ("component.android.bundle".equalsIgnoreCase(bundle.getBundleName())) {
                host.setComponentBundleVersion(holder.version);
            }

            // The bundle is marked loaded only after its script was handed to the catalyst
            // instance, so a failure leaves it eligible for a later attempt.
            host.addLoadedBundle(bundle);
            return true;
        } catch (Exception e) {
            LogManager.LogFacade.logError(TAG, "loadBundleImpl exception");
            return false;
        }
    }

    private static void reportLoadBundleInfo (ReactContext reactContext, String bundleName, String path, String hostName) {
        // Only hosts whose branch is "bp", "bp_cart" or "car" report bundle loads.
        if ("bp".equals(hostName) || "bp_cart".equals(hostName) || "car".equals(hostName)) {
            String appVersion = AppUtils.getVersionNameQuiet(reactContext, false);
            Map<String, String> extraInfo = new HashMap<>();
            extraInfo.put("bundleName", bundleName);
            extraInfo.put("bundlePath", path);
            extraInfo.put("hostName", hostName);
            extraInfo.put("appVersion", appVersion);
            Map<String, Object> eventParams = new HashMap<>();
            // Sent as a page_load_bundle_info event whose extraInfo map holds the bundle name,
            // path, host branch and app version.
            eventParams.put("eventType", "page_load_bundle_info");
            eventParams.put("extraInfo", extraInfo);
            if (reactContext != null) {
                LogManager.LogFacade.logInfo(TAG, "reportLoadBundleInfo " + bundleName + "  " + path + "  " + hostName + "  " + appVersion);
                AnalyticsControl.generateEventSpan(reactContext, eventParams);
            }
        }
    }

    /**
     * Private, so the class serves only as a holder for static helpers.
     */
    private ReactNativeMultiBundleLoadUtils() {
    }
}
