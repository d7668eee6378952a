// Stand-in for react-native-video's ReactExoplayerViewManager (an npm package, not served by
// Maven), with the one member the app calls. No JS runs in this host, so no video view is ever
// made and an activity has no videos to clear.
package com.brentvatne.exoplayer;

import android.app.Activity;

public class ReactExoplayerViewManager {
    public static void clearVideoMap(Activity activity) {
    }
}
