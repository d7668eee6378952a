// Stand-in for react-native-webview's RNCWebViewManager (an npm package, not served by Maven): the
// view manager of the RN web view, with the members the app overrides. No JS runs in this host, so
// no view is asked of it.
package com.reactnativecommunity.webview;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;

public class RNCWebViewManager extends ViewGroupManager<RNCWebViewWrapper> {
    @Override
    public String getName() {
        return "RNCWebView";
    }

    @Override
    public RNCWebViewWrapper createViewInstance(ThemedReactContext reactContext) {
        return new RNCWebViewWrapper(reactContext, new RNCWebView(reactContext));
    }

    @ReactProp(name = "forceDarkOn")
    public void setForceDarkOn(RNCWebViewWrapper wrapper, boolean forceDarkOn) {
    }
}
