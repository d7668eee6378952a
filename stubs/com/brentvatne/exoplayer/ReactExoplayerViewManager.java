// Stand-in for react-native-video's ReactExoplayerViewManager (an npm package, not served by
// Maven), with the members the app calls. No JS runs in this host, so no video view is ever
// made and an activity has no videos to clear; the manager registers under the JS name "RCTVideo"
// and keeps the load-policy config that ExoPlayerPackage hands it.
package com.brentvatne.exoplayer;

import android.app.Activity;
import android.view.View;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

import unnamed.LoadPolicyProvider;

public class ReactExoplayerViewManager extends SimpleViewManager<View> {
    private final LoadPolicyProvider config;

    public ReactExoplayerViewManager(LoadPolicyProvider config) {
        this.config = config;
    }

    public static void clearVideoMap(Activity activity) {
    }

    @Override
    public String getName() {
        return "RCTVideo";
    }

    @Override
    protected View createViewInstance(ThemedReactContext context) {
        return new View(context);
    }
}
