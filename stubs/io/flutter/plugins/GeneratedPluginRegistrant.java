// Stand-in for the plugin list that Flutter's build generates (io.flutter.plugins.GeneratedPluginRegistrant);
// with no Flutter module built here there are no plugins to register.
package io.flutter.plugins;

import android.app.Activity;

public final class GeneratedPluginRegistrant {
    public static void registerWith(Activity registry) {
    }
}
