/*
 * Registers the vapi native modules with a React Native host and provides no view managers. Each
 * module is built with the same host, which gives it the branch string used as the reply domain.
 * The page module also gets the listener used to close the page. The event emitter is built from
 * the React context alone.
 */
package com.jallevio.client.framework.rn.vapi;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.jallevio.client.framework.rn.ReactNativeBaseHost;
import com.jallevio.client.vevent.NativeVEventEmitter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.facebook.react.ReactPackage;

public class VApiPackage implements ReactPackage {
    private final static String TAG = "VApiPackage";
    /**
     * Passed to every module except the event emitter.
     */
    private final ReactNativeBaseHost mHost;
    /**
     * Given only to the page module.
     */
    private final ReactNativeBaseHost.IClosePageListener mPageListener;

    public VApiPackage(ReactNativeBaseHost host,
                       ReactNativeBaseHost.IClosePageListener pageListener) {
        mHost = host;
        mPageListener = pageListener;
    }

    @NonNull
    @Override
    public List<NativeModule> createNativeModules(@NonNull ReactApplicationContext reactContext) {

        // A new list and new module instances are built on each call, so each React context gets
        // its own set.
        List<NativeModule> modules = new ArrayList<>();
        // analysis
        NativeVAnalysisModule vAnalysisModule = new NativeVAnalysisModule(reactContext, mHost);
        modules.add(vAnalysisModule);
        // device
        NativeVDeviceModule vDeviceModule = new NativeVDeviceModule(reactContext, mHost);
        modules.add(vDeviceModule);
        // file
        NativeVFileModule vFileModule = new NativeVFileModule(reactContext, mHost);
        modules.add(vFileModule);
        // jump
        NativeVJumpModule vJumpModule = new NativeVJumpModule(reactContext, mHost);
        modules.add(vJumpModule);
        // location
        NativeVLocationModule vLocationModule = new NativeVLocationModule(reactContext, mHost);
        modules.add(vLocationModule);
        // log
        NativeVLogModule vLogModule = new NativeVLogModule(reactContext, mHost);
        modules.add(vLogModule);
        // network
        NativeVNetworkModule vNetworkModule = new NativeVNetworkModule(reactContext, mHost);
        modules.add(vNetworkModule);
        //openBuzz
        NativeVOpenBuzzModule openBuzzModule = new NativeVOpenBuzzModule(reactContext, mHost);
        modules.add(openBuzzModule);
        // page
        NativeVPageModule vPageModule = new NativeVPageModule(reactContext, mPageListener, mHost);
        modules.add(vPageModule);
        // router
        NativeVRouterModule vRouterModule = new NativeVRouterModule(reactContext, mHost);
        modules.add(vRouterModule);
        // storage
        NativeVStorageModule vStorageModule = new NativeVStorageModule(reactContext, mHost);
        modules.add(vStorageModule);
        // system
        NativeVSystemModule vSystemModule = new NativeVSystemModule(reactContext, mHost);
        modules.add(vSystemModule);
        // user
        NativeVUserModule vUserModule = new NativeVUserModule(reactContext, mHost);
        modules.add(vUserModule);
        // The event emitter is built with the React context only; no host or branch is passed to
        // it.
        NativeVEventEmitter nativeVEventEmitter = new NativeVEventEmitter(reactContext);
        modules.add(nativeVEventEmitter);
        return modules;
    }

    @NonNull
    @SuppressWarnings("rawtypes")
    @Override
    public List<ViewManager> createViewManagers(@NonNull ReactApplicationContext reactContext) {
        // No native UI components come from this package, only the modules above.
        return Collections.emptyList();
    }
}
