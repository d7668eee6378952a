/*
 * Registers ReactAgcBusinessModule, built with the supplied ReactApplicationContext, as the only
 * native module, and contributes no view managers, so it adds the "AgcCrash" bridge module without
 * any native UI component.
 */
package com.jallevio.client.rn.react.crashrecord;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.facebook.react.ReactPackage;

public class ReactAgcBusinessPackage implements ReactPackage {
    
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Arrays.<NativeModule>asList(new ReactAgcBusinessModule(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
