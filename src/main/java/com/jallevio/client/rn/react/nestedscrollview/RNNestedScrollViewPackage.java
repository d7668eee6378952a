package com.jallevio.client.rn.react.nestedscrollview;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The RN nested scroll views: no native modules, the vertical nested scroll view, and the
 * horizontal one with its content container.
 */
public class RNNestedScrollViewPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Arrays.<ViewManager>asList(new ReactNestedScrollViewManager(), new ReactHorizontalNestedScrollViewManager(),
                new ReactHorizontalNestedScrollContainerViewManager());
    }
}
