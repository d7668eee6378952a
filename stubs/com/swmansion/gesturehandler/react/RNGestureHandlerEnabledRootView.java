// Stand-in for react-native-gesture-handler's RNGestureHandlerEnabledRootView (an npm package, not
// served by Maven): a ReactRootView that in the library also routes touches to the JS gesture
// handlers. No JS runs in this host, so it is a plain ReactRootView.
package com.swmansion.gesturehandler.react;

import android.content.Context;

import com.facebook.react.ReactRootView;

public class RNGestureHandlerEnabledRootView extends ReactRootView {
    public RNGestureHandlerEnabledRootView(Context context) {
        super(context);
    }
}
