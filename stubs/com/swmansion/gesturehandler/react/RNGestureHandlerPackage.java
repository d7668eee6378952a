// Stand-in for react-native-gesture-handler's RNGestureHandlerPackage (an npm package, not served
// by Maven), in the form the app builds it: with a callback that receives what a gesture on a
// product asks to open. No JS runs in this host, so the package registers no native modules and
// no view managers, and no gesture reaches the callback.
package com.swmansion.gesturehandler.react;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import unnamed.ResultCallback;

public class RNGestureHandlerPackage implements ReactPackage {
    private final ResultCallback<Map<String, String>> mResultCallback;

    public RNGestureHandlerPackage(ResultCallback<Map<String, String>> resultCallback) {
        mResultCallback = resultCallback;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
