package common;

import android.app.Activity;

/**
 * Keeps the Flutter page that is open now and its plugins; a new page replaces the last one.
 */
public final class FlutterLifecycleHelper {
    private static Activity activity;
    private static FlutterPluginHelper pluginHelper;

    private FlutterLifecycleHelper() {
    }

    public static void register(Activity page, FlutterPluginHelper helper) {
        activity = page;
        pluginHelper = helper;
    }

    public static void unregister() {
        activity = null;
        pluginHelper = null;
    }
}
