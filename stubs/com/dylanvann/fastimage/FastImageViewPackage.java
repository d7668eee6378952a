// Stand-in for react-native-fast-image's FastImageViewPackage (an npm package, not served by
// Maven), in the form the app builds it: with the device models that load images at full size and
// a callback for the start and end of each image load. No JS runs in this host, so the package
// registers no native modules and no view managers, and no image load reaches the callback.
package com.dylanvann.fastimage;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

public class FastImageViewPackage implements ReactPackage {
    private final List<String> mDeviceListOfMaxSize;
    private final IImageLoadedSpanCallback mImageLoadedSpanCallback;

    public FastImageViewPackage(List<String> deviceListOfMaxSize, IImageLoadedSpanCallback imageLoadedSpanCallback) {
        mDeviceListOfMaxSize = deviceListOfMaxSize;
        mImageLoadedSpanCallback = imageLoadedSpanCallback;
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
